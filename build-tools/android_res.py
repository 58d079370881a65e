#!/usr/bin/env python3
"""Android's build step for Maven, run at generate-sources (pom.xml, exec-maven-plugin).

Maven copies the AARs to target/aars. This script
1. unpacks each AAR's classes.jar and libs/*.jar into target/aar-classes (the class path entry
   that kotlinc, javac and surefire get from the pom);
2. copies each AAR's res/ and rewrites what Debian's aapt v1 (framework API 29) refuses;
3. runs aapt over the app's res and the libraries' res: R.java for the app and for every library
   package that reads its own R, and target/resources.ap_ that Robolectric loads;
4. adds R.navigation (aapt v1 has no navigation type: the graphs go through as xml resources);
5. writes com/android/tools/test_config.properties for Robolectric.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.norvavio.video.music.player'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
# androidx.cardview's R is committed (src/main/java/androidx/cardview/R.java).
OWN_R = {'androidx.cardview'}
MAX_API = 29


def unpack_aars():
    classes = os.path.join(TARGET, 'aar-classes')
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes)
    libs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, 'aar', name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist()
                                           if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
        r_txt = os.path.join(out, 'R.txt')
        has_r = os.path.exists(r_txt) and os.path.getsize(r_txt) > 0
        libs.append((name, package, out, has_r))
    return libs


def api_of(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def fix_values(text):
    # Macros (aapt2 only): inline their values where referenced, drop the tags.
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # Framework attributes newer than API 29, and android: attributes given a format in a styleable.
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s*format="[^"]*"', '', m.group(0)), text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)%</dimen>',
                  lambda m: '<item name="%s" type="dimen" format="float">%s</item>'
                  % (m.group(1), float(m.group(2)) / 100), text)

    def dedupe(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and a.group(1) in seen and line.strip().endswith('/>'):
                continue
            if a:
                seen.add(a.group(1))
            lines.append(line)
        return '\n'.join(lines)
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)
    return text, macros


def fix_library_res(name, src):
    dst = os.path.join(TARGET, 'aar-res', name)
    shutil.rmtree(dst, ignore_errors=True)
    os.makedirs(dst)
    macros = {}
    for folder in sorted(os.listdir(src)):
        if api_of(folder) > MAX_API:
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(path, os.path.join(dst, folder, f))
                continue
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text, found = fix_values(text)
                macros.update(found)
            else:
                text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(dst, folder, f), 'w', encoding='utf-8').write(text)
    if macros:
        for path in glob.glob(os.path.join(dst, '*', '*.xml')):
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
    return dst


def app_res():
    # aapt v1 knows no navigation type: the graphs go in as xml resources.
    dst = os.path.join(TARGET, 'app-res')
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, 'src/main/res'), dst)
    nav = os.path.join(dst, 'navigation')
    graphs = []
    if os.path.isdir(nav):
        os.makedirs(os.path.join(dst, 'xml'), exist_ok=True)
        for f in os.listdir(nav):
            shutil.move(os.path.join(nav, f), os.path.join(dst, 'xml', f))
            graphs.append(f[:-4])
        os.rmdir(nav)
    return dst, graphs


def add_navigation_class(graphs):
    path = os.path.join(TARGET, 'generated-sources/r', *APP_PACKAGE.split('.'), 'R.java')
    text = open(path).read()
    fields = ''.join('        public static final int %s = xml.%s;\n' % (g, g) for g in sorted(graphs))
    text = text.replace('public final class R {', 'public final class R {\n    public static final class navigation {\n%s    }' % fields, 1)
    open(path, 'w').write(text)


def main():
    libs = unpack_aars()
    res_dirs, extra = [], []
    for name, package, out, has_r in libs:
        if os.path.isdir(os.path.join(out, 'res')):
            res_dirs.append(fix_library_res(name, os.path.join(out, 'res')))
        if has_r and package not in OWN_R and package != APP_PACKAGE:
            extra.append(package)
    res, graphs = app_res()
    gen = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-S', res]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['--extra-packages', ':'.join(sorted(set(extra))), '-J', gen, '-F', apk]
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit(result.returncode)
    add_navigation_class(graphs)
    config = os.path.join(TARGET, 'test-classes/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (MANIFEST, apk, APP_PACKAGE))


main()
