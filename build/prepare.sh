#!/usr/bin/env bash
# Prepares the build (run by Maven in generate-sources, with the target folder as $1):
#  1. the compile set: src/main/java less the files that README's "Left out" section names and the A.N parts,
#     and the test set: src/test/java less the tests that README's "Tests left out" section names;
#  2. the AARs' classes on the class path (unpacked into target/classes);
#  3. R classes and the resource APK from Debian's aapt, and Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$base/target}
cd "$base"

# 1. compile set
rm -rf "$target/compile-set"
mkdir -p "$target/compile-set"
cp -r src/main/java/. "$target/compile-set/"
sed -n '/^## Left out/,/^## /p' README.md | sed -n 's/^- `src\/main\/java\/\([^`]*\)`.*/\1/p' | while read -r f; do
  rm -f "$target/compile-set/$f"
done
find "$target/compile-set" -regextype posix-extended -regex '.*\.[0-9]+\.(java|kt)' -delete
rm -rf "$target/test-set"
mkdir -p "$target/test-set"
cp -r src/test/java/. "$target/test-set/"
sed -n '/^## Tests left out/,/^## /p' README.md | sed -n 's/^- `src\/test\/java\/\([^`]*\)`.*/\1/p' | while read -r f; do
  rm -f "$target/test-set/$f"
done

# 2. AAR classes
mkdir -p "$target/classes"
stamp="$target/aar/.unpacked"
if [ ! -f "$stamp" ] || [ pom.xml -nt "$stamp" ]; then
  for aar in "$target"/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -qqo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || true
    done
  done
  touch "$stamp"
fi

# 3. resources
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
packages=com.syvetor.drama:com.syvetor.basis:com.syvetor.syhsdk:com.talratra.guang:com.talratra.guang.base:com.talratra.guang.content:com.talratra.guang.content.base:com.talratra.guang.adsource.baidusource:com.talratra.guang.adsource.csjsource:com.talratra.guang.adsource.kuaishousource
aarres=()
for dir in "$target"/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aarres+=("$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
python3 build/aar-res.py "$target/aar-res" "${aarres[@]}"
resdirs=()
for dir in "$target"/aar-res/*/; do resdirs+=(-S "$dir"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"
python3 build/aar-res.py --alias "$target/aar-res" "$gen"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.daldetor.xlys
PROPS
