#!/usr/bin/env bash
# Android steps of the plain-Maven build; pom.xml calls it through exec-maven-plugin.
#
#   android-build.sh unpack AAR_LIST_FILE UNPACK_DIR CLASSES_DIR
#     AAR_LIST_FILE: the .aar paths, ':'-separated, in dependency order (written by
#     maven-dependency-plugin build-classpath with includeTypes=aar). Each AAR is
#     unpacked to UNPACK_DIR/<artifactId-version>/ (names in order in UNPACK_DIR/order.txt)
#     and its classes.jar and libs/*.jar are unzipped into CLASSES_DIR (target/classes or
#     target/test-classes): that puts them on Maven's compile and test class path.
#
#   android-build.sh aapt MANIFEST APP_RES_DIR UNPACK_DIR GEN_JAVA_DIR OUT_APK [ASSETS_DIR] [EXTRA_PACKAGES]
#     Runs aapt over the app's res/ (first -S: it wins) and each unpacked AAR's res/ (in
#     dependency order, --auto-add-overlay), against API 29's framework-res.apk. Writes
#     R.java for the app package and, with the same ids, for the manifest package of
#     each AAR whose R.txt is not empty (--extra-packages), and the resource APK that
#     Robolectric loads (android_resource_apk in com/android/tools/test_config.properties),
#     with the AARs' and the app's assets/ in it. EXTRA_PACKAGES (':'-separated) get an R too.
#
# Tools: Debian's aapt, android-framework-res and unzip. When one is missing and we are
# root with apt-get, they are installed (ANDROID_BUILD_NO_APT=1 turns that off):
#   apt-get update && apt-get install -y aapt android-framework-res unzip
set -euo pipefail

aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

missing_tools() {
  command -v unzip >/dev/null || echo unzip
  command -v "$aapt" >/dev/null || echo aapt
  [ -f "$framework" ] || echo android-framework-res
}

ensure_tools() {
  local missing
  missing=$(missing_tools | xargs)
  [ -n "$missing" ] || return 0
  if [ "${ANDROID_BUILD_NO_APT:-0}" != 1 ] && [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-build.sh: apt-get install -y $missing" >&2
    apt-get update -qq >&2
    # shellcheck disable=SC2086
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $missing >/dev/null
  fi
  missing=$(missing_tools | xargs)
  [ -z "$missing" ] && return 0
  echo "android-build.sh: missing $missing: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
}

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

unpack() {
  local list=$1 out=$2 classes=$3 aar name dir jar
  local aars=()
  rm -rf "$out"
  mkdir -p "$out" "$classes"
  : > "$out/order.txt"
  if [ -s "$list" ]; then
    IFS=: read -r -a aars < "$list" || true   # the file has no final newline
  fi
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$out/$name
    # exit code 11: some of these names are not in this AAR
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' \
      -d "$dir" 2>/dev/null || [ $? -eq 11 ]
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # META-INF (MANIFEST.MF, *.version, *.kotlin_module) is left out: the copies clash
      if unzip -Z1 "$jar" | grep -q '^META-INF/'; then
        unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
      else
        unzip -q -o "$jar" -d "$classes"
      fi
    done
    echo "$name" >> "$out/order.txt"
  done
  # classes built against the old support library get their AndroidX names
  { grep -rlE --include='*.class' 'android/support/(annotation|design|v4/view|v4/widget|v4/content|v7)/' "$classes" || true; } \
    | xargs -r python3 "$(dirname "$0")/jetify.py"
  echo "android-build.sh: ${#aars[@]} AARs unpacked, classes -> $classes"
}

# Rewrites, in the unpacked copies under target/ (never in the AARs), of what newer AARs
# hold and aapt v1 with API 29's framework-res rejects:
# 1. aapt2-only <id name="x"/> -> <item type="id" name="x"/> (seen in lifecycle-runtime and
#    lifecycle-viewmodel 2.3.1 and 2.5.1, savedstate 1.1.0 and 1.2.0, activity 1.6.0)
# 2. androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31) in the styleable
#    ColorStateListItem. A local float attr named android_lStar keeps the field
#    R.styleable.ColorStateListItem_android_lStar that core's code reads (the value then
#    comes only from app:lStar).
# AAPT_SHIMS=0 skips them (to see whether a set of AARs needs them).
shim() {
  local out=$1 name f
  [ "${AAPT_SHIMS:-1}" != 0 ] && [ -f "$out/order.txt" ] || return 0
  while read -r name; do
    [ -d "$out/$name/res" ] || continue
    while read -r f; do
      [ -n "$f" ] || continue
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$f"
      echo "android-build.sh: shim <id> -> <item type=\"id\"> in ${f#"$out"/}"
    done < <(grep -rlE '<id name=' "$out/$name/res" --include='*.xml' || true)
    while read -r f; do
      [ -n "$f" ] || continue
      sed -i 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' "$f"
      echo "android-build.sh: shim android:lStar -> android_lStar in ${f#"$out"/}"
    done < <(grep -rl 'name="android:lStar"' "$out/$name/res" --include='*.xml' || true)
  done < "$out/order.txt"
}

run_aapt() {
  local manifest=$1 app_res=$2 out=$3 gen=$4 apk=$5 assets=${6:-} extra=${7:-} name dir p app_pkg
  local args=(package -f -m --auto-add-overlay -M "$manifest" -I "$framework" -J "$gen" -F "$apk")
  local pkgs=()
  [ -d "$app_res" ] && args+=(-S "$app_res")
  shim "$out"
  # aapt takes one assets folder: the AARs' assets/, then the app's on top
  rm -rf "$out.assets"
  if [ -f "$out/order.txt" ]; then
    while read -r name; do
      [ -d "$out/$name/assets" ] && mkdir -p "$out.assets" && cp -r "$out/$name/assets/." "$out.assets/"
    done < <(tac "$out/order.txt")
  fi
  [ -n "$assets" ] && [ -d "$assets" ] && mkdir -p "$out.assets" && cp -r "$assets/." "$out.assets/"
  [ -d "$out.assets" ] && args+=(-A "$out.assets")
  app_pkg=$(pkg_of "$manifest")
  if [ -f "$out/order.txt" ]; then
    while read -r name; do
      dir=$out/$name
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        args+=(-S "$dir/res")
      fi
      # an AAR with an empty R.txt uses no resources: it needs no R class
      if [ -f "$dir/AndroidManifest.xml" ] && { [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; }; then
        p=$(pkg_of "$dir/AndroidManifest.xml")
        [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
      fi
    done < "$out/order.txt"
  fi
  if [ -n "$extra" ]; then
    IFS=: read -r -a p <<< "$extra"
    pkgs+=("${p[@]}")
  fi
  if [ ${#pkgs[@]} -gt 0 ]; then
    args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | awk '!seen[$0]++' | paste -sd: -)")
  fi
  rm -rf "$gen"
  mkdir -p "$gen" "$(dirname "$apk")"
  "$aapt" "${args[@]}"
  echo "android-build.sh: R for $app_pkg + ${#pkgs[@]} library packages -> $gen; resource APK -> $apk"
}

cmd=${1:-}
shift || true
case $cmd in
  unpack) ensure_tools; unpack "$@" ;;
  aapt) ensure_tools; run_aapt "$@" ;;
  *) sed -n '2,21p' "$0" >&2; exit 2 ;;
esac
