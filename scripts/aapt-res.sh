#!/usr/bin/env bash
# Compile Android resources with Debian's aapt (v1):
#   R.java for the app package and for every library package (one per unpacked AAR),
#   and the resources APK (resources.arsc + compiled XML + PNGs) that Robolectric loads in binary mode.
# Usage: aapt-res.sh MANIFEST APP_RES AAR_DIR GEN_DIR OUT_APK [ASSETS_DIR [EXTRA_PACKAGES [APP_ID]]]
# EXTRA_PACKAGES: ':'-separated packages of the project's own libraries that read their own R.
# APP_ID: the built app's id when it differs from the manifest's package, which stays R's package. aapt and
#   Robolectric read the merged manifest written beside OUT_APK: package APP_ID, class names made absolute in the
#   manifest's package (so that the resource table, like the app, goes by APP_ID).
# Called by exec-maven-plugin in app's generate-sources phase.
set -euo pipefail
manifest=$1 app_res=$2 aar_dir=$3 gen_dir=$4 out_apk=$5 assets=${6:-} own_pkgs=${7:-} app_id=${8:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }
[ -d "$aar_dir" ] || { echo "$aar_dir missing: build android-libs first (run mvn from the root)" >&2; exit 1; }

# Up to date? (nothing under the inputs is newer than the APK) -> keep R.java, so javac has nothing new to compile.
if [ -f "$out_apk" ] && [ -d "$gen_dir" ] && \
   [ -z "$(find "$manifest" "$app_res" "$aar_dir" ${assets:+$( [ -d "$assets" ] && echo "$assets")} -newer "$out_apk" -print -quit)" ]; then
  echo "aapt: $out_apk up to date"; exit 0
fi

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
res_args=(-S "$app_res")          # first -S wins on a clash: the app overrides its libraries
extra=()
for d in "$aar_dir"/*/; do        # sorted by name; a fixed, repeatable order
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "${d}res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then extra+=("$p"); fi
  fi
done
if [ -n "$own_pkgs" ]; then IFS=: read -ra own <<< "$own_pkgs"; extra+=("${own[@]}"); fi
extra_pkgs=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
asset_args=()
if [ -n "$assets" ] && [ -d "$assets" ]; then asset_args=(-A "$assets"); fi

rm -rf "$gen_dir"; mkdir -p "$gen_dir" "$(dirname "$out_apk")"
merged="$(dirname "$out_apk")/AndroidManifest.xml"
sed -e "s/package=\"$app_pkg\"/package=\"${app_id:-$app_pkg}\"/" \
    -e "s/android:\(name\|targetActivity\)=\"\./android:\1=\"$app_pkg./g" "$manifest" > "$merged"
aapt package -f -m --auto-add-overlay \
  -M "$merged" --custom-package "$app_pkg" -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra_pkgs" \
  -J "$gen_dir" -F "$out_apk"
echo "aapt: R for $app_pkg + $(printf '%s\n' "${extra[@]}" | sort -u | wc -l) library packages -> $gen_dir; resources -> $out_apk"
