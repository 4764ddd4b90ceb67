#!/usr/bin/env bash
# Run by maven-antrun-plugin (generate-sources) after maven-dependency-plugin copied all AARs to <target>/aar-files.
# Unpacks them, unzips their classes.jar into <target>/classes (javac + test class path), runs aapt once:
# R.java for the app + every AAR package (same ids) and the resource apk Robolectric loads.
# Usage: android-res.sh <project.build.directory> <framework-res.apk>
set -euo pipefail
TARGET=$1 FRAMEWORK=$2
BASEDIR=$(cd "$(dirname "$0")/.." && pwd)
OUT=$TARGET/android
CLASSES=$TARGET/classes
rm -rf "$OUT" "$TARGET/aar"
mkdir -p "$OUT/gen" "$CLASSES" "$TARGET/aar"
for f in "$TARGET"/aar-files/*.aar; do
  # exit code 11 = "some of the listed names not in this archive" (no libs/ or res/)
  unzip -qqo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$TARGET/aar/$(basename "$f" .aar)" 2>/dev/null || [ $? -eq 11 ]
done

res_args=()
pkgs=()
for aar in "$TARGET"/aar/*/; do
  aar=${aar%/}
  for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      -d "$CLASSES" 2>/dev/null || [ $? -eq 11 ]   # 11 = nothing to exclude
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt2 shorthand <id name="x"/> (lifecycle 2.3, savedstate 1.1) -> aapt1's <item type="id" name="x"/>
    find "$aar/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    res_args+=(-S "$aar/res")
    [[ " ${pkgs[*]:-} " == *" $pkg "* ]] || pkgs+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${pkgs[*]:-}")
echo "aapt: app res + ${#pkgs[@]} library packages: ${extra}"
aapt package -f -m --auto-add-overlay -0 arsc \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  -A "$BASEDIR/src/main/assets" \
  -I "$FRAMEWORK" \
  ${extra:+--extra-packages "$extra"} \
  -J "$OUT/gen" \
  -F "$OUT/resources.ap_"
