#!/usr/bin/env bash
# Android build step, run by Maven at generate-sources: unpacks the AARs that Maven copied to
# target/aar (their classes into target/classes or target/test-classes), then lets Debian's aapt
# make R for the app, for every R package the code imports and for each AAR, and the resource
# package (target/app.ap_) that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
# R packages that the code imports beside the app's own.
R_PACKAGES=$(tr '\n' ':' < build/r-packages.txt)
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" src/main/assets
res=()
pkgs=()
unpack() { # aar, classes dir
  local d="$T/aar/exploded/$(basename "$1" .aar)"
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    # exit 11: the jar holds nothing but META-INF
    [ ! -f "$jar" ] || unzip -qo "$jar" -d "$2" -x 'META-INF/*' || [ $? = 11 ]
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$T"/aar/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aar/test/*.aar; do unpack "$aar" "$T/test-classes"; done
extra=$(IFS=:; echo "${pkgs[*]}"):$R_PACKAGES
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/app.ap_" --extra-packages "${extra%:}"
