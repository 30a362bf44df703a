#!/usr/bin/env bash
# Unpacks the AARs listed by maven-dependency-plugin's build-classpath into target/classes and runs
# Debian's aapt over the app's and the libraries' resources: R for every package, and the resource
# apk that Robolectric loads. Skipped when neither the AAR list nor the app's resources changed.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
manifest=$base/src/main/AndroidManifest.xml
stamp=$target/resources.ap_
if [ -f "$stamp" ] && cmp -s "$target/aars.txt" "$target/aars.done" \
        && [ -z "$(find "$base/src/main/res" "$manifest" -newer "$stamp" | head -n 1)" ]; then
    exit 0
fi
rm -rf "$target/aars" "$target/assets" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/assets" "$target/classes" "$target/generated-sources/r"
res_args=(-S "$base/src/main/res")
packages=()
IFS=: read -r -a aars < "$target/aars.txt" || true
for aar in "${aars[@]}"; do
    dir=$target/aars/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
rm -rf "$target/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" "${res_args[@]}" -A "$target/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$stamp"
cp "$target/aars.txt" "$target/aars.done"
