#!/usr/bin/env python3
"""Build steps Maven has no plugin for here (run by the poms, not by hand).

unpack AAR_DIR OUT: unzip each AAR to OUT/ARTIFACT-VERSION (an empty classes.jar where it has none).
generate ROOT AARS TARGET: mirror ROOT/src/main/java less app/sources-out.txt into TARGET/src; rewrite
  the AARs' resources for Debian's aapt (v1); link them with src/main/res into TARGET/resources.ap_;
  write marlon.mobilefor_4411.R and each library's R class (from its R.txt, with the linked values)
  into TARGET/generated-sources/r.
"""
import os, re, shutil, subprocess, sys, zipfile


def unpack(aar_dir, out):
    os.makedirs(out, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        dest = os.path.join(out, name[:-4])
        stamp = os.path.join(dest, ".unpacked")
        if os.path.exists(stamp):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            z.extractall(dest)
        jar = os.path.join(dest, "classes.jar")
        if not os.path.exists(jar):
            zipfile.ZipFile(jar, "w").close()
        open(stamp, "w").close()


def read_list(path):
    if not os.path.exists(path):
        return set()
    return {l.strip() for l in open(path) if l.strip() and not l.startswith("#")}


def mirror_sources(root, target, wip):
    """Links every source but those still out (app/sources-out.txt) and those of work in progress
    (WIP_DIR/*.txt, one list a developer), except the named developer's own list."""
    out = read_list(os.path.join(root, "app", "sources-out.txt"))
    wip_dir = os.environ.get("WIP_DIR", "/tmp/wip")
    if os.path.isdir(wip_dir) and not os.environ.get("CI"):
        for f in os.listdir(wip_dir):
            if f.endswith(".txt") and f != wip + ".txt":
                out |= read_list(os.path.join(wip_dir, f))
        out -= read_list(os.path.join(wip_dir, wip + ".txt"))
    src = os.path.join(root, "src", "main", "java")
    dest = os.path.join(target, "src")
    shutil.rmtree(dest, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in out:
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(d, f), os.path.join(dest, rel))


# Framework names newer than API 29, which Debian's framework-res.apk does not hold.
NEW_ATTR = re.compile(r'\s(?:android:)?(?:name=")?android:(lStar|fontVariationSettings_UNUSED)\b')
SKIP_DIR = re.compile(r"-v(3[0-9])\b")


def rewrite_values(text, ids):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'<item type="id" name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # percentage dimens are fractions to aapt v1
    text = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    # android:lStar (API 31) becomes the library's own attr lStar, so that styleable indices stay valid
    text = text.replace('name="android:lStar"', 'name="lStar"').replace("android:lStar", "lStar")
    # format= on android: attrs inside a declare-styleable, and duplicate attrs in one styleable
    def styleable(m):
        seen, lines = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr\b[^>]*\sname="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith("android:") and "/>" in line:
                    line = re.sub(r'\sformat="[^"]*"', "", line)
            lines.append(line)
        return "\n".join(lines)
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    text = re.sub(r'<item name="android:(?:windowSplashScreen\w*|lineBreak\w*|fontVariationSettings|'
                  r'windowOptOutEdgeToEdgeEnforcement)"[^>]*>.*?</item>', "", text, flags=re.S)
    text = re.sub(r"@android:color/system_\w+", "#ff888888", text)
    return text


def inline_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for d in os.listdir(res):
            if d.startswith("values"):
                for f in os.listdir(os.path.join(res, d)):
                    t = open(os.path.join(res, d, f), encoding="utf-8").read()
                    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
                        macros[m.group(1)] = m.group(2).strip()
    return macros


def copy_res(aars, target):
    """Copies each AAR's res to TARGET/aar-res/NAME with the rewrites aapt v1 needs."""
    base = os.path.join(target, "aar-res")
    dirs = []
    srcs = [os.path.join(aars, n, "res") for n in sorted(os.listdir(aars)) if os.path.isdir(os.path.join(aars, n, "res"))]
    macros = inline_macros(srcs)
    for res in srcs:
        name = os.path.basename(os.path.dirname(res))
        dest = os.path.join(base, name)
        dirs.append(dest)
        if os.path.exists(dest + ".done"):
            continue
        shutil.rmtree(dest, ignore_errors=True)
        os.makedirs(dest, exist_ok=True)
        forward_ids = set()
        for d in os.listdir(res):
            if SKIP_DIR.search(d):
                continue
            os.makedirs(os.path.join(dest, d))
            for f in os.listdir(os.path.join(res, d)):
                src, out = os.path.join(res, d, f), os.path.join(dest, d, f)
                if not f.endswith(".xml"):
                    shutil.copy(src, out)
                    continue
                t = open(src, encoding="utf-8").read()
                t = re.sub(r"<macro name=.*?</macro>", "", t, flags=re.S)
                t = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
                if d.startswith("values"):
                    t = rewrite_values(t, forward_ids)
                else:
                    t = t.replace("android:lStar", "app:lStar")
                    t = re.sub(r"@android:color/system_\w+", "#ff888888", t)
                    forward_ids.update(re.findall(r'"@id/([\w.]+)"', t))
                open(out, "w", encoding="utf-8").write(t)
        if forward_ids:
            os.makedirs(os.path.join(dest, "values"), exist_ok=True)
            with open(os.path.join(dest, "values", "zz_forward_ids.xml"), "w") as f:
                f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(forward_ids)) + "</resources>\n")
        open(dest + ".done", "w").close()
    return dirs


def read_symbols(path):
    table = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, entries, dest_root):
    by_type = {}
    for (rtype, name), (jtype, value) in entries:
        by_type.setdefault(rtype, []).append(f"    public static {jtype} {name} = {value};\n")
    path = os.path.join(dest_root, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for rtype, fields in sorted(by_type.items()):
            f.write(f"  public static final class {rtype} {{\n" + "".join("  " + x for x in fields) + "  }\n")
        f.write("}\n")


def library_rs(aars, table, dest_root):
    packages = {}
    for n in sorted(os.listdir(aars)):
        rtxt, man = os.path.join(aars, n, "R.txt"), os.path.join(aars, n, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.exists(man)):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
        if not pkg or pkg.group(1) == "marlon.mobilefor_4411":
            continue
        entries = packages.setdefault(pkg.group(1), {})
        for line in open(rtxt):
            parts = line.split(" ", 3)
            if len(parts) < 3:
                continue
            jtype, rtype, name = parts[0], parts[1], parts[2].strip()
            key = (rtype, name)
            linked = table.get(key) or table.get((rtype, name.replace("_android_lStar", "_lStar")))
            if linked is None:
                linked = (jtype, "{ }" if jtype == "int[]" else "0")
            entries[key] = linked
    for pkg, entries in packages.items():
        write_r(pkg, sorted(entries.items()), dest_root)


def stage_app_res(res, target):
    """aapt v1 has no `navigation` resource type: the graphs are linked as `xml` resources (and
    `@navigation/` references as `@xml/`); add_navigation_class then names them in R.navigation."""
    dest = os.path.join(target, "app-res")
    shutil.rmtree(dest, ignore_errors=True)
    for d in os.listdir(res):
        src_dir = os.path.join(res, d)
        if not os.path.isdir(src_dir):
            continue
        out_dir = os.path.join(dest, re.sub(r"^navigation", "xml", d))
        os.makedirs(out_dir, exist_ok=True)
        for f in os.listdir(src_dir):
            if f.endswith(".xml"):
                t = open(os.path.join(src_dir, f), encoding="utf-8").read()
                open(os.path.join(out_dir, f), "w", encoding="utf-8").write(t.replace("@navigation/", "@xml/"))
            else:
                shutil.copy(os.path.join(src_dir, f), os.path.join(out_dir, f))
    # aapt v1 wants an id declared before a layout or graph refers to it as @id/ (not @+id/)
    declared, used = set(), set()
    for d in os.listdir(dest):
        for f in os.listdir(os.path.join(dest, d)):
            t = open(os.path.join(dest, d, f), encoding="utf-8", errors="replace").read()
            pass
            if d.startswith("values"):
                declared.update(re.findall(r'type="id"\s+name="(\w+)"', t))
            else:
                used.update(re.findall(r'"@id/(\w+)"', t))
    if used - declared:
        os.makedirs(os.path.join(dest, "values"), exist_ok=True)
        with open(os.path.join(dest, "values", "zz_forward_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(used - declared)) + "</resources>\n")
    return dest


def add_navigation_class(res, gen, target):
    graphs = sorted({f[:-4] for d in os.listdir(res) if d.startswith("navigation")
                     for f in os.listdir(os.path.join(res, d)) if f.endswith(".xml")})
    if not graphs:
        return
    table = read_symbols(os.path.join(target, "R.txt"))
    fields = "".join(f"    public static final int {g}={table[('xml', g)][1]};\n" for g in graphs)
    path = os.path.join(gen, "marlon", "mobilefor_4411", "R.java")
    text = open(path).read().rstrip()
    assert text.endswith("}")
    open(path, "w").write(text[:-1] + "  public static final class navigation {\n" + fields + "  }\n}\n")
    with open(os.path.join(target, "R.txt"), "a") as f:
        for g in graphs:
            f.write(f"int navigation {g} {table[('xml', g)][1]}\n")


def generate(root, aars, target, wip=""):
    mirror_sources(root, target, wip)
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    lib_res = copy_res(aars, target)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"),
           "-I", "/usr/share/android-framework-res/framework-res.apk",
           "-S", stage_app_res(os.path.join(root, "src", "main", "res"), target)]
    for d in lib_res:
        cmd += ["-S", d]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--output-text-symbols", target, "-F", os.path.join(target, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    add_navigation_class(os.path.join(root, "src", "main", "res"), gen, target)
    library_rs(aars, read_symbols(os.path.join(target, "R.txt")), gen)
    # Robolectric finds the manifest, the linked resources and the assets here
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(root, 'src', 'main', 'AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.join(target, 'resources.ap_')}\n"
                "android_custom_package=marlon.mobilefor_4411\n")
        if os.path.isdir(assets):
            f.write(f"android_merged_assets={assets}\n")


if __name__ == "__main__":
    cmd = sys.argv[1]
    if cmd == "unpack":
        unpack(sys.argv[2], sys.argv[3])
    elif cmd == "generate":
        generate(*sys.argv[2:6])
