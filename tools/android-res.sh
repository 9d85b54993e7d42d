#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes where javac and the tests
# see them (Robolectric's androidx.test ones in the test classes only), and has Debian's aapt
# build R and the resource package from src/main/res and every support AAR's res/.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
res=(-S src/main/res)
packages=()
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  case $(basename "$aar") in
    androidx.*) classes=$target/test-classes ;;
    *) classes=$target/classes
       res+=(-S "$dir/res")
       packages+=("$(unzip -p "$aar" AndroidManifest.xml | sed -n 's/.*package="\([^"]*\)".*/\1/p')") ;;
  esac
  if [ ! -d "$dir" ]; then
    unzip -q "$aar" -d "$dir"
    mkdir -p "$dir/res"
    unzip -q -o "$dir/classes.jar" -d "$classes"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=org.renvalio.likhishikhi
END
