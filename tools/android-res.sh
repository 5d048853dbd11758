#!/usr/bin/env bash
# Unpacks the AARs onto the class path, fixes library res for aapt 10, runs aapt (R.java + resources.ap_),
# builds the native stand-in library and writes Robolectric's test_config.properties.
set -euo pipefail
base=${1:-$(pwd)}
t=$base/target
rm -rf "$t/src-main" "$t/aar-x" "$t/generated-sources/aapt"
mkdir -p "$t/classes" "$t/test-classes" "$t/aar-x" "$t/generated-sources/aapt" "$t/native"

unpack() { # $1 aar dir, $2 classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); d=$t/aar-x/$name
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
  done
}
unpack "$t/aar/main" "$t/classes"
unpack "$t/aar/test" "$t/test-classes"

resdirs=(); pkgs=()
for d in "$t"/aar-x/*/; do
  [ -d "$d/res" ] || continue
  rm -rf "$d"res/*-v3[0-9] "$d"res/*-v[4-9][0-9] "$d"res/*-v3[0-9]-* 2>/dev/null || true
  python3 "$base/tools/fix-lib-res.py" "$d/res"
  resdirs+=(-S "$d/res")
done
# every package whose R class some AAR's bytecode reads
for d in "$t"/aar-x/*/; do
  [ -f "$d/classes.jar" ] || continue
  unzip -p "$d/classes.jar" | grep -aoE '([a-z][a-z0-9_]*/)+R\$[a-z]+' | sed -E 's#/R\$[a-z]+$##; s#/#.#g' || true
done > "$t/aar-x/r-packages.txt"
grep -rhoE '\b([a-z][a-z0-9_]*\.)+R\.[a-z]+\.' "$base/src/main/java" | sed -E 's#\.R\.[a-z]+\.$##' >> "$t/aar-x/r-packages.txt" || true
sort -u -o "$t/aar-x/r-packages.txt" "$t/aar-x/r-packages.txt"
pkgs=$(grep -vE '^(android|com\.turbodev\.turboott)$' "$t/aar-x/r-packages.txt" | paste -sd: -)

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" \
  -J "$t/generated-sources/aapt" -F "$t/resources.ap_"

# stand-in for the native library the payload code loads (see stubs/native)
if [ -f "$base/stubs/native/renbelio_secure.c" ]; then
  jh=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
  gcc -shared -fPIC -I"$jh/include" -I"$jh/include/linux" -o "$t/native/librenbelio_secure.so" "$base/stubs/native/renbelio_secure.c"
fi

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.turbodev.turboott
P
