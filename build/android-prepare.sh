#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, fixes their res for aapt v1, puts their classes on the class path
# (target/classes, or target/test-classes for test-only AARs), runs aapt to make R and the resources apk,
# and writes Robolectric's test_config.properties.  Env: AAR_DIR, OUT, APP_PACKAGE.
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$(pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Packages whose R classes are hand-written first-commit files: no generated copy.
OWN_R="com.cynotra.configurenetwork com.welbefen.call com.elvilio.bridge"
# The app's own library package, whose resources live in the app's res.
EXTRA_OWN="com.telrelix.libraryservice"

unpack() { # $1 = files dir, $2 = unpack dir, $3 = classes dir, $4 = skip-list file (aars already in main)
  mkdir -p "$2" "$3"
  find "$1" -name '*.aar' 2>/dev/null | sort | while read -r aar; do
    rel=${aar#$1/}; rel=${rel%.aar}
    [ -n "$4" ] && grep -qxF "$rel" "$4" && continue
    dest="$2/$rel"
    if [ ! -f "$dest/.done" ] || [ "$aar" -nt "$dest/.done" ]; then
      rm -rf "$dest"; mkdir -p "$dest"
      unzip -q -o "$aar" -d "$dest"
      sanitize_res "$dest/res"
      touch "$dest/.done"
    fi
    [ -f "$dest/classes.jar" ] && unzip -q -o "$dest/classes.jar" -d "$3" -x 'META-INF/*' 2>/dev/null || true
    if [ -d "$dest/libs" ]; then
      for j in "$dest"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$3" -x 'META-INF/*' 2>/dev/null || true; done
    fi
    echo "$rel"
  done
}

sanitize_res() { # fixes for aapt v1
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)">\s*</id>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
    -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' {} +
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
}

mkdir -p "$AAR_DIR/main" "$AAR_DIR/test" "$OUT/classes" "$OUT/test-classes"
unpack "$AAR_DIR/files-main" "$AAR_DIR/main" "$OUT/classes" "" > "$AAR_DIR/main.list"
unpack "$AAR_DIR/files-test" "$AAR_DIR/test" "$OUT/test-classes" "$AAR_DIR/main.list" > "$AAR_DIR/test.list"

# Resource dirs: the app first (the first -S wins on duplicates), then each library with res.
RES_ARGS=(-S "$BASE/src/main/res")
for d in $(sed 's#$#/res#' "$AAR_DIR/main.list"); do
  lib=$(basename "$(dirname "$d")")
  case " ${AAPT_SKIP_RES:-} " in *" $lib "*) continue ;; esac
  [ -d "$AAR_DIR/main/$d" ] && RES_ARGS+=(-S "$AAR_DIR/main/$d")
done

# Extra R packages: the manifest packages of AARs that some AAR class refers to as <pkg>/R$.
refs=$(find "$OUT/classes" -name '*.class' -print0 | xargs -0 grep -l -a -E '/R\$[a-z]+' 2>/dev/null \
  | xargs grep -a -o -h -E '[a-zA-Z0-9_/]+/R\$[a-z]+' 2>/dev/null | sed 's#/R\$.*##' | sort -u || true)
PKGS=""
while read -r rel; do
  m="$AAR_DIR/main/$rel/AndroidManifest.xml"
  [ -f "$m" ] || continue
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] || continue
  case " $OWN_R $APP_PACKAGE " in *" $p "*) continue ;; esac
  echo "$refs" | grep -qxF "${p//.//}" && PKGS="$PKGS:$p"
done < "$AAR_DIR/main.list"
PKGS=$(echo "$EXTRA_OWN$PKGS" | tr ':' '\n' | sort -u | paste -sd: -)

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r" "$OUT/android"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" -J "$OUT/generated-sources/r" \
  --extra-packages "$PKGS" -F "$OUT/android/resources.ap_"

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/android/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
echo "android-prepare: R for $APP_PACKAGE and ${PKGS//:/ }"
