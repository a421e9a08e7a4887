#!/bin/bash
# Builds the app's Android side for Maven. Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin
# has copied every AAR dependency into target/aar/ (main) and target/aar-test/ (test-only
# AARs such as androidx.test:monitor).
#  1. unzips each AAR into a folder of the same name, and puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#     target/classes (main AARs) or target/test-classes (test AARs);
#  2. runs Debian's aapt over the app's res/ plus every AAR's res/ to write R.java for the
#     app package and for each library package (--extra-packages), and packages the
#     binary resources (resources.arsc, compiled XML, PNGs, manifest) into
#     target/android/resources.ap_ for Robolectric.
# usage: android-res.sh BASEDIR BUILDDIR APP_PACKAGE FRAMEWORK_RES_APK
set -euo pipefail
base=$1 target=$2 pkg=$3 framework=$4
out=$target/android gen=$target/generated-sources/r
mkdir -p "$out" "$gen" "$target/classes" "$target/test-classes"

unpack_jars() {  # $1 = folder of .aar files, $2 = class folder
  [ -d "$1" ] || return 0
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}/
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]  # 11: nothing under META-INF
    done
  done
  return 0
}
unpack_jars "$target/aar" "$target/classes"
unpack_jars "$target/aar-test" "$target/test-classes"

# Resource folders: the app's first (aapt: the first -S wins), then the libraries.
# Libraries that others depend on go last; the order here is the reverse of the
# dependency order for the support library 28 family (design > appcompat > the rest).
resdirs=("$base/src/main/res")
extra=(fr.nornetor.core fr.nornetor.routing)  # the app's own library R packages
order() {  # prints the AAR folders, dependants first
  ls -d "$target"/aar/*/ | awk '{ r = 5 } /\.design-/ { r = 1 } /\.appcompat-/ { r = 2 }
      /\.(recyclerview|cardview|transition)-/ { r = 3 } { print r " " $0 }' | sort -k1,1n -k2 | cut -d' ' -f2-
}
for d in $(order); do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=("$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$pkg" ] && extra+=("$p")
done
sargs=(); for r in "${resdirs[@]}"; do sargs+=(-S "$r"); done
extra_csv=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

rm -rf "$gen"/* && mkdir -p "$gen"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${sargs[@]}" \
  "${assets[@]}" \
  -I "$framework" \
  --custom-package "$pkg" \
  --extra-packages "$extra_csv" \
  -J "$gen" \
  -F "$out/resources.ap_"
