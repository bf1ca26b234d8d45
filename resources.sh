#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied into $1,
# puts their classes into target/classes, and makes R (into $2) and target/resources.ap_ with aapt.
set -euo pipefail
aars="$1"
rdir="$2"
cd "$(dirname "$0")"
target="$PWD/target"
mkdir -p "$target/classes" "$rdir" "$target/test-classes/com/android/tools"

resdirs=()
packages=()
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$rdir" -F "$target/resources.ap_"

echo "android_resource_apk=$target/resources.ap_" \
    > "$target/test-classes/com/android/tools/test_config.properties"
