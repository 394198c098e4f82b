#!/usr/bin/env python3
"""Finds the sources that compile together and rewrites build-tools/excluded-sources.txt.

Run from the project root after `mvn -q generate-sources` (which unpacks the AARs and writes R):
Kotlin is compiled first with every Java source visible, then javac against the Kotlin classes, as in
the build; files with errors are left out and both steps run again until nothing fails."""
import glob, os, re, shutil, subprocess, sys, tempfile

base = os.getcwd()
m2 = os.path.expanduser('~/.m2/repository/')
kotlin = '2.2.0'
tmp = tempfile.mkdtemp(prefix='fixpoint')
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + tmp + '/cp.txt'], check=True)
cp = ':'.join([open(tmp + '/cp.txt').read().strip()] + glob.glob(base + '/target/aar/*/classes.jar'))
kcp = ':'.join(glob.glob(m2 + 'org/jetbrains/kotlin/kotlin-compiler-embeddable/%s/*.jar' % kotlin) +
               glob.glob(m2 + 'org/jetbrains/kotlin/kotlin-stdlib/%s/kotlin-stdlib-%s.jar' % (kotlin, kotlin)) +
               glob.glob(m2 + 'org/jetbrains/kotlin/kotlin-script-runtime/%s/*.jar' % kotlin) +
               glob.glob(m2 + 'org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar')[:1] +
               glob.glob(m2 + 'org/jetbrains/kotlin/kotlin-daemon-embeddable/%s/*.jar' % kotlin) +
               glob.glob(m2 + 'org/jetbrains/intellij/deps/trove4j/*/*.jar') +
               glob.glob(m2 + 'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar') +
               glob.glob(m2 + 'org/jetbrains/annotations/13.0/*.jar'))
gen = glob.glob(base + '/target/staged-src/gen/**/*.java', recursive=True)
sources = sorted(os.path.relpath(p, base) for root in ('src/main/java', 'stubs')
                 for p in glob.glob(base + '/' + root + '/**/*.*', recursive=True) if p.endswith(('.java', '.kt')))
excluded = {f for f in sources if re.search(r'\.\d+\.(java|kt)$', f)}


def failing(text, ext):
    pattern = r'^((?:' + re.escape(base) + r'/)?(?:src|stubs)/\S+?\.' + ext + r'):\d+(?::\d+)?: error'
    return {os.path.relpath(os.path.join(base, m.group(1)), base) for m in re.finditer(pattern, text, re.M)}


while True:
    included = [f for f in sources if f not in excluded]
    shutil.rmtree(tmp + '/k', ignore_errors=True)
    shutil.rmtree(tmp + '/j', ignore_errors=True)
    bad = set()
    if any(f.endswith('.kt') for f in included):
        r = subprocess.run(['java', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                            '-jvm-target', '17', '-Xjvm-default=all', '-Xnullability-annotations=@android.annotation:warn',
                            '-d', tmp + '/k', '-cp', cp] + included + gen, capture_output=True, text=True)
        bad = failing(r.stderr, 'kt')
    if not bad:
        open(tmp + '/srcs.txt', 'w').write('\n'.join([f for f in included if f.endswith('.java')] + gen))
        r = subprocess.run(['javac', '-nowarn', '-proc:none', '-Xmaxerrs', '1000000', '-d', tmp + '/j',
                            '-cp', cp + ':' + tmp + '/k', '@' + tmp + '/srcs.txt'], capture_output=True, text=True)
        bad = failing(r.stderr, 'java')
    print('compiling: %d, failing: %d' % (len(included), len(bad)), file=sys.stderr)
    if not bad:
        break
    excluded |= bad
with open('build-tools/excluded-sources.txt', 'w') as out:
    out.write('# Sources not yet in the build (build-tools/prepare.py leaves them out): what they name is still missing.\n')
    out.write('# Written by build-tools/fixpoint.py.\n')
    out.write(''.join(f + '\n' for f in sorted(set(sources) - set(included))))
shutil.rmtree(tmp, ignore_errors=True)
