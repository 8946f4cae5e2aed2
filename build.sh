#!/usr/bin/env bash
# Fetches the AndroidX AARs, unpacks their classes.jar and res/, makes R and the resource apk with
# aapt, then runs Maven with the given arguments, e.g. `./build.sh test`.
set -euo pipefail
cd "$(dirname "$0")"
aars=target/aar
mvn -q dependency:copy@aars
res_args=()
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")" classes.jar res AndroidManifest.xml 2>/dev/null || true)
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
mkdir -p target/generated-sources/r
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" --auto-add-overlay -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ \
    --extra-packages com.lanlatra.simple_skin_lib:com.lanlatra.novel.modules_index:androidx.core:androidx.viewpager2:androidx.swiperefreshlayout
mvn "$@"
