#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after dependency:list wrote target/aar/{main,test}.list.
# 1. each AAR -> target/aar/{main,test}/<artifactId>-<version>/, its classes.jar + libs/*.jar
#    -> target/classes (main) or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
# 2. aapt -> R.java of the app package, of every AAR package with resources and of our own extra
#    packages (target/generated-sources/r) + compiled resources (target/resources.ap_)
# 3. target/generated-test-resources/robolectric/com/android/tools/test_config.properties
# usage: android-res.sh <basedir> <builddir> [own extra packages, ':'-separated]
set -euo pipefail
BASE=$1; OUT=$2; OWN_EXTRA=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml; GEN=$OUT/generated-sources/r; APK=$OUT/resources.ap_

# "g:a:aar:v:scope:/path.aar" in resolution order (direct deps first = resource precedence)
aars() { sed -n 's/^ *[^:]*:\([^:]*\):aar:\([^:]*\):[^:]*:\(.*\.aar\)$/\1-\2 \3/p' "$1"; }

# aapt2-era spellings that aapt 1 rejects:
#   <id name="x"/>                      "Found tag id where item is expected"
#   <attr format="f" name="android:x"/> "Attribute "android:x" has already been defined"
fix_for_aapt1() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;'
}

# SmartRefresh v2 (refresh-*) is compiled against the old support library: jarjar (copied to
# $OUT/jarjar by the pom) renames those classes to their androidx/material names, as Jetifier would.
JARJAR_RULES="rule android.support.annotation.** androidx.annotation.@1
rule android.support.design.widget.AppBarLayout** com.google.android.material.appbar.AppBarLayout@1
rule android.support.design.widget.CoordinatorLayout** androidx.coordinatorlayout.widget.CoordinatorLayout@1
rule android.support.v4.view.NestedScrolling* androidx.core.view.NestedScrolling@1
rule android.support.v4.view.ViewCompat** androidx.core.view.ViewCompat@1
rule android.support.v4.view.ScrollingView androidx.core.view.ScrollingView
rule android.support.v4.view.ViewPager** androidx.viewpager.widget.ViewPager@1
rule android.support.v4.widget.NestedScrollView** androidx.core.widget.NestedScrollView@1
rule android.support.v4.content.ContextCompat androidx.core.content.ContextCompat
rule android.support.v4.app.Fragment** androidx.fragment.app.Fragment@1
rule android.support.v7.widget.RecyclerView** androidx.recyclerview.widget.RecyclerView@1"
to_androidx() { # <jar>: rewritten in place
  echo "$JARJAR_RULES" > "$OUT/jarjar/rules.txt"
  java -cp "$(ls "$OUT"/jarjar/*.jar | paste -sd:)" org.pantsbuild.jarjar.Main process "$OUT/jarjar/rules.txt" "$1" "$1.new"
  mv "$1.new" "$1"
}

explode() { # <name> <aar> <unpack root> <classes dest>; prints the unpacked dir
  local d=$3/$1
  if [ ! -e "$d/.done" ] || [ "$2" -nt "$d/.done" ] || [ "${BASH_SOURCE[0]}" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d" "$4"; unzip -qo "$2" -d "$d"
    case $1 in refresh-*) to_androidx "$d/classes.jar" ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$4"; fi; done
    rm -f "$4/module-info.class" "$4/META-INF/MANIFEST.MF"
    if [ -d "$d/res" ]; then fix_for_aapt1 "$d/res"; fi
    touch "$d/.done"
  fi
  echo "$d"
}

RES=(); PKGS=()
[ -d "$BASE/src/main/res" ] && RES+=(-S "$BASE/src/main/res")
for extra in "$BASE"/src/main/res-*; do [ -d "$extra" ] && RES+=(-S "$extra"); done
while read -r name file; do
  d=$(explode "$name" "$file" "$OUT/aar/main" "$OUT/classes")
  if [ -d "$d/res" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < <(aars "$OUT/aar/main.list")
while read -r name file; do explode "$name" "$file" "$OUT/aar/test" "$OUT/test-classes" >/dev/null
done < <(aars "$OUT/aar/test.list")

# aapt 1 rejects forward references (@id/x above the @+id/x that declares it; material 1.4.0
# has some): declare every @+id/ of every resource dir in a generated values file.
IDS=$OUT/generated-res/ids; mkdir -p "$IDS/values"
{ echo '<resources>'
  for ((i = 1; i < ${#RES[@]}; i += 2)); do
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${RES[$i]}" --include='*.xml' || true
  done | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$OUT/generated-res/ids.tmp"
cmp -s "$OUT/generated-res/ids.tmp" "$IDS/values/ids.xml" || mv "$OUT/generated-res/ids.tmp" "$IDS/values/ids.xml"
rm -f "$OUT/generated-res/ids.tmp"; RES+=(-S "$IDS")

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
[ -n "$OWN_EXTRA" ] && IFS=: read -r -a OWN <<< "$OWN_EXTRA" && PKGS+=("${OWN[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | awk 'NF && !seen[$0]++' | paste -sd: -)
ASSETS=$BASE/src/main/assets; [ -d "$ASSETS" ] || { ASSETS=$OUT/empty-assets; mkdir -p "$ASSETS"; }

# skip aapt (and javac's recompile of R) when nothing changed; main.list is rewritten every build
INPUTS=("$MANIFEST" "$ASSETS" "${BASH_SOURCE[0]}")
for ((i = 1; i < ${#RES[@]}; i += 2)); do INPUTS+=("${RES[$i]}"); done
if [ -f "$APK" ] && [ -d "$GEN" ] && cmp -s "$OUT/aar/main.list" "$OUT/aar/main.list.built" \
   && [ -z "$(find "${INPUTS[@]}" -newer "$APK" -print -quit)" ]; then
  echo "android-res: up to date"
else
  rm -rf "$GEN"; mkdir -p "$GEN"
  "$AAPT" package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK_RES" -A "$ASSETS" \
    "${RES[@]}" --extra-packages "$EXTRA" -J "$GEN" -F "$APK"
  cp "$OUT/aar/main.list" "$OUT/aar/main.list.built"
  echo "android-res: $(( ${#RES[@]} / 2 )) res dirs; R for $APP_PKG:$EXTRA"
fi

CFG=$OUT/generated-test-resources/robolectric/com/android/tools; mkdir -p "$CFG"
printf '%s\n' "android_resource_apk=$APK" "android_merged_manifest=$MANIFEST" \
  "android_merged_assets=$ASSETS" "android_custom_package=$APP_PKG" > "$CFG/test_config.properties"
