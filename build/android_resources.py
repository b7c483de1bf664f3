#!/usr/bin/env python3
"""Does the Android build's part that Maven can't: unpacks every AAR of the build (classes into
target/classes, res/ for aapt), links the app's and the libraries' resources with Debian's aapt into
R classes and target/resources.ap_, and writes the test_config.properties Robolectric reads.

Usage: android_resources.py <target dir>   (run by the pom in generate-sources, from the project root)
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.pelsalio.remote_for_haier_ac"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

target = os.path.abspath(sys.argv[1])
root = os.getcwd()
aar_dir = os.path.join(target, "aars")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
os.makedirs(aar_dir, exist_ok=True)
os.makedirs(classes, exist_ok=True)


def unpack(aar, classes=classes):
    """Unpacks one AAR once (its classes into classes); returns (folder, manifest package)."""
    group = os.path.basename(os.path.dirname(os.path.dirname(os.path.dirname(aar))))
    name = group + "-" + os.path.basename(aar)[:-4]  # two AARs may share a file name
    out = os.path.join(aar_dir, name)
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.endswith(".class") and not member.startswith("META-INF/"):
                            z.extract(member, classes)
        if os.path.isdir(os.path.join(out, "res")):
            fix_library_res(os.path.join(out, "res"))
        open(stamp, "w").close()
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    return out, re.search(r'package="([^"]+)"', manifest).group(1)


def fix_library_res(res):
    """Rewrites what Debian's aapt (API 29) rejects in a library's resources, in the copy under target/."""
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        for f in os.listdir(path):
            if not f.endswith(".xml"):
                continue
            p = os.path.join(path, f)
            text = original = open(p, encoding="utf-8").read()
            if folder.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                # a format on an android: attr reference is refused
                text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
                text = dedupe_styleable_attrs(text)
            text = text.replace("android:lStar", "lStar")
            text = re.sub(r'"@id/', '"@+id/', text)
            if text != original:
                open(p, "w", encoding="utf-8").write(text)


def dedupe_styleable_attrs(text):
    """Drops an attr that a declare-styleable names twice."""
    def fix(m):
        seen = set()

        def once(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ""
            seen.add(name)
            return a.group(0)
        return re.sub(r"<attr\b[^>]*/>", once, m.group(0))
    return re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", fix, text, flags=re.S)


def listed(name):
    listing = os.path.join(target, name)
    if not os.path.exists(listing):
        return []
    return [p for p in open(listing).read().strip().split(os.pathsep) if p.endswith(".aar")]


aars = listed("aars.txt")
libraries = [unpack(a) for a in aars]
# test-only AARs (androidx.test's monitor for Robolectric): classes for the tests alone
for a in listed("test-aars.txt"):
    if a not in aars:
        unpack(a, os.path.join(target, "test-classes"))

packages = sorted({pkg for _, pkg in libraries if pkg != APP_PACKAGE})
res_dirs = [os.path.join(root, "src/main/res")]
res_dirs += [os.path.join(d, "res") for d, _ in libraries if os.path.isdir(os.path.join(d, "res"))]
# lStar (API 31) as a local attr, so the styleables that name it still link
local_attrs = os.path.join(aar_dir, "local-attrs", "values")
os.makedirs(local_attrs, exist_ok=True)
open(os.path.join(local_attrs, "attrs.xml"), "w").write(
    '<?xml version="1.0" encoding="utf-8"?>\n<resources><attr name="lStar" format="float"/></resources>\n')
res_dirs.append(os.path.dirname(local_attrs))

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-J", gen, "-M", os.path.join(root, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK, "-F", apk]
for d in res_dirs:
    if os.path.isdir(d):
        cmd += ["-S", d]
assets = os.path.join(root, "src/main/assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
result = subprocess.run(cmd, capture_output=True, text=True)
if result.returncode != 0:
    sys.stderr.write(result.stdout + result.stderr)
    sys.exit(result.returncode)

# The app keeps its R (member classes made non-final); every library R is a small class whose
# member classes extend the app's, so their static fields resolve through the superclass.
app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
text = open(app_r, encoding="utf-8").read()
text = text.replace("public static final class", "public static class")
# library code reads the styleable index under the android: name of the attr renamed above
text = re.sub(r"(public static final int (\w+)_lStar = (\d+);)",
              r"\1\n        public static final int \2_android_lStar = \3;", text)
open(app_r, "w", encoding="utf-8").write(text)
kinds = re.findall(r"public static class (\w+) \{", text)
for pkg in packages:
    folder = os.path.join(gen, *pkg.split("."))
    os.makedirs(folder, exist_ok=True)
    body = "".join("    public static class %s extends %s.R.%s {}\n" % (k, APP_PACKAGE, k) for k in kinds)
    open(os.path.join(folder, "R.java"), "w").write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % os.path.join(root, "src/main/AndroidManifest.xml"))
    f.write("android_resource_apk=%s\n" % apk)
    f.write("android_custom_package=%s\n" % APP_PACKAGE)
