#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied every AAR to <build dir>/aar.
# Produces what javac and Robolectric need:
#   <build dir>/classes/**              classes.jar (+ libs/*.jar) of every AAR, unpacked (so compile and test class paths see them)
#   <build dir>/resources.ap_           app + library resources (+ assets) compiled by aapt v1: Robolectric's binary resources
#   <build dir>/generated-sources/aapt  R.java of every library package (the app's own R.java is hand-written)
# The app's res/values/public.xml is generated here from the hand-written R.java: every resource the app ships
# keeps the id R.java gives it.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "aar-res.sh: installing aapt android-framework-res unzip" >&2
    inst() { DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null; }
    inst 2>/dev/null || { apt-get update -qq >/dev/null && inst; }
  else
    echo "aar-res.sh: run 'apt-get install aapt android-framework-res unzip' first" >&2; exit 1
  fi
fi
rm -rf $T/aar-x $T/app-res $T/aapt-extra $T/generated-sources/aapt
mkdir -p $T/aar-x $T/classes $T/aapt-extra/values $T/generated-sources/aapt

S=() PKGS=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 rejects two aapt2-isms: bare <id name=..>, and format= on a redeclared android: attr
    { grep -rlE '<id name=|<attr format="[^"]*" name="android:' "$d/res" || true; } | xargs -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
    S+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -f $T/classes/META-INF/MANIFEST.MF

# public.xml: pin each resource the app ships (a file in res/<type>*/, or a values entry) and every id to R.java's value
cp -r src/main/res $T/app-res
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
{ for dir in src/main/res/*/; do t=$(basename "$dir"); t=${t%%-*}
    [ "$t" = values ] || ls "$dir" | sed "s/\..*//; s/^/$t /"; done
  cat src/main/res/values*/*.xml 2>/dev/null | tr '\n' ' ' | grep -oE '<(string|color|dimen|bool|integer|style|array|string-array|attr|item type="[a-z]*")[^>]* name="[^"]*"' |
    sed -E 's/<item type="([a-z]*)"[^>]* name=/\1 name=/; s/^<//; s/string-array/array/; s/ .*name="/ /; s/"$//' | grep -v '^id '
} | sort -u > $T/shipped.txt
{ echo '<resources>'
  awk 'FNR==NR { ship[$1" "$2]=1; if ($1=="style") { k=$2; gsub(/\./,"_",k); xml[k]=$2 } ; next }
       /static final class/ { t=$5; next }
       /public static final int [A-Za-z_0-9]* = [0-9]+;/ { n=$5; v=$7; sub(/;/,"",v)
         name = (t=="style" && (n in xml)) ? xml[n] : n
         if (t=="id" || ship[t" "name]) printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, name, v }' \
      $T/shipped.txt "src/main/java/${APP//.//}/R.java"
  echo '</resources>'; } > $T/app-res/values/public.xml

# aapt v1 does not accept @id/x before @+id/x (aapt2 does), and pins (public.xml) only ids
# that a values file declares: declare every library id and every pinned id up front
{ echo '<resources>'
  { cat $T/aar-x/*/R.txt | awk '$2=="id"{print $3}'
    sed -n 's/.*type="id".*name="\([^"]*\)".*/\1/p' $T/app-res/values/public.xml; } |
    sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > $T/aapt-extra/values/ids.xml

# aapt v1 aborts ("First type is not attr!") unless attr is type 0x01, while R.java has anim 0x01 and attr 0x04:
# compile with the two type ids swapped, swap back after.
AT=04
swap() { sed -i -e "s/0x7f01/0x7fZZ/Ig; s/0x7f$AT/0x7f01/Ig; s/0x7fZZ/0x7f$AT/g" "$@"; }
swap $T/app-res/values/public.xml

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
# first -S wins on conflicts: app resources override library ones
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S $T/app-res "${S[@]}" -S $T/aapt-extra "${ASSETS[@]}" \
  -I "$FW" -F $T/resources-aapt.ap_ -J $T/generated-sources/aapt \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)"

# the app's own R is hand-written with fixed ids (pinned by public.xml): drop aapt's
rm -f "$T/generated-sources/aapt/${APP//.//}/R.java"
java tools/ResTypeSwap.java $T/resources-aapt.ap_ $T/resources.ap_ 0x01 0x$AT
swap $(find $T/generated-sources/aapt -name R.java)
