#!/usr/bin/env bash
# Unpacks each AAR that Maven copied, puts its classes on the class path, and links the app's
# resources with theirs (Debian's aapt) into R classes and the resources apk that Robolectric reads.
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
pkgs=""; res=()
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  rm -rf "$T/aar/$n"; unzip -q -o "$f" -d "$T/aar/$n"
  [ -f "$T/aar/$n/classes.jar" ] && unzip -q -o "$T/aar/$n/classes.jar" -d $T/classes -x 'META-INF/*'
  [ -s "$T/aar/$n/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$n/AndroidManifest.xml" | head -1)"
  [ -d "$T/aar/$n/res" ] && res+=(-S "$T/aar/$n/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "${pkgs#:}" -I "$1" -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=net.obtalia.limestonerat\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
