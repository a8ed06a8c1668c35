#!/usr/bin/env bash
# Android resources and AAR classes for a plain Maven build (no Android SDK, no Gradle).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to
# target/aar/main (compile/runtime scope) and target/aar/test (test scope only):
#   1. unpacks each AAR to target/aar/<main|test>/<name>/
#   2. unpacks its classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test)
#   3. Debian's aapt: src/main/res + every main AAR's res/ -> R.java for the app package and for each
#      AAR's package (target/generated-sources/r) + resource APK target/app-res.apk for Robolectric
# Needs (Debian): apt-get install -y aapt android-framework-res unzip
# usage: android-res.sh BASEDIR BUILDDIR
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "ERROR: '$tool' not found. Install: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f $FRAMEWORK ] || { echo "ERROR: $FRAMEWORK not found. Install: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # $1 = folder with *.aar, $2 = where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local x=${aar%.aar}
    rm -rf "$x"; unzip -q -o "$aar" -d "$x"
    if [ -d "$x/res" ]; then  # aapt2-only syntax that aapt 1 rejects -> aapt 1 syntax (no-op for older AARs)
      find "$x/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      find "$x/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$OUT/aar/main" "$OUT/classes"
unpack "$OUT/aar/test" "$OUT/test-classes"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
res=(-S "$BASE/src/main/res")   # leftmost -S wins: the app's resources override the libraries'
pkgs=()
for x in "$OUT"/aar/main/*/; do
  [ -f "$x/AndroidManifest.xml" ] || continue
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res+=(-S "$x/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
done
# library R classes that app code names, made from the app's own res
pkgs+=(com.luck.picture.lib com.netease.nim.uikit com.webank.facelight)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I $FRAMEWORK \
  "${res[@]}" "${assets[@]}" \
  -J "$OUT/generated-sources/r" -F "$OUT/app-res.apk" \
  ${extra:+--extra-packages "$extra"}
# aapt wrote a full copy of the app's R.java (all ~27k ids) into every library package: ~46 MB of
# sources for 30 AARs. Shrink each library R to subclasses of the app's R: the JVM resolves a
# library's getstatic androidx/appcompat/R$attr.colorPrimary through the superclass (javac 7 s -> 1.5 s).
app_r="$OUT/generated-sources/r/${app_pkg//.//}/R.java"
kinds=$(sed -n 's/^ *public static final class \([a-z]*\) {.*/\1/p' "$app_r")
sed -i 's/^\( *\)public static final class \([a-z]*\) {/\1public static class \2 {/' "$app_r"
for p in ${extra//:/ }; do
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends $app_pkg.R.$k {}"; done
    echo "}"; } > "$OUT/generated-sources/r/${p//.//}/R.java"
done
echo "android-res: ${#pkgs[@]} AARs, R.java in $(find "$OUT/generated-sources/r" -name R.java | wc -l) packages, $OUT/app-res.apk"
