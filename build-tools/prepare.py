#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): stages the sources the compilers see,
puts the AARs' classes on the class path, prepares the libraries' res for Debian's aapt (v1),
runs aapt (R.java for the app and every AAR package, resources.ap_) and writes
Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
APP_PACKAGE = "com.mbplc.mabdinewithus"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
aar_dir = os.path.join(target, "aar")
staged = os.path.join(target, "staged-src")
classes = os.path.join(target, "classes")


def stage_sources():
    """Copies every source file of src/main/java and stubs/ into target/staged-src, except those
    that build-tools/excluded-sources.txt names (first-commit files not yet in the build)."""
    excluded = set()
    with open(os.path.join(base, "build-tools", "excluded-sources.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                excluded.add(line)
    shutil.rmtree(staged, ignore_errors=True)
    for root_name in ("src/main/java", "stubs"):
        root = os.path.join(base, root_name)
        for dirpath, _, files in os.walk(root):
            for name in files:
                if not name.endswith((".java", ".kt")):
                    continue
                path = os.path.join(dirpath, name)
                rel = os.path.relpath(path, base)
                if rel in excluded:
                    continue
                dest = os.path.join(staged, root_name.replace("/", "_"), os.path.relpath(path, root))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(path, dest)


def unpack_aars():
    files = os.path.join(target, "aar-files")
    for name in sorted(os.listdir(files)):
        out = os.path.join(aar_dir, name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                for entry in z.namelist():
                    if entry in ("classes.jar", "AndroidManifest.xml") or entry.startswith("res/"):
                        z.extract(entry, out)


def aar_packages():
    result = []
    for name in sorted(os.listdir(aar_dir)):
        manifest = os.path.join(aar_dir, name, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m and m.group(1) not in result and m.group(1) != APP_PACKAGE:
                result.append(m.group(1))
    return result


def unpack_classes():
    """Maven puts no AAR on a class path: their classes go into target/classes."""
    stamp = os.path.join(target, "aar-classes.stamp")
    jars = sorted(os.path.join(aar_dir, n, "classes.jar") for n in os.listdir(aar_dir)
                  if os.path.exists(os.path.join(aar_dir, n, "classes.jar")))
    if os.path.exists(stamp) and open(stamp).read() == "\n".join(jars):
        return
    for jar in jars:
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith(".class") and not entry.startswith("META-INF/"):
                    z.extract(entry, classes)
    open(stamp, "w").write("\n".join(jars))


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def fix_values(text, macros):
    text = MACRO.sub("", text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    return text


def prepare_library_res():
    """Copies of the libraries' res with the changes aapt v1 needs (never the jars themselves)."""
    out_root = os.path.join(target, "aar-res")
    shutil.rmtree(out_root, ignore_errors=True)
    macros = {}
    for name in sorted(os.listdir(aar_dir)):
        res = os.path.join(aar_dir, name, "res")
        if not os.path.isdir(res):
            continue
        for dirpath, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml") and os.path.basename(dirpath).startswith("values"):
                    for m in MACRO.finditer(open(os.path.join(dirpath, f), encoding="utf-8").read()):
                        macros[m.group(1)] = m.group(2).strip()
    dirs = []
    for name in sorted(os.listdir(aar_dir)):
        res = os.path.join(aar_dir, name, "res")
        if not os.path.isdir(res):
            continue
        out = os.path.join(out_root, name)
        for folder in os.listdir(res):
            v = re.search(r"-v(\d+)", folder)
            if v and int(v.group(1)) >= 30:
                continue
            for dirpath, _, files in os.walk(os.path.join(res, folder)):
                for f in files:
                    src = os.path.join(dirpath, f)
                    dest = os.path.join(out, os.path.relpath(src, res))
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    if f.endswith(".xml"):
                        text = open(src, encoding="utf-8").read()
                        if folder.startswith("values"):
                            text = fix_values(text, macros)
                        else:
                            text = re.sub(r'"@id/', '"@+id/', text)
                            for mname, value in macros.items():
                                text = text.replace("@macro/" + mname, value)
                        open(dest, "w", encoding="utf-8").write(text)
                    else:
                        shutil.copyfile(src, dest)
        if os.path.isdir(out):
            dirs.append(out)
    return dirs


def run_aapt(lib_dirs, packages):
    gen = os.path.join(staged, "gen")
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
           "--extra-packages", ":".join(packages)]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for d in [os.path.join(base, "src/main/res")] + lib_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)


def add_lstar():
    """Puts android:lStar (0x01010647, API 31) back into the ColorStateListItem styleable of every R:
    aapt v1's framework lacks it, but androidx.core's compiled classes read
    R.styleable.ColorStateListItem_android_lStar, and the SDK Robolectric runs has the attribute."""
    for path in glob.glob(os.path.join(staged, "gen", "**", "R.java"), recursive=True):
        text = open(path).read()
        m = re.search(r"ColorStateListItem = \{\s*([^}]*)\}", text)
        if not m or "ColorStateListItem_android_lStar" in text:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
        pos = sum(1 for i in ids if i < 0x01010647)
        ids.insert(pos, 0x01010647)
        text = text[:m.start(1)] + ", ".join("0x%08x" % i for i in ids) + "\n        " + text[m.end(1):]
        text = re.sub(r"(ColorStateListItem_\w+ = )(\d+);",
                      lambda k: k.group(1) + str(int(k.group(2)) + (int(k.group(2)) >= pos)) + ";", text)
        text = text.replace("public static final int[] ColorStateListItem = {",
                            "public static final int ColorStateListItem_android_lStar = %d;\n"
                            "        public static final int[] ColorStateListItem = {" % pos, 1)
        open(path, "w").write(text)


def write_test_config():
    d = os.path.join(target, "generated-test-config", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % os.path.join(base, "src/main/assets"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


stage_sources()
unpack_aars()
os.makedirs(classes, exist_ok=True)
unpack_classes()
run_aapt(prepare_library_res(), aar_packages())
add_lstar()
write_test_config()
