#!/usr/bin/env python3
"""Copies the AARs' res folders into a form that Debian's aapt (v1, Android 10 framework) reads:
<id> tags become <item type="id">, layouts may name an id before it stands, framework attrs get no format, a fraction dimen is written as an item, <macro> values are put in place of their @macro/ uses, an attr that a
declare-styleable names twice stays once, and what names framework attributes that Android 10 lacks is left out (R keeps their index, see --alias).
Usage: aar-res.py OUT RES_DIR..."""
import os, re, shutil, subprocess, sys

out = sys.argv[1]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
if out == '--alias':
    # R.java: a styleable index of a left-out framework attr points at the library's own attr of that name
    names = open(os.path.join(sys.argv[2], 'left-out-attrs.txt')).read().split()
    for root, _, files in os.walk(sys.argv[3]):
        for f in files:
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            for n in names:
                if '_android_%s ' % n not in text:
                    text = re.sub(r'(public static final int \w+_)%s = (\d+);' % n,
                                  r'\g<0>\n        \1android_%s = \2;' % n, text)
            open(path, 'w', encoding='utf-8').write(text)
    sys.exit(0)
dump = subprocess.run(['aapt', 'd', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
KNOWN = set(re.findall(r'android:attr/(\w+)', dump))
left_out = set()
shutil.rmtree(out, ignore_errors=True)
macros = {}
for res in sys.argv[2:]:
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                text = open(os.path.join(root, f), encoding='utf-8').read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value.strip()


def newer(match):
    m = re.match(r'\s*(?:<\w+ name=")?android:(\w+)', match.group(0))
    if m and m.group(1) not in KNOWN:
        left_out.add(m.group(1))
        return ''
    return match.group(0)


for i, res in enumerate(sys.argv[2:]):
    dest = os.path.join(out, '%02d' % i)
    for root, _, files in os.walk(res):
        qualifier = os.path.basename(root)
        m = re.search(r'-v(\d+)', qualifier)
        if m and int(m.group(1)) > 29:
            continue
        for f in files:
            src = os.path.join(root, f)
            target = os.path.join(dest, os.path.relpath(src, res))
            os.makedirs(os.path.dirname(target), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(src, target)
                continue
            text = open(src, encoding='utf-8').read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', text)
            if qualifier.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'@macro/([\w.]+)', lambda mm: macros[mm.group(1)], text)
            text = re.sub(r'<item name="android:\w+"[^>]*>[^<]*</item>', newer, text)
            text = re.sub(r'<attr name="android:\w+"\s*/>', newer, text)
            text = re.sub(r'\s+android:\w+="[^"]*"', newer, text)

            def dedupe(block):
                seen = set()
                def keep(a):
                    name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                    if name in seen:
                        return ''
                    seen.add(name)
                    return a.group(0)
                return re.sub(r'<attr [^>]*?/>|<attr [^>]*?>.*?</attr>', keep, block.group(0), flags=re.S)
            text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
            open(target, 'w', encoding='utf-8').write(text)
open(os.path.join(out, 'left-out-attrs.txt'), 'w').write('\n'.join(sorted(left_out)))
