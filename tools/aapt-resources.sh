#!/usr/bin/env bash
# Android resource + AAR step for a Maven build without the Android SDK.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:build-classpath has written
# the resolved AAR files, in Maven's resolution order, to $TARGET/aar/main.path and $TARGET/aar/test.path.
#
#  1. unpacks every AAR into $TARGET/aar/{main,test}/NNN-<file>/ (NNN keeps Maven's order)
#  2. extracts each AAR's classes.jar and libs/*.jar into $CLASSES_DIR (main) / $TEST_CLASSES_DIR (test-only):
#     the output dirs are on the javac, kotlinc and surefire classpaths, so no system-scope tricks are needed
#  3. makes the AARs' res/ digestible for aapt v1 (they are written for aapt2; see compat below)
#  4. runs Debian's aapt (v1) on the app's res/ + every main AAR's res/ against framework-res.apk:
#       $TARGET/generated-sources/aapt/**/R.java   R for the app package and for every AAR package
#       $TARGET/resources.ap_                       resources.arsc + compiled res/ + binary manifest + assets/
#  5. writes $TARGET/generated-test-resources/aapt/com/android/tools/test_config.properties for Robolectric
#
# Needs: bash, coreutils, sed, grep, unzip (falls back to the JDK's jar), aapt, framework-res.apk
#   Debian/Ubuntu: apt-get install -y aapt android-framework-res unzip
set -euo pipefail

: "${BASEDIR:?}" "${TARGET:?}"
: "${CLASSES_DIR:=$TARGET/classes}" "${TEST_CLASSES_DIR:=$TARGET/test-classes}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

if command -v unzip >/dev/null; then
  unzip_to() { mkdir -p "$2"; unzip -qo "$1" -d "$2"; }
else  # the JDK's jar tool: slower (one JVM per archive), same result for our purposes
  unzip_to() { local z; z=$(cd "$(dirname "$1")" && pwd)/$(basename "$1"); mkdir -p "$2"; (cd "$2" && jar xf "$z"); }
fi

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
AAR="$TARGET/aar"
GEN="$TARGET/generated-sources/aapt"
ASSETS="$TARGET/merged-assets"
APK="$TARGET/resources.ap_"
TEST_CONFIG_DIR="$TARGET/generated-test-resources/aapt/com/android/tools"

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
aar_list() { [ -s "$AAR/$1.path" ] && tr ':' '\n' < "$AAR/$1.path" | grep '\.aar$' || true; }

# If the set of AARs changed since the last run, classes of removed/old AARs would linger in
# target/classes: start those dirs from scratch (javac/kotlinc then recompile everything).
stamp=$( { aar_list main; echo --; aar_list test; } )
if [ -f "$AAR/stamp" ] && [ "$(cat "$AAR/stamp")" != "$stamp" ]; then
  echo "AAR set changed: cleaning $CLASSES_DIR $TEST_CLASSES_DIR"
  rm -rf "$CLASSES_DIR" "$TEST_CLASSES_DIR"
fi

# --- 1+2: unpack, classes onto the classpath dirs -------------------------------------------------
unpack_aars() {  # $1 = main|test, $2 = classes dir
  local kind=$1 classes=$2 n=0 f dir j
  rm -rf "${AAR:?}/$kind"; mkdir -p "$AAR/$kind" "$classes"
  while IFS= read -r f; do
    [ -n "$f" ] || continue
    n=$((n + 1))
    dir="$AAR/$kind/$(printf '%03d' "$n")-$(basename "$f" .aar)"
    unzip_to "$f" "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip_to "$dir/classes.jar" "$classes"; fi
    for j in "$dir"/libs/*.jar; do if [ -e "$j" ]; then unzip_to "$j" "$classes"; fi; done
  done < <(aar_list "$kind")
  rm -f "$classes/META-INF/MANIFEST.MF"
}
unpack_aars main "$CLASSES_DIR"
unpack_aars test "$TEST_CLASSES_DIR"
printf '%s' "$stamp" > "$AAR/stamp"

# --- 3: AAR res/ is written for aapt2; rewrite what aapt v1 rejects (semantics unchanged) -----------
#  * <id name="x"/>  -> <item type="id" name="x"/>             (aapt: "Found tag id where item is expected")
#  * <attr format="f" name="android:x"/> in declare-styleable -> <attr name="android:x"/>
#                                                              (aapt: 'Attribute "android:alpha" has already been defined')
#  * "@id/x" used before its "@+id/x" in layouts etc. -> "@+id/x"
#                                                              (aapt: "No resource found that matches the given name")
mapfile -d '' files < <(grep -rlZE --include='*.xml' \
    '<id[[:space:]]+name=|<attr[^>]*name="android:[^"]*"[^>]*format=|<attr[^>]*format="[^"]*"[^>]*name="android:' \
    "$AAR/main" | grep -zE '/res/values[^/]*/[^/]+$')
if [ ${#files[@]} -gt 0 ]; then
  sed -i -E \
    -e 's#<id[[:space:]]+name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id[[:space:]]+name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr([^>]*)[[:space:]]format="[^"]*"([^>]*name="android:)#<attr\1\2#g' \
    -e 's#<attr([^>]*name="android:[^"]*")[[:space:]]+format="[^"]*"#<attr\1#g' \
    "${files[@]}"
fi
mapfile -d '' files < <(grep -rlZ --include='*.xml' '"@id/' "$AAR/main" \
    | grep -zE '/res/[^/]+/[^/]+$' | grep -zvE '/res/values[^/]*/')
if [ ${#files[@]} -gt 0 ]; then sed -i 's#"@id/#"@+id/#g' "${files[@]}"; fi

# --- 4: aapt --------------------------------------------------------------------------------------
app_pkg=$(manifest_package "$MANIFEST")
[ -n "$app_pkg" ] || { echo "no package= in $MANIFEST" >&2; exit 1; }

rm -rf "$GEN" "$ASSETS" "$APK"
mkdir -p "$GEN" "$ASSETS" "$TEST_CONFIG_DIR"

# aapt v1: the first -S wins when a resource is defined twice, later ones are overlays
# (--auto-add-overlay lets them add new resources). Order: app, then AARs in Maven resolution order.
res_args=(-S "$APP_RES")
extra_pkgs=()
for dir in "$AAR/main"/*/; do      # NNN- prefix: glob order = Maven order
  [ -d "$dir" ] || continue
  dir=${dir%/}
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  [ -n "$pkg" ] || { echo "WARN: no package in $dir/AndroidManifest.xml" >&2; continue; }
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # an R class for each library whose R.txt lists symbols (an empty R.txt = its code uses no R);
  # aapt v1 writes the full symbol set into each (AGP would trim it to the library's R.txt)
  if [ "$pkg" != "$app_pkg" ] && [ -s "$dir/R.txt" ]; then extra_pkgs+=("$pkg"); fi
  if [ -d "$dir/assets" ]; then cp -R "$dir/assets/." "$ASSETS/"; fi
done
if [ -d "$APP_ASSETS" ]; then cp -R "$APP_ASSETS/." "$ASSETS/"; fi   # app assets win
extra_pkgs+=(${EXTRA_R_PACKAGES//:/ })
extra=$(printf '%s\n' "${extra_pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)

"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  -A "$ASSETS" \
  -J "$GEN" \
  ${extra:+--extra-packages "$extra"} \
  -F "$APK"

# --- 5: Robolectric build-system API --------------------------------------------------------------
# RobolectricTestRunner loads /com/android/tools/test_config.properties from the test classpath;
# 4.18.1's DefaultManifestFactory reads exactly these three keys (assets are read from the apk).
cat > "$TEST_CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
EOF

mkdir -p "$TARGET/tmp"   # java.io.tmpdir of the surefire fork (Robolectric unpacks fonts/ICU data there)
echo "aapt-resources: $(aar_list main | wc -l) main AARs ($(( ${#res_args[@]} / 2 - 1 )) with res), $(aar_list test | wc -l) test AARs, $(find "$GEN" -name R.java | wc -l) R.java -> $APK"
