#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path
# (target/classes) and has aapt make R for the app and every AAR, and target/resources.ap_.
set -euo pipefail
target=$1
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/unpacked"
res=()
packages=()
for aar in "$aars"/*.aar; do
  dir=$target/unpacked/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
