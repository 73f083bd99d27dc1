#!/usr/bin/env bash
# Maven cannot use .aar files: unpack each one (runtime AARs into target/classes, the test's other AARs
# into target/test-classes), then run Debian's aapt once over the app's and the AARs' resources.
# Arguments: the runtime AARs and all the test's AARs, each a ':'-separated list.
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res) pkgs=()
unpack() { # $1 aar, $2 classes folder
  local dir=target/aar/$(basename "$1" .aar) jar pkg
  rm -rf "$dir" && mkdir -p "$dir" "$2" && unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -a "${pkg//.//}/R\\\$" >/dev/null; then pkgs+=("$pkg"); fi
  return 0
}
IFS=: read -ra main <<< "${1:-}"
IFS=: read -ra test <<< "${2:-}"
for aar in "${main[@]}"; do unpack "$aar" target/classes; done
for aar in "${test[@]}"; do [[ ":$1:" == *":$aar:"* ]] || unpack "$aar" target/test-classes; done
mkdir -p target/generated-sources/aapt
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/aapt \
  ${extra:+--extra-packages "$extra"} -F target/resources.ap_
