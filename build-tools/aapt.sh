#!/usr/bin/env bash
# Makes R (package com.evtara.ptt, plus the R classes of the AARs' packages) and the resource apk
# that Robolectric loads, with Debian's aapt, from src/main/res and the AARs' res folders.
# usage: aapt.sh AAR_DIR GEN_JAVA_DIR APK_FILE   (AAR_DIR holds the .aar files)
# aapt 1 doesn't know aapt 2's <id> tag nor android:lStar (API 31, framework-res here is API 29):
# they are rewritten or dropped in the unpacked copies; support-compat 28's res clash with core's.
set -euo pipefail
aars=$1; gen=$2; apk=$3
root=$(cd "$(dirname "$0")/.." && pwd)
res=$aars/res; mkdir -p "$res" "$gen" "$(dirname "$apk")"
S=(); P=()
for a in "$aars"/*.aar; do
  n=$(basename "$a" .aar)
  case $n in support-compat-28.*|monitor-*|espresso-*) continue;; esac
  if [ ! -d "$res/$n" ]; then
    mkdir -p "$res/$n"
    (cd "$res/$n" && unzip -qo "$a" 'res/*' AndroidManifest.xml 2>/dev/null || true)
    find "$res/$n" -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g'
  fi
  [ -d "$res/$n/res" ] && [ -n "$(ls -A "$res/$n/res")" ] && S+=(-S "$res/$n/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$res/$n/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && P+=("$p")
done
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} -J "$gen" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${S[@]}" -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$apk"
