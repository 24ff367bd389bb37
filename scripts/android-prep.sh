#!/usr/bin/env bash
# Android build step for this plain Maven (packaging jar) build, run by the pom in generate-sources after
# maven-dependency-plugin copied the AAR closure to target/aars/{main,test}-files/ and unpacked
# android-all 14's resources.arsc (the framework resources to link against) to target/android-framework/.
#  1. copy src/main/java to target/app-sources, less the files named in build-excludes.txt (the first
#     commit's files not yet in the build)
#  2. unzip each AAR; its classes.jar and libs/*.jar go into target/classes (test AARs: target/test-classes)
#  3. aapt2 compile every res dir (AARs' with <macro>s expanded, then src/main/res); aapt2 link with the
#     assets: target/resources.ap_ (read by Robolectric) and target/R.txt
#  4. scripts/GenerateR.java: R.java for the app and for each AAR package into target/generated-sources/r
# Usage: android-prep.sh <project basedir> <project build dir> <namespace>
set -euo pipefail
BASE=$1; BUILD=$2; NAMESPACE=$3
command -v aapt2 >/dev/null || { echo "aapt2 not found: apt-get install -y aapt" >&2; exit 1; }

SRC=$BUILD/app-sources
rm -rf "$SRC"; cp -r "$BASE/src/main/java" "$SRC"
while read -r f; do
  f=${f%%#*}; f=$(echo "$f" | xargs); [ -n "$f" ] || continue
  rm -f "$SRC/$f"
done < "$BASE/build-excludes.txt"

FRAMEWORK=$BUILD/android-framework/android-34.apk
src=$BUILD/android-framework/android-34
[ "$FRAMEWORK" -nt "$src/resources.arsc" ] || jar --create --no-manifest --no-compress --file "$FRAMEWORK" -C "$src" .

extract() { mkdir -p "$2"; unzip -qo "$1" -d "$2"; }
for scope in main test; do
  files=$BUILD/aars/$scope-files; out=$BUILD/aars/$scope
  classes=$BUILD/classes; [ $scope = test ] && classes=$BUILD/test-classes
  mkdir -p "$out" "$classes"
  for aar in "$files"/*.aar; do
    [ -e "$aar" ] || continue
    d=$out/$(basename "$aar" .aar)
    mark=$classes/.aar-$(basename "$aar")   # its classes are in place (skipped on the next build)
    [ -f "$mark" ] && [ "$mark" -nt "$aar" ] && [ -d "$d" ] && continue
    rm -rf "$d"; extract "$aar" "$d"
    rm -rf "$d/jni" "$d/prefab"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$classes"; done
    touch "$mark"
  done
done

# dependencies first (an AAR's R.txt holds its dependencies' symbols too); later -R overlays win
libres=(); libr=()
mapfile -t libdirs < <(for d in "$BUILD"/aars/main/*/; do d=${d%/}
  if [ -f "$d/R.txt" ]; then n=$(wc -l < "$d/R.txt"); else n=0; fi; echo "$n $d"; done | sort -n -k1,1 | cut -d' ' -f2-)
# the old support libraries (com.android.support.*, under materialedittext and materialdatetimepicker)
# redefine appcompat's attrs: their res stay out, their R classes take androidx's values of the same names
for d in "${libdirs[@]}"; do
  case $(basename "$d") in com.android.support.*) ;; *) [ -d "$d/res" ] && libres+=("$d/res") ;; esac
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && libr+=("$pkg=$d/R.txt")
  fi
done
if grep -rqs -e '<macro' -e '@macro/' "${libres[@]}"; then java "$BASE/scripts/ExpandMacros.java" "${libres[@]}"; fi

FLAT=$BUILD/aapt2; rm -rf "$FLAT"; mkdir -p "$FLAT"
overlays=()
for r in "${libres[@]}"; do
  z=$FLAT/$(basename "$(dirname "$r")").zip
  aapt2 compile --dir "$r" -o "$z"
  overlays+=(-R "$z")
done
aapt2 compile --dir "$BASE/src/main/res" -o "$FLAT/app.zip"
overlays+=(-R "$FLAT/app.zip")

cp "$BASE/src/main/AndroidManifest.xml" "$BUILD/AndroidManifest.xml"
GEN=$BUILD/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
assets=()
[ -d "$BASE/src/main/assets" ] && assets+=(-A "$BASE/src/main/assets")
for d in "$BUILD"/aars/main/*/assets; do [ -d "$d" ] && assets+=(-A "$d"); done
aapt2 link -I "$FRAMEWORK" --manifest "$BUILD/AndroidManifest.xml" --auto-add-overlay \
      -o "$BUILD/resources.ap_" --output-text-symbols "$BUILD/R.txt" "${assets[@]}" "${overlays[@]}"
# packages whose R the code imports for the app's own ids, as aapt's --extra-packages gives them
for pkg in com.facebook butterknife com.clevertap.android.hms; do libr+=("$pkg=$BUILD/R.txt"); done
java "$BASE/scripts/GenerateR.java" "$GEN" "$BUILD/R.txt" "$NAMESPACE" "${libr[@]}"
