#!/bin/bash
# Compiles and links src/main/res with every unpacked AAR's res/ (target/aar/*) using
# Debian's aapt2 against the API-29 framework-res.apk; generates R.java for every AAR package
# (keeping the checked-in app R.java, whose ids are pinned with --stable-ids); puts every
# AAR's classes.jar on the classpath by extracting it into target/classes; writes the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
BASE=$PWD
T=$BASE/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.tech.excellingtechnologies
APP_R=src/main/java/com/tech/excellingtechnologies/R.java
OUT=$T/android
GEN=$T/generated-sources/android
rm -rf "$OUT" "$GEN" "$T/aar"
mkdir -p "$OUT/flat" "$OUT/assets" "$GEN" "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"

# 0. unpack the AARs that maven-dependency-plugin copied to target/aars
#    (its unpack goals fail with "No such archiver: 'aar'")
for f in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
done
rm -rf "$T/aars"   # so that the next build copies afresh and a changed version leaves no stale AAR

# 1. --stable-ids from the checked-in R.java: "pkg:type/name = 0x7f......"
#    R.java spells "Theme.Foo" as Theme_Foo: dotted names declared in src/main/res/values*
#    are mapped back to their real spelling.
{ grep -rhoE 'name="[^"]*\.[^"]*"' src/main/res/values* 2>/dev/null | cut -d'"' -f2 | sort -u | sed 's/^/DOT /'
  cat "$APP_R"; } | awk -v pkg="$APP_PKG" '
  $1 == "DOT" { k = $2; gsub(/\./, "_", k); dotted[k] = $2; next }
  /static final class [a-z_]+/ { for (i = 1; i <= NF; i++) if ($i == "class") type = $(i + 1) }
  /public static int [A-Za-z0-9_]+ = -?[0-9]+;/ {
      name = $4; val = $6; sub(/;/, "", val)
      if (val < 0) val += 4294967296
      if (name in dotted) name = dotted[name]
      printf "%s:%s/%s = 0x%08x\n", pkg, type, name, val }' > "$OUT/stable-ids.txt"

# 2. compile every AAR's res; note its package; extract classes.jar (+ libs/*.jar)
overlays=()
: > "$OUT/packages.txt"
for aar in "$T"/aar/*/; do
  name=$(basename "$aar")
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$T/classes"
  for j in "$aar"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$aar/res" ] && [ -n "$(find "$aar/res" -type f | head -1)" ]; then
    aapt2 compile --dir "$aar/res" -o "$OUT/flat/$name.zip"
    overlays+=(-R "$OUT/flat/$name.zip")
  fi
  if [ -s "$aar/R.txt" ]; then
    echo "$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2) $aar/R.txt" >> "$OUT/packages.txt"
  fi
done
aapt2 compile --dir src/main/res -o "$OUT/flat/app.zip"

# 3. link one resource apk (libraries first, the app last, later overlays win)
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --min-sdk-version 24 --target-sdk-version 34 \
  --auto-add-overlay "${overlays[@]}" -R "$OUT/flat/app.zip" \
  --stable-ids "$OUT/stable-ids.txt" --output-text-symbols "$OUT/R.txt" \
  -o "$OUT/resources.ap_"

# fail if a resource named in the checked-in R.java got another id
awk 'NR == FNR { split($1, a, "[:/]"); k = a[2] " " a[3]; gsub(/\./, "_", k); want[k] = $3; next }
     $1 == "int" && ($2 " " $3) in want { n++
         if (tolower(want[$2 " " $3]) != tolower($4)) { print "id mismatch: " $2 "/" $3 " is " $4 ", R.java has " want[$2 " " $3]; bad = 1 } }
     END { printf "android-res.sh: %d resources of the checked-in R.java linked at their pinned ids\n", n - bad; exit bad }' \
  "$OUT/stable-ids.txt" "$OUT/R.txt"

# R.java for each library package: the symbols of its R.txt, with the final ids of this table
for pkg in $(cut -d' ' -f1 "$OUT/packages.txt" | grep -vx "$APP_PKG" | sort -u); do
  dir="$GEN/${pkg//.//}"; mkdir -p "$dir"
  awk -v pkg="$pkg" -v final="$OUT/R.txt" '
    BEGIN { while ((getline l < final) > 0) { split(l, f, " "); k = f[2] " " f[3]
              v = l; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v } }
    { k = $2 " " $3; if (!(k in val) || (k in seen)) next; seen[k] = 1
      decl = ($1 == "int[]") ? "int[]" : "int"
      body[$2] = body[$2] "    public static final " decl " " $3 " = " val[k] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}" }' $(awk -v p="$pkg" '$1 == p { print $2 }' "$OUT/packages.txt") > "$dir/R.java"
done

# 4. Robolectric's config (binary resources)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
