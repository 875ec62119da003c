#!/usr/bin/env bash
# Joins the unpacked aars to the build (Maven's generate-sources phase runs this): their classes
# go onto the classpath, their res/ into one aapt run with the app's, which writes every R and the
# resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/classes/com/android/tools" "$t/generated-sources/r"
res=(); pkgs=()
for f in "$t"/aars/*.aar; do
    a=${f%.aar}
    [ -d "$a" ] || unzip -qo "$f" -d "$a"
    if [ -f "$a/classes.jar" ]; then (cd "$t/classes" && unzip -qo "$a/classes.jar"); fi
    if [ -d "$a/res" ]; then
        # aapt 1 does not know the <id name="x"/> short form.
        grep -rlZ '<id name=' "$a/res" | xargs -0 -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' || true
        res+=(-S "$a/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=jalmenex.screenmirroring\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/classes/com/android/tools/test_config.properties"
