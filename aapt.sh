#!/usr/bin/env bash
# Makes R and the resource table (target/resources.ap_) with aapt v1 from src/main/res and the AARs' res/,
# and puts each AAR's classes on the class path (target/classes). Maven copies the AARs to target/aars first.
# aapt v1 rejects some newer library resources; the unpacked copies are edited so that it takes them.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
t=target; u=$t/aar; gen=$t/generated-sources/r
if [ ! -f $u/.done ] || [ pom.xml -nt $u/.done ]; then
  rm -rf $u; mkdir -p $u $t/classes
  for aar in $t/aars/*.aar; do
    d=$u/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d $t/classes; done
    [ -d "$d/res" ] || continue
    for r in "$d"/res/*-v[0-9]*; do
      if [[ $r =~ -v([0-9]+)$ ]] && (( BASH_REMATCH[1] > 29 )); then rm -rf "$r"; fi
    done
    find "$d/res" -name '*.xml' -path '*values*' -exec perl -0pi -e '
      s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
      s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;
      s/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item type="dimen" name="$1">$2<\/item>/g;
      s/\s*<attr name="android:lStar"\/>//g' {} +
    find "$d/res" -path '*layout*' -name '*.xml' -exec perl -pi -e 's/="\@id\//="\@+id\//g' {} +
    # Material's <macro> values: each @macro/x reference takes the macro's value, then the macros go.
    macros=$(cat /dev/null "$d"/res/values*/*.xml | perl -0ne 'print "$1\t$2\n" while /<macro name="([^"]*)">([^<]*)<\/macro>/g')
    if [ -n "$macros" ]; then
      printf '%s\n' "$macros" > $u/macros.tsv
      find "$d/res" -name '*.xml' -exec perl -0pi -e '
        BEGIN { local $/ = "\n"; open F, "'$u'/macros.tsv"; while (<F>) { chomp; ($k, $v) = split /\t/; $m{$k} = $v } }
        1 while s/\@macro\/([\w.]+)/$m{$1}/g; s/\s*<macro name="[^"]*">[^<]*<\/macro>//g' {} +
    fi
  done
  touch $u/.done
fi
# The first -S wins a duplicate: the app, then material, appcompat, the other libraries, core last.
dirs=(src/main/res)
for n in material appcompat appcompat-resources; do dirs+=($u/$n-[0-9]*/res); done
for r in $u/*/res; do
  case $r in $u/material-[0-9]*|$u/appcompat-[0-9]*|$u/appcompat-resources-*|$u/core-[0-9]*) ;; *) dirs+=("$r") ;; esac
done
dirs+=($u/core-[0-9]*/res)
pkgs=$(for d in $u/*/; do [ ! -s "$d/R.txt" ] || sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1; done | sort -u | paste -sd:)
rm -rf $gen; mkdir -p $gen
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  $(printf -- '-S %s ' "${dirs[@]}") -I /usr/share/android-framework-res/framework-res.apk \
  -J $gen --extra-packages "$pkgs" -F $t/resources.ap_
# core's ColorStateListInflaterCompat reads the android:lStar index that aapt v1 cannot make.
grep -rl 'int ColorStateListItem_lStar' $gen | xargs perl -pi -e \
  's/(public static (?:final )?int ColorStateListItem_)lStar = (\w+);/$&\n$1android_lStar = $2;/'
