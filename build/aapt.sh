#!/usr/bin/env bash
# Build step (generate-sources): puts each unpacked AAR's classes on the class path, then runs
# Debian's aapt to make R (the app's, each AAR's and the extra packages') and the resource
# package that Robolectric reads in its binary resource mode.
set -euo pipefail
target=$1
android_jar=$2
base=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
mkdir -p "$target/aars" "$target/classes" "$target/aar-test-classes/com/android/tools" "$gen"
res_args=()
packages=(com.google.ads.conversiontracking com.pelteno.insider com.google.firebase)
for file in "$target"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    aar=$target/aars/$name/
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    out=$target/classes
    case $name in *.monitor-*|*.espresso-*) out=$target/aar-test-classes ;; esac
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x "META-INF/*" 2>/dev/null || true
    done
    [ "$out" = "$target/classes" ] || continue
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
[ -d "$base/src/main/assets" ] && res_args+=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$android_jar" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/aar-test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.dorvevel.ingmobil
EOT
