#!/usr/bin/env bash
# Run by Maven: links all resources with aapt, then compiles R and stubs/.
set -e
cd target
mkdir -p aars r
res=() packages=
for aar in dependency/*.aar; do
  dir=aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
aapt package -f --auto-add-overlay -m -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "${packages#:}" -J r -F resources.apk -I /usr/share/android-framework-res/framework-res.apk
javac --release 8 -d classes $(find r ../stubs -name '*.java')
