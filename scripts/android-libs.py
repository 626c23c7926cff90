#!/usr/bin/env python3
"""Turns the AARs that Maven copied into target/aars into what the JVM build can use.

- each AAR's classes.jar (and libs/*.jar) is unpacked into target/classes, so kotlinc, javac and
  the tests find the library classes on the ordinary classpath;
- each AAR's res is copied to target/aar-res/<aar> with the textual fixes Debian's aapt (v1)
  needs on res written for aapt2;
- aapt writes R.java for the app and for every library package into target/generated-sources/r,
  and target/resources.apk (resources and assets) that Robolectric loads.
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
# the AARs always come from target/aars; the output may go elsewhere (argument 1)
aars = os.path.join(base, "target", "aars")
target = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(base, "target")
classes = os.path.join(target, "classes")
resdir = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                name = a.group(1)
                if name in seen and line.rstrip().endswith("/>"):
                    continue
                seen.add(name)
                if name.startswith("android:"):
                    line = re.sub(r'\s+format="[^"]*"', "", line)
            out.append(line)
        return "\n".join(out)

    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def copy_res(src, dst):
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(root, f), os.path.join(dst, rel, f)
            folder = os.path.basename(root)
            if f.endswith(".xml") and (folder.startswith("values") or folder.startswith("layout")):
                text = open(s, encoding="utf-8").read()
                if folder.startswith("values"):
                    text = fix_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                open(d, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(s, d)


def lstar_apk():
    """framework-res.apk (API 29) lacks android:lStar (API 31), which core 1.7+ declares."""
    out = os.path.join(target, "lstar", "lstar.apk")
    if os.path.exists(out):
        return out
    d = os.path.join(target, "lstar")
    os.makedirs(os.path.join(d, "res", "values"), exist_ok=True)
    open(os.path.join(d, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(d, "res", "values", "attrs.xml"), "w").write(
        '<resources>\n  <attr name="lStar" format="float"/>\n'
        '  <public type="attr" name="lStar" id="0x0101055a"/>\n</resources>\n')
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"),
                    "-S", os.path.join(d, "res"), "-I", framework, "-F", out], check=True)
    return out


def main():
    os.makedirs(classes, exist_ok=True)
    if os.path.isdir(resdir):
        shutil.rmtree(resdir)
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    packages, res_dirs = [], []
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar = os.path.join(target, "aar-jars", name, entry.replace("/", "_"))
                    os.makedirs(os.path.dirname(jar), exist_ok=True)
                    with open(jar, "wb") as f:
                        f.write(z.read(entry))
                    with zipfile.ZipFile(jar) as cz:
                        cz.extractall(classes)
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            if any(e.startswith("res/") and not e.endswith("/") for e in z.namelist()):
                raw = os.path.join(target, "aar-raw", name)
                if os.path.isdir(raw):
                    shutil.rmtree(raw)
                for entry in z.namelist():
                    if entry.startswith("res/") and not entry.endswith("/"):
                        z.extract(entry, raw)
                copy_res(os.path.join(raw, "res"), os.path.join(resdir, name))
                res_dirs.append(os.path.join(resdir, name))
            if pkg not in packages:
                packages.append(pkg)
    packages.append("com.brinedor.proxads")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(base, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(packages), "-I", framework, "-I", lstar_apk(),
            "-F", os.path.join(target, "resources.apk")]
    run = subprocess.run(cmd, capture_output=True, text=True)
    # framework-res.apk is older than some library attrs: aapt warns on each, harmlessly
    print("\n".join(l for l in (run.stdout + run.stderr).splitlines() if not l.startswith("ResourceType W")))
    if run.returncode != 0:
        sys.exit(run.returncode)


if __name__ == "__main__":
    sys.exit(main())
