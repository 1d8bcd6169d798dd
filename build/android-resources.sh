#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# makes R and the resource package with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/assets

res_dirs=() packages=()
for scope in main test; do
    dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
    for aar in $T/aars/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$T/aar/$(basename "$aar" .aar) done=$dest/.unpacked-$(basename "$aar")
        if [ ! -e "$done" ]; then
            rm -rf "$dir" && mkdir -p "$dir"
            (cd "$dir" && jar xf "$OLDPWD/$aar")
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -e "$jar" ] && (cd $dest && jar xf "$OLDPWD/$jar")
            done
            rm -rf $dest/META-INF
            touch "$done"
        fi
        if [ $scope = main ]; then
            [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
            [ -d "$dir/assets" ] && cp -r "$dir/assets/." $T/assets/
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res "${res_dirs[@]}" -A $T/assets --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/jydycs.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/jydycs.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=com.calnovex.jydycs
PROPS
