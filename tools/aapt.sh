#!/usr/bin/env bash
# Unpacks each .aar that Maven copied into target/aar, then makes R.java and
# target/resources.ap_ from src/main/res and the libraries' resources with aapt.
# Argument: the framework-res.apk to link against.
set -e
cd target/aar
res=()
pkgs=()
for aar in *.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] || (mkdir "$dir" && cd "$dir" && jar xf "../$aar")
    [ -d "$dir/res" ] && res+=(-S "target/aar/$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
cd ../..
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$1" -J target/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
