#!/usr/bin/env bash
# Makes R (the app's, org.xutils', appcompat's and recyclerview's, over one resource table) and the resource
# archive with Debian's aapt, and tells Robolectric where the manifest and the archive are.
set -e
cd "$(dirname "$0")"
gen=target/generated-sources/r
mkdir -p "$gen" target/test-classes/com/android/tools
libres=()
for d in ../libs/target/res/*/res; do libres+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${libres[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages org.xutils:android.support.v7.appcompat:android.support.v7.recyclerview -J "$gen" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/target/resources.ap_
android_custom_package=com.main.app.aichebangbang
PROPS
