#!/usr/bin/env python3
"""Recomputes app/pom.xml's exclude list: the source files that do not compile yet.

Run from the project's root after 'mvn test-compile' has built android-libs (it reads the class path
from target/ and the AARs' res/ from android-libs/target/aar). It compiles src/main/java and stubs/java
with javac again and again, leaving out each file that has an error, until the rest compiles; then it
writes the files left out between the EXCLUDES markers of app/pom.xml.
"""
import glob, os, re, shutil, subprocess, sys, tempfile

ROOTS = ['src/main/java', 'stubs/java']
POM = 'app/pom.xml'

def classpath(tmp):
    # app/target/classes then holds only what kotlinc made from the .kt files the pom lists
    shutil.rmtree('app/target/classes', ignore_errors=True)
    out = os.path.join(tmp, 'cp.txt')
    subprocess.run(['mvn', '-B', '-q', '-ntp', '-Dmaven.main.skip=true', '-Dmaven.test.skip=true', 'test-compile', 'dependency:build-classpath',
                    '-Dmdep.includeScope=compile', '-Dmdep.outputFile=' + out], check=True)
    return ':'.join(p for p in open(out).read().strip().split(':') if p.endswith('.jar') or os.path.isdir(p))

def main():
    tmp = tempfile.mkdtemp()
    cp = 'android-libs/target/classes:app/target/classes:' + classpath(tmp)
    gen = 'app/target/generated-sources/r'
    files = sorted(f for r in ROOTS for f in glob.glob(r + '/**/*.java', recursive=True))
    left_out = set(f for f in files if re.search(r'\.\d+\.java$', f))
    while True:
        todo = [f for f in files if f not in left_out] + glob.glob(gen + '/**/*.java', recursive=True)
        with open(os.path.join(tmp, 'src.txt'), 'w') as fh:
            fh.write('\n'.join(todo))
        res = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '--release', '8', '-Xmaxerrs',
                              '1000000', '-implicit:none', '-d', os.path.join(tmp, 'classes'), '-cp', cp,
                              '@' + os.path.join(tmp, 'src.txt')], capture_output=True, text=True)
        bad = set()
        for m in re.finditer(r'^(\S+\.java):\d+: error', res.stdout + res.stderr, re.M):
            bad.add(os.path.relpath(m.group(1)))
        bad -= set(glob.glob(gen + '/**/*.java', recursive=True))
        print('compiled %d files, %d with errors' % (len(todo), len(bad)), file=sys.stderr)
        if not bad:
            if res.returncode:
                sys.exit(res.stdout + res.stderr)
            break
        left_out |= bad
    lines = []
    for f in sorted(left_out):
        root = next(r for r in ROOTS if f.startswith(r + '/'))
        lines.append('            <exclude>%s</exclude>' % f[len(root) + 1:])
    pom = open(POM).read()
    pom = re.sub(r'(<!-- EXCLUDES BEGIN.*?-->\n).*?(\s*<!-- EXCLUDES END -->)',
                 lambda m: m.group(1) + '\n'.join(lines) + m.group(2), pom, flags=re.S)
    open(POM, 'w').write(pom)
    print('%d of %d files left out' % (len(left_out), len(files)), file=sys.stderr)

main()
