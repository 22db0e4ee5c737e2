#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that
maven-dependency-plugin copied to target/aars (running Jetifier first over those built against
the old android.support classes), puts their classes where the compilers and
surefire see them, links src/main/res with the AARs' res through Debian's aapt into
target/resources.ap_ and writes R classes to target/generated-sources/r.

Usage: android_build.py PROJECT_DIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.join(ROOT, "target")
AAR_DIR = os.path.join(TARGET, "aar")
GEN = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.zennedor.lawyergiant"
# The maker's base library is built in this module and shares its resources.
LIBRARY_PACKAGE = "com.common.myapplibrary"
# AARs (by artifact id) built against android.support: rewritten to AndroidX before unpacking.
JETIFY = ("refresh-layout-kernel", "refresh-header-material")


def unpack_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/") or name.startswith("META-INF/") or name == "module-info.class":
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(name) as src, open(out, "wb") as dst:
                shutil.copyfileobj(src, dst)


def fix_res(res):
    """aapt 1 rejects a few forms that newer AARs use; rewrite them."""
    for folder, _, files in os.walk(res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(folder, f)
            text = open(p, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            if os.path.basename(folder).startswith("values"):
                new = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                             lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), new)
            if os.path.basename(folder).startswith("layout"):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


def jetify(folder, names):
    """Runs tools/Jetify.java over the named AARs of folder; returns where each result is."""
    out_dir = os.path.join(TARGET, "aars", "jetified")
    os.makedirs(out_dir, exist_ok=True)
    results = {f: os.path.join(out_dir, f) for f in names}
    todo = [f for f in names if not os.path.isfile(results[f])]
    if todo:
        jars = os.path.join(TARGET, "jetifier")
        classpath = os.pathsep.join(os.path.join(jars, j) for j in sorted(os.listdir(jars)))
        java = os.path.join(os.environ["JAVA_HOME"], "bin", "java") if "JAVA_HOME" in os.environ else "java"
        args = []
        for f in todo:
            args += [os.path.join(folder, f), results[f]]
        subprocess.run([java, "-cp", classpath, os.path.join(ROOT, "tools", "Jetify.java")] + args, check=True)
    return results


def unpack_aars():
    libs = []
    seen = set()
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        folder = os.path.join(TARGET, "aars", scope)
        if not os.path.isdir(folder):
            continue
        aars = sorted(f for f in os.listdir(folder) if f.endswith(".aar"))
        jetified = jetify(folder, [f for f in aars if f.rsplit("-", 1)[0] in JETIFY and f not in seen])
        for f in aars:
            if f in seen:
                continue
            seen.add(f)
            out = os.path.join(AAR_DIR, f[:-4])
            if not os.path.isdir(out):
                with zipfile.ZipFile(jetified.get(f, os.path.join(folder, f))) as z:
                    z.extractall(out)
                res = os.path.join(out, "res")
                if os.path.isdir(res):
                    fix_res(res)
            dest = os.path.join(TARGET, classes)
            jars = [os.path.join(out, "classes.jar")]
            libdir = os.path.join(out, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar")]
            for jar in jars:
                if os.path.isfile(jar):
                    unpack_classes(jar, dest)
            if scope == "main":
                libs.append(out)
    return libs


def package_of(lib):
    manifest = open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def write_r(package, symbols, wanted):
    """Writes package.R holding the symbols named in wanted (None: all), with the app's values."""
    classes = {}
    for (kind, name), line in symbols.items():
        if wanted is None or (kind, name) in wanted:
            classes.setdefault(kind, []).append(line)
    out = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(classes):
        out.append("  public static final class %s {" % kind)
        out.extend(classes[kind])
        out.append("  }")
    out.append("}")
    folder = os.path.join(GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write("\n".join(out) + "\n")


def parse_r_txt(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) < 4:
            continue
        jtype, kind, name, value = parts
        if jtype == "int[]":
            decl = "    public static final int[] %s = %s;" % (name, value.replace(" }", "}"))
        else:
            decl = "    public static final int %s = %s;" % (name, value)
        symbols[(kind, name)] = decl
    return symbols


def link(libs):
    os.makedirs(GEN, exist_ok=True)
    symbols_dir = os.path.join(TARGET, "r-txt")
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", os.path.join(TARGET, "aapt-r"),
           "--output-text-symbols", symbols_dir,
           "-F", os.path.join(TARGET, "resources.ap_"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    os.makedirs(os.path.join(TARGET, "aapt-r"), exist_ok=True)
    subprocess.run(cmd, check=True)
    symbols = parse_r_txt(os.path.join(symbols_dir, "R.txt"))
    write_r(APP_PACKAGE, symbols, None)
    write_r(LIBRARY_PACKAGE, symbols, None)
    for lib in libs:
        rtxt = os.path.join(lib, "R.txt")
        if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        package = package_of(lib)
        if package == APP_PACKAGE:
            continue
        wanted = set()
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split(" ", 3)
            if len(parts) == 4:
                wanted.add((parts[1], parts[2]))
        write_r(package, symbols, wanted)


if __name__ == "__main__":
    link(unpack_aars())
