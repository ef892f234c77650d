#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR's classes into target/classes, link the app's
# and the AARs' resources with Debian's aapt into R and a resource apk, and point Robolectric at them.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes gen test-classes/com/android/tools
res=() pkgs=()
for a in aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
    [ ! -d "$d/res" ] || res+=(-S "$d/res")
    [ ! -s "$d/R.txt" ] || pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
manifest=$PWD/../src/main/AndroidManifest.xml
IFS=:
aapt package -f -m --auto-add-overlay -M "$manifest" -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk --extra-packages "${pkgs[*]}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.downloader.aliefsholehah\n' \
    "$manifest" "$PWD/res.apk" > test-classes/com/android/tools/test_config.properties
