#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) after the AARs are copied into target/aars.

- unpacks each AAR into a folder of its own and puts each AAR's classes.jar (and libs/*.jar) into
  target/classes, so that kotlinc, javac and the tests see them;
- fixes the things in the libraries' res that Debian's aapt can't read;
- compiles src/main/res with the libraries' res through aapt, writing R for com.es.ovisit and
  for every library package (same ids) into target/generated-sources/r and the resource APK
  that Robolectric loads (named in com/android/tools/test_config.properties).
"""
import glob, os, re, subprocess, zipfile

base = os.path.dirname(os.path.abspath(__file__))
target = os.path.join(base, "target")
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "resources.apk")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"


def unpack_classes(lib):
    stamp = os.path.join(lib, ".classes-unpacked")
    if os.path.exists(stamp):
        return
    for jar in [os.path.join(lib, "classes.jar")] + glob.glob(os.path.join(lib, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith("/") or name.startswith("META-INF/") and not name.endswith(".kotlin_module"):
                        continue
                    data = bytearray(z.read(name))
                    # FlexibleAdapter's AARs are compiled for Java 21 but use nothing newer than
                    # Java 17: their class files get the version that this Java 17 build runs.
                    if name.endswith(".class") and data[6] * 256 + data[7] > 61:
                        data[6:8] = (0, 61)
                    path = os.path.join(classes, name)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    open(path, "wb").write(data)
    open(stamp, "w").close()


def fix_res(res):
    stamp = res + ".fixed"
    if os.path.exists(stamp):
        return
    for path in glob.glob(os.path.join(res, "layout*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        open(path, "w", encoding="utf-8").write(text.replace('"@id/', '"@+id/'))
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)  # API 31, newer than aapt's
        text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
        text = re.sub(r'(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"', r"\1", text)
        text = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)', r"\1\2", text)

        def dedupe(match):
            seen, out = set(), []
            for line in match.group(0).split("\n"):
                attr = re.search(r'<attr name="(android:[^"]+)"\s*/>', line)
                if attr and attr.group(1) in seen:
                    continue
                if attr:
                    seen.add(attr.group(1))
                out.append(line)
            return "\n".join(out)

        text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe, text, flags=re.S)
        open(path, "w", encoding="utf-8").write(text)
    open(stamp, "w").close()


res_dirs, packages = [os.path.join(base, "src", "main", "res")], []
for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
    lib = aar[:-4]
    if not os.path.isdir(lib):
        with zipfile.ZipFile(aar) as z:
            z.extractall(lib)
    unpack_classes(lib)
    lib_manifest = os.path.join(lib, "AndroidManifest.xml")
    res = os.path.join(lib, "res")
    if os.path.isdir(res) and os.listdir(res):
        fix_res(res)
        res_dirs.append(res)
        package = re.search(r'package="([^"]+)"', open(lib_manifest, encoding="utf-8").read())
        if package and package.group(1) not in packages:
            packages.append(package.group(1))

os.makedirs(gen, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
           "-I", framework, "-J", gen, "-F", apk, "--extra-packages", ":".join(packages)]
for res in res_dirs:
    command += ["-S", res]
subprocess.run(command, check=True)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as out:
    out.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.es.ovisit\n"
              % (apk, manifest))
