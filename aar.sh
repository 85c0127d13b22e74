#!/bin/sh
set -e
mkdir -p target/gen
cd target
packages= res=
for aar in dependency/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  packages=$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  # aapt 1 lacks <id name="x"/> and lStar
  [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|' -e /lStar/d {} + && res="$res -S $dir/res"
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -J gen -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $res -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
javac -d classes $(find gen -name R.java)
