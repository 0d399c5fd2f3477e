#!/usr/bin/env bash
# The build steps that Maven has no plugin for, run by pom.xml in generate-sources:
# the classes of each AAR (copied to target/aars) onto the class paths, R and target/app.ap_
# from Debian's aapt, and the stand-in news server's certificate from keytool.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r $t/stub-tls
res=()
for a in $t/aars/*.aar; do
    n=$(basename "$a" .aar)
    unzip -qo "$a" -d "$t/aar/$n"
    case $n in androidx.test.*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    unzip -qo "$t/aar/$n/classes.jar" -d "$out"
    if [ -d "$t/aar/$n/res" ]; then res+=(-S "$t/aar/$n/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/app.ap_ \
    --extra-packages androidx.appcompat:com.google.android.material:androidx.recyclerview:androidx.cardview:androidx.coordinatorlayout:androidx.transition

# One key for every host name in stubs/hosts; the tests' JVM trusts its certificate.
cd $t/stub-tls
if [ ! -f trust.p12 ]; then
    names=$(sed -n 's/^127\.0\.0\.1 *//p' ../../stubs/hosts | tr ' ' '\n' | sed '/^$/d; s/^/dns:/' | paste -sd,)
    keytool -genkeypair -keystore server.p12 -storetype PKCS12 -storepass changeit -alias news \
        -keyalg RSA -validity 3650 -dname CN=newsapp.example -ext "SAN=$names"
    keytool -exportcert -keystore server.p12 -storepass changeit -alias news -file news.crt
    keytool -importcert -noprompt -keystore trust.p12 -storetype PKCS12 -storepass changeit \
        -alias news -file news.crt
fi
