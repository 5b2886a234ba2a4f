#!/usr/bin/env bash
# Unpacks the copied AARs (classes into target/classes, monitor's classes.jar beside its AAR), then
# makes the R classes and the resource apk with one aapt call, and tells Robolectric where they are.
set -euo pipefail
base=${1:-$(pwd)}
target=$base/target
aars=$target/aar
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$gen"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ "$name" != monitor ] && [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for jar in "$aars"/*.jar; do
    unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
done

extra=$(printf "%s\n" "${packages[@]}" com.karumi.dexter | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -J "$gen" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
EOF
