#!/usr/bin/env bash
# Unpacks the support-library AARs onto the class path and runs aapt over the app's and the AARs' resources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes src/main/assets
RES=(-S src/main/res)
PKGS=com.sybelia:com.welvador.hlwnl2:com.alvotix.airycompass:com.lanvefen.fengshuicompass:cz.nowi.ledflashlight2
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
        case "$name" in
            androidx.test*) unzip -qo "$dir/classes.jar" -d $T/test-classes ;;
            *) unzip -qo "$dir/classes.jar" -d $T/classes ;;
        esac
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$name" in androidx.test*) ;; *) [ -n "$pkg" ] && PKGS="$PKGS:$pkg" ;; esac
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    -F $T/resources.ap_ --extra-packages "$PKGS"
