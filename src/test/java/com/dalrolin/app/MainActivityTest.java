package com.dalrolin.app;

import android.net.Uri;
import android.webkit.*;
import java.lang.reflect.Proxy;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class MainActivityTest {
  @Test
  public void startServesIndex() throws Exception {
    var p = new android.content.pm.PackageInfo();
    p.versionName = "120";
    // Registered before the activity is set up, so the WebView package reports version name "120"
    // during startup.
    ShadowWebView.setCurrentWebViewPackage(p);
    WebView w = Robolectric.setupActivity(MainActivity.class).getBridge().getWebView();
    var v = Shadows.shadowOf(w);
    Assert.assertEquals("http://localhost", v.getLastLoadedUrl());
    // A dynamic proxy stands in for the request: getUrl returns the root URI, and every other
    // method answers with an empty map.
    Object r = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {WebResourceRequest.class}, (o, m, a) -> m.getName().equals("getUrl") ? Uri.parse("http://localhost/") : java.util.Map.of());
    String s = new String(v.getWebViewClient().shouldInterceptRequest(w, (WebResourceRequest) r).getData().readAllBytes());
    // matches needs the whole body to fit, and (?s) lets .* span newlines.
    Assert.assertTrue(s.matches("(?s)<head>\n<script.*nativeBridge.*Dalrolin\n"));
  }
}
