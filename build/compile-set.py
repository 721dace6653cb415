#!/usr/bin/env python3
"""Finds the first commit's files that compile and rewrites README's "Left out" list with the others.

It builds (mvn -o compile) on the list as it stands, adds each file that fails to the list with the
names it waits for, adds the files that use a left-out file's classes, and builds again until the build
passes. With --from-scratch it starts from an empty list (A.N parts are always left out by the build).
"""
import os, re, subprocess, sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(BASE, 'src/main/java')
README = os.path.join(BASE, 'README.md')
HEAD = '## Left out'
PART = re.compile(r'\.\d+\.(java|kt)$')
DECL = re.compile(r'^(?:(?:public|internal|private|protected|abstract|open|final|data|sealed|enum|annotation|'
                  r'inline|value|static|fun)\s+)*(?:class|interface|object|@interface|typealias|enum class)\s+(\w+)', re.M)


def sources():
    for root, _, files in os.walk(SRC):
        for f in files:
            if f.endswith(('.java', '.kt')) and not PART.search(f):
                yield os.path.relpath(os.path.join(root, f), SRC)


def read_left():
    text = open(README, encoding='utf-8').read()
    section = text.split(HEAD, 1)[1].split('\n## ', 1)[0] if HEAD in text else ''
    return {m.group(1): m.group(2) for m in re.finditer(r'^- `src/main/java/([^`]+)`: (.*)$', section, re.M)}


def write_left(left):
    text = open(README, encoding='utf-8').read()
    lines = ''.join('- `src/main/java/%s`: %s\n' % (f, left[f]) for f in sorted(left))
    body = ('%s\n\nSource files (of the first commit and written since) that are not compiled yet, each with what it waits for '
            '(`python3 build/compile-set.py` keeps this list). The A.N parts are merged into their classes '
            'and never compiled.\n\n%s' % (HEAD, lines))
    if HEAD in text:
        pre, rest = text.split(HEAD, 1)
        post = rest.split('\n## ', 1)
        text = pre + body + ('\n## ' + post[1] if len(post) > 1 else '')
    else:
        text = text.rstrip('\n') + '\n\n' + body
    open(README, 'w', encoding='utf-8').write(text)


def info(path):
    text = open(os.path.join(SRC, path), encoding='utf-8', errors='replace').read()
    pkg = re.search(r'^package\s+([\w.]+)', text, re.M)
    return (pkg.group(1) if pkg else ''), set(DECL.findall(text)), text


def close(left, files):
    """Adds the files that use a class declared in a left-out file."""
    data = {}
    for f in files:
        pkg, names, text = info(f)
        imports = set(re.findall(r'^import\s+([\w.]+)', text, re.M))
        code = re.sub(r'"(?:\\.|[^"\\\n])*"', '""', text)  # names inside string literals are not uses
        code = re.sub(r'/\*.*?\*/|//[^\n]*', ' ', code, flags=re.S)  # nor are names in comments
        data[f] = (pkg, names, set(re.findall(r'\w+', code)), imports)
    changed = True
    while changed:
        changed = False
        gone = {}
        for f in left:
            if f in data:
                pkg, names = data[f][:2]
                for n in names:
                    gone[(pkg, n)] = f
        for f in files:
            if f in left:
                continue
            pkg, _, words, imports = data[f]
            for (p, n), src in gone.items():
                if n in words and (p == pkg or p + '.' + n in imports or p + '.*' in imports):
                    left[f] = 'uses %s (%s), left out' % (n, src)
                    changed = True
                    break


def build():
    run = subprocess.run(['mvn', '-o', '-B', 'compile'], cwd=BASE, capture_output=True, text=True)
    return run.returncode == 0, run.stdout + run.stderr


def failures(log):
    found = {}
    set_dir = os.path.join(BASE, 'target/compile-set/')
    lines = log.splitlines()
    for i, line in enumerate(lines):
        m = re.search(r'(?:file://)?' + re.escape(set_dir) + r'(\S+?\.(?:java|kt))(?::\[?\d+[,:]\d+\]?)?\s*(.*)', line)
        if not m or not ('ERROR' in line or 'error:' in line):
            if m is None and re.search(r'/(stubs|generated-sources)/\S+\.(java|kt)', line) and 'ERROR' in line:
                found.setdefault('!other', set()).add(line.strip())
            continue
        f, msg = m.group(1), m.group(2)
        name = re.search(r"Unresolved reference:? '?(\w+)'?", msg)
        if not name and 'cannot find symbol' in msg:
            for nxt in lines[i + 1:i + 4]:
                s = re.search(r'symbol:\s+\w+\s+(\w+)', nxt)
                if s:
                    name = s
                    break
        found.setdefault(f, set()).add(name.group(1) if name else 'its errors (%s)' % msg.strip()[:80].replace('`', "'"))
    return found


def main():
    files = sorted(sources())
    left = {} if '--from-scratch' in sys.argv else read_left()
    left = {f: r for f, r in left.items() if f in files}
    for step in range(60):
        close(left, files)
        write_left(left)
        ok, log = build()
        if ok:
            print('build passes: %d of %d files compiled, %d left out' % (len(files) - len(left), len(files), len(left)))
            return 0
        found = failures(log)
        other = found.pop('!other', None)
        if other or not found:
            print('\n'.join(sorted(other or [])) or log[-4000:])
            return 1
        for f, names in found.items():
            missing = sorted(n for n in names if not n.startswith('its errors'))
            rest = sorted(n for n in names if n.startswith('its errors'))
            left[f] = ('waits for ' + ', '.join(missing) if missing else '') + (
                ('; ' if missing else '') + rest[0] if rest else '')
        print('step %d: %d more left out, %d in all' % (step, len(found), len(left)), flush=True)
    return 1


if __name__ == '__main__':
    sys.exit(main())
