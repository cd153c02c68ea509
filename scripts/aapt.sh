#!/usr/bin/env bash
# Build step run from the pom (generate-sources): unpacks each AAR that maven-dependency-plugin
# copied to target/aars, puts the classes of its classes.jar into target/classes (those of
# target/test-aars into target/test-classes), and compiles src/main/res with every AAR's res by
# Debian's aapt into target/resources.ap_ and the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
unpacked=$out/aar
mkdir -p "$out/classes" "$unpacked"
res_args=(-S src/main/res)
packages=()
for aar in "$out"/aars/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 reads neither <id name="x"/> nor a format on a redeclared android: attribute.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$out/classes"
  fi
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$out"/test-aars/*.aar; do
  unzip -q -o -d "$out/test-classes" "$aar" classes.jar
  unzip -q -o -d "$out/test-classes" "$out/test-classes/classes.jar" && rm "$out/test-classes/classes.jar"
done
mkdir -p "$out/generated-sources/r"
packages+=(us.zoom.androidlib)  # the bundled support library reads the same ids under its own R
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
