#!/usr/bin/env python3
"""Recomputes the lists in app/pom.xml of what the build compiles: the Java files left out (EXCLUDES) and
the Kotlin files taken in (KOTLIN), i.e. what does not compile yet and what does.

Run from the project's root after 'mvn test-compile' has run once (it needs ~/.m2 filled and
android-libs/target). It runs aapt through Maven, then compiles with kotlinc and javac again and again,
leaving out each file that has an error or needs a class that is left out, until the rest compiles.
"""
import glob, os, re, shutil, subprocess, sys, tempfile

ROOTS = ['src/main/java', 'stubs/java']
POM = 'app/pom.xml'
GEN = 'app/target/generated-sources/r'
M2 = os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin/')

def classpath(tmp):
    # Maven's aapt step makes R; with the Kotlin list emptied first, nothing is compiled
    pom = open(POM).read()
    open(POM, 'w').write(re.sub(r'(<!-- KOTLIN BEGIN -->\n).*?(\s*<!-- KOTLIN END -->)', r'\1\2', pom, flags=re.S))
    out = os.path.join(tmp, 'cp.txt')
    subprocess.run(['mvn', '-B', '-q', '-ntp', '-Dmaven.main.skip=true', '-Dmaven.test.skip=true', 'test-compile',
                    'dependency:build-classpath', '-Dmdep.includeScope=compile', '-Dmdep.outputFile=' + out], check=True)
    return ':'.join(p for p in open(out).read().strip().split(':') if p.endswith('.jar'))

def kotlinc(tmp, cp, files, out):
    version = re.search(r'<kotlin.version>(.*?)<', open('pom.xml').read()).group(1)
    jars = [glob.glob(M2 + '%s/%s/*.jar' % (a, version))[0] for a in
            ('kotlin-compiler-embeddable', 'kotlin-stdlib', 'kotlin-script-runtime', 'kotlin-daemon-embeddable')]
    jars += sorted(glob.glob(M2 + 'kotlin-reflect/*/*.jar'))[-1:]
    jars += sorted(glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/annotations/*/*.jar')))[-1:]
    jars += glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/intellij/deps/trove4j/*/*.jar'))
    jars += glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar'))[:1]
    shutil.rmtree(out, ignore_errors=True)
    res = subprocess.run(['java', '-cp', ':'.join(jars), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                          '-no-reflect', '-cp', cp, '-d', out, '-jvm-target', '1.8',
                          '-Xnullability-annotations=@android.annotation:warn',
                          '-Xjava-source-roots=' + ','.join(ROOTS + [GEN])] + files, capture_output=True, text=True)
    bad = set(os.path.relpath(m.group(1)[len('file://'):] if m.group(1).startswith('file://') else m.group(1))
              for m in re.finditer(r'^(?:e: )?(\S+\.kt):\d+:\d+:? (?:error|e:)', res.stdout + res.stderr, re.M))
    if res.returncode and not bad:
        sys.exit(res.stdout + res.stderr)
    return bad

def javac(tmp, cp, files, out):
    with open(os.path.join(tmp, 'src.txt'), 'w') as fh:
        fh.write('\n'.join(files + glob.glob(GEN + '/**/*.java', recursive=True)))
    shutil.rmtree(out, ignore_errors=True)
    res = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '--release', '8', '-Xmaxerrs',
                          '1000000', '-implicit:none', '-d', out, '-cp', cp, '@' + os.path.join(tmp, 'src.txt')],
                         capture_output=True, text=True)
    bad = set(os.path.relpath(m.group(1)) for m in re.finditer(r'^(\S+\.java):\d+: error', res.stdout + res.stderr, re.M))
    if res.returncode and not bad:
        sys.exit(res.stdout + res.stderr)
    return bad - set(glob.glob(GEN + '/**/*.java', recursive=True))

def own_classes(d):
    return set(os.path.relpath(f, d)[:-6].split('$')[0] for f in glob.glob(d + '/**/*.class', recursive=True))

def kotlin_needs(kout, cp):
    """Class files of the project that the Kotlin output refers to, by the .kt file that made them."""
    res = subprocess.run(['jdeps', '-v', '-cp', cp, kout], capture_output=True, text=True).stdout
    needs = {}
    for m in re.finditer(r'^\s+(\S+)\s+->\s+(\S+)\s+not found', res, re.M):
        needs.setdefault(m.group(1).split('$')[0].replace('.', '/'), set()).add(m.group(2))
    return needs

def main():
    tmp = tempfile.mkdtemp()
    cp = 'android-libs/target/classes:' + classpath(tmp)
    files = sorted(f for r in ROOTS for f in glob.glob(r + '/**/*.java', recursive=True))
    kts = sorted(f for r in ROOTS for f in glob.glob(r + '/**/*.kt', recursive=True))
    left_out = set(f for f in files if re.search(r'\.\d+\.java$', f))
    kt_out = set()
    kout, jout = os.path.join(tmp, 'kotlin'), os.path.join(tmp, 'java')
    while True:
        while True:
            todo = [f for f in kts if f not in kt_out]
            bad = kotlinc(tmp, cp, todo, kout) if todo else set()
            print('kotlinc: %d files, %d with errors' % (len(todo), len(bad)), file=sys.stderr)
            if not bad:
                break
            kt_out |= bad
        todo = [f for f in files if f not in left_out]
        bad = javac(tmp, cp + ':' + kout, todo, jout)
        print('javac: %d files, %d with errors' % (len(todo), len(bad)), file=sys.stderr)
        left_out |= bad
        if bad:
            continue
        # a Kotlin class that needs a class javac did not make is left out too, and the Java that uses it
        made = own_classes(jout) | own_classes(kout)
        missing = set()
        for cls, needed in kotlin_needs(kout, cp + ':' + jout).items():
            if any(n.split('$')[0].replace('.', '/') not in made for n in needed):
                missing.add(cls)
        bad_kt = set()
        for f in kts:
            if f in kt_out:
                continue
            src = open(f).read()
            pkg = re.search(r'^package\s+([\w.]+)', src, re.M).group(1).replace('.', '/')
            names = set(re.findall(r'^(?:\w+\s+)*(?:class|object|interface)\s+(\w+)', src, re.M))
            names.add(os.path.basename(f)[:-3] + 'Kt')
            if any(pkg + '/' + n in missing for n in names):
                bad_kt.add(f)
        print('kotlin files needing left-out classes: %d' % len(bad_kt), file=sys.stderr)
        if not bad_kt:
            break
        kt_out |= bad_kt
    pom = open(POM).read()
    excl = []
    for f in sorted(left_out):
        root = next(r for r in ROOTS if f.startswith(r + '/'))
        excl.append('            <exclude>%s</exclude>' % f[len(root) + 1:])
    pom = re.sub(r'(<!-- EXCLUDES BEGIN.*?-->\n).*?(\s*<!-- EXCLUDES END -->)',
                 lambda m: m.group(1) + '\n'.join(excl) + m.group(2), pom, flags=re.S)
    kin = ['            <sourceDir>${project.basedir}/../%s</sourceDir>' % f for f in kts if f not in kt_out]
    pom = re.sub(r'(<!-- KOTLIN BEGIN -->\n).*?(\s*<!-- KOTLIN END -->)',
                 lambda m: m.group(1) + '\n'.join(kin) + m.group(2), pom, flags=re.S)
    open(POM, 'w').write(pom)
    print('%d of %d Java files left out, %d of %d Kotlin files in' % (len(left_out), len(files), len(kin), len(kts)),
          file=sys.stderr)

if __name__ == "__main__":
    main()
