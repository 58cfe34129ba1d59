#!/usr/bin/env bash
# Run by Maven before the compile: unpacks the AARs that copy-dependencies put in target/aar (their
# classes into target/classes), compiles the app's and the AARs' resources with aapt into R and
# target/guide.ap_, and tells Robolectric where those are.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
res=(-S src/main/res)
packages=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do unzip -qo "$jar" -d target/classes; done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/generated-sources/r -F target/guide.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$PWD/target/guide.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.pribelio.guide
PROPERTIES
