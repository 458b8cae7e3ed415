#!/bin/bash
# Build step (maven-antrun, generate-resources): puts the support AARs' classes on the class path,
# pins the first commit's resource ids (R.java) in a generated res folder, runs Debian's aapt to make
# R and the resource package, compiles R, and tells Robolectric where the resources are.
set -e
T=$(realpath -m "${1:-target}")
ROOT=$(pwd)
mkdir -p "$T/classes" "$T/aars" "$T/generated-res/values" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  d="$T/aars/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$aar" classes.jar && cd "$T/classes" && jar xf "$d/classes.jar")
  fi
done
python3 tools/public.py src/main/java/com/velralio/android/flight/R.java src/main/res "$T/generated-res/values"
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S "$T/generated-res" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_" -J "$T/generated-sources/r"
javac -nowarn -source 17 -target 17 -d "$T/classes" $(find "$T/generated-sources/r" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.velralio.android.flight
P
