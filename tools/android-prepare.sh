#!/bin/bash
# Puts the classes of every AAR dependency on the class path (main ones in target/classes, test ones in
# target/test-classes), then makes R: the app's R (package latam.valnodor) from src/main/res and the R classes
# of the libraries, with Debian's aapt, and the resource APK that Robolectric loads.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
packages=()
res_args=()
while read -r line; do
  path=$(echo "$line" | grep -oE '/[^ ]+\.aar' || true)
  [ -n "$path" ] || continue
  scope=compile
  case "$line" in *:test:*) scope=test ;; esac
  name=$(basename "$path" .aar)
  dir="$aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && unzip -qo "$path" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'assets/*' 2>/dev/null || true)
    out="$target/classes"; [ "$scope" = test ] && out="$target/test-classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$out" && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true)
    done
    if [ -d "$dir/res" ]; then
      # Debian's aapt (API 29) reads library resources after two patches.
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#\s+android:lStar="[^"]*"##g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+)</dimen>#<item type="dimen" format="float" name="\1">\2</item>#g'
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r grep -l 'lStar' | xargs -r sed -i -E '/name="android:lStar"/d;/<attr name="lStar"/d' || true
      # API 31+ attributes (core-splashscreen's values-v31) are unknown to the API 29 framework: those folders go.
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} + || true
    fi
  fi
  # facebook-common's and facebook-login's resources (the log-in activities' layouts, themes, button) need AppCompat and CardView, which
  # no dependency holds: their classes come in, their resources don't.
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && [ "$scope" != test ] && [[ "$name" != facebook-common-* && "$name" != facebook-login-* ]]; then
    pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages+=("$pkg")
    res_args+=(-S "$dir/res")
  fi
done < "$target/dependencies.txt"

extra=$(IFS=:; echo "${packages[*]:-}")
# The app's assets and those of the (non-test) libraries, merged as the Android build merges them
# (libraries such as libphonenumber-android read their data from assets).
merged="$target/merged-assets"
rm -rf "$merged" && mkdir -p "$merged"
while read -r line; do
  path=$(echo "$line" | grep -oE '/[^ ]+\.aar' || true)
  [ -n "$path" ] || continue
  case "$line" in *:test:*) continue ;; esac
  dir="$aars/$(basename "$path" .aar)"
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$merged/"
done < "$target/dependencies.txt"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$merged/"
assets=()
[ -n "$(ls -A "$merged")" ] && assets=(-A "$merged")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} -F "$target/res.apk"

# Robolectric loads the app's resources from this APK.
mkdir -p "$target/test-classes/com/android/tools"
{
  echo "android_resource_apk=$target/res.apk"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  [ -n "$(ls -A "$merged")" ] && echo "android_merged_assets=$merged"
  echo "android_custom_package=latam.valnodor"
} > "$target/test-classes/com/android/tools/test_config.properties"
