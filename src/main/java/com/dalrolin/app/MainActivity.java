package com.dalrolin.app;

import com.getcapacitor.BridgeActivity;

/**
 * Capacitor BridgeActivity 기반 진입 액티비티.
 */
public class MainActivity extends BridgeActivity {}
