# Generates what the Android build tools would: AAR classes and resources, R (aapt), the data binding
# classes (Driver.java), the relocated Kotlin Android Extensions plugin and Robolectric's test config.
# Arguments: the project's class path (with .aar files), the exec plugin's class path (the tools).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p $T/aar $T/aar-classes $T/gen $T/dbinfo $T/test-classes/com/android/tools
pkgs=() resdirs=()
for f in ${1//:/ }; do
  [[ $f == *.aar ]] || continue
  d=$T/aar/$(basename $f .aar)
  [[ -d $d ]] || { unzip -qo $f -d $d; unzip -qo $d/classes.jar -d $T/aar-classes; }
  [[ -f $d/res/values/values.xml ]] && sed -i 's/<id name=/<item type="id" name=/g' $d/res/values/values.xml
  [[ -d $d/res ]] && resdirs+=(-S $d/res)
  pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
ext=$(tr : '\n' <<<"$2" | grep kotlin-android-extensions)
echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > $T/jarjar.rules
java -cp "$2" org.pantsbuild.jarjar.Main process $T/jarjar.rules $ext $T/android-extensions.jar
java -cp "$2" build/Driver.java net.ixvovio.android $PWD/src/main/res $T/res $T/dbinfo $T/gen $T/dbinfo
aapt package -f -m -J $T/gen -M src/main/AndroidManifest.xml -S $T/res "${resdirs[@]}" --auto-add-overlay \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $T/resources.ap_ $PWD/src/main/AndroidManifest.xml \
  > $T/test-classes/com/android/tools/test_config.properties
