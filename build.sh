set -e
npm i --no-save @capacitor/android@4.8.2
mvn -q dependency:copy-dependencies
c=node_modules/@capacitor/android/capacitor/src/main
p=com.getcapacitor.android; r=(-S $c/res)
mkdir -p target/src
cp -r src/main/java/. $c/java/. target/src
cp -r src/main/assets $c/assets target
for a in target/dependency/*.aar; do
  d=${a/dependency\/}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d target/classes
  p=$p:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
  [ -d $d/res ] && r+=(-S $d/res)
done
sed -i 's/<id name=/<item type="id" name=/g' target/*.aar/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I target/dependency/android-all-*.jar \
  "${r[@]}" -A target/assets -J target/src --custom-package com.getcapacitor.android --extra-packages $p -F target/res.apk
mvn -ntp test
