set -e
npm i
mkdir -p target/gen target/c/com/android/tools
cd target
C=../node_modules/@capacitor/android/capacitor/src/main
D='androidx.appcompat:appcompat:1.4.2:aar androidx.coordinatorlayout:coordinatorlayout:1.2.0:aar androidx.webkit:webkit:1.4.0:aar org.apache.cordova:framework:10.1.1:aar org.robolectric:robolectric:4.18.1:jar org.robolectric:android-all:14-robolectric-10818077:jar junit:junit:4.13.2:jar'
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' ${D//:/ }
echo '</dependencies></project>'; } > pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
for a in lib/*.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's/<id /<item type="id" /' lib/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I lib/android-all-*.jar $(printf ' -S %s' lib/*/res) -S $C/res -A ../src/main/assets -A $C/assets -J gen --custom-package com.getcapacitor.android --extra-packages $(grep -ohP 'package="\K[^"]*' lib/*/AndroidManifest.xml | paste -sd:) -F app.apk
P=$(echo lib/*.jar lib/*/classes.jar | tr ' ' :)
javac -d c -cp $P $(find ../src gen $C/java -name '*.java')
echo android_resource_apk=app.apk > c/com/android/tools/test_config.properties
java -cp c:$P org.junit.runner.JUnitCore com.dalrolin.app.MainActivityTest
