#!/usr/bin/env python3
"""Flatten a dependency seed list into a pom, resolving like Gradle (highest version wins).

Why: Maven cannot take AndroidX transitive dependencies as they come. Their POMs pin [x,x] ranges that
conflict ("Could not resolve version conflict"), they often name an AAR-only artifact without
<type>aar</type> (Maven then asks for a .jar that does not exist), and Maven's nearest-wins would pick
older versions than the ones the libraries were built against (Gradle takes the highest).
What it does:
  1. writes a throw-away seed pom from DEPS (lines: 'scope group:artifact:version[:type]'),
  2. runs `mvn dependency:tree -Dverbose` (collection only, no jars downloaded), and pins every
     artifact to the highest version any path asks for (in dependencyManagement), repeating until
     nothing asks for more; range conflicts are pinned to one version per group from GROUPS,
  3. takes each artifact's real type from the <packaging> of its POM in ~/.m2 (aar or jar),
  4. writes the closure into POM between '<!-- BEGIN flat deps' and '<!-- END flat deps -->',
     each entry with exclusions *:* so that Maven resolves exactly that list, nothing more.
Usage: flatten.py DEPS GROUPS POM [TEST_POM]
"""
import json, os, re, subprocess, sys, tempfile
deps_file, groups_file, pom = sys.argv[1:4]
test_pom = sys.argv[4] if len(sys.argv) > 4 else None   # if given, test-only entries go there, as compile scope
GROUPV = json.load(open(groups_file))
def forced(g, a):
    """GROUPS json: 'group:artifact' -> version, or 'group' -> version for all its artifacts."""
    return GROUPV.get(f'{g}:{a}') or GROUPV.get(g)
M2 = os.path.expanduser('~/.m2/repository')

seed = []
for line in open(deps_file):
    line = line.split('#')[0].strip()
    if not line: continue
    scope, coord = line.split()
    p = coord.split(':')
    seed.append((scope, p[0], p[1], p[2], p[3] if len(p) > 3 else None))
seed_ga = {(g, a): v for _, g, a, v, _ in seed}

def vkey(v):
    v = v.strip('[]()').split(',')[0]
    main, _, qual = v.partition('-')
    nums = [int(x) if x.isdigit() else 0 for x in re.split(r'[.]', main)]
    nums += [0] * (5 - len(nums))
    q = qual.lower()
    qrank = 3 if not q else (0 if 'alpha' in q else 1 if 'beta' in q else 2 if 'rc' in q else 3)
    return nums + [qrank, q]

def pom_packaging(g, a, v):
    f = os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')
    try:
        s = open(f, encoding='utf-8', errors='replace').read()
    except OSError:
        # POM not fetched by the tree run (pin raised in the last round): ask the repository for it
        r = subprocess.run(['mvn', '-B', '-q', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get',
                            f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'], capture_output=True, text=True)
        try:
            s = open(f, encoding='utf-8', errors='replace').read()
        except OSError:
            print(f'WARNING: no POM for {g}:{a}:{v} in the repository; left out', file=sys.stderr)
            return 'pom'
    s = re.sub(r'<parent>.*?</parent>', '', s, flags=re.S)
    m = re.search(r'<packaging>\s*([\w-]+)\s*</packaging>', s)
    return m.group(1) if m else 'jar'

pins = {}
_decl = {}
def declared_deps(g, a, v):
    """(group, artifact, version) of the non-test, non-optional dependencies that the POM of g:a:v names."""
    k = (g, a, v)
    if k in _decl: return _decl[k]
    res = []
    f = os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')
    try:
        s = open(f, encoding='utf-8', errors='replace').read()
    except OSError:
        _decl[k] = res; return res
    props = dict(re.findall(r'<([\w.\-]+)>([^<${}]+)</\1>', (re.search(r'<properties>(.*?)</properties>', s, re.S) or [None, ''])[1] if re.search(r'<properties>', s) else ''))
    props['project.version'] = v
    body = re.sub(r'<dependencyManagement>.*?</dependencyManagement>', '', s, flags=re.S)
    body = re.sub(r'<build>.*?</build>', '', body, flags=re.S)
    body = re.sub(r'<profiles>.*?</profiles>', '', body, flags=re.S)
    for d in re.findall(r'<dependency>(.*?)</dependency>', body, re.S):
        gm = re.search(r'<groupId>\s*([^<\s]+)', d); am = re.search(r'<artifactId>\s*([^<\s]+)', d); vm = re.search(r'<version>\s*([^<\s]+)', d)
        if not (gm and am and vm): continue
        sc = re.search(r'<scope>\s*(\w+)', d)
        if sc and sc.group(1) in ('test', 'provided', 'system'): continue
        if re.search(r'<optional>\s*true', d): continue
        dv = vm.group(1)
        mm = re.fullmatch(r'\$\{([\w.\-]+)\}', dv)
        if mm: dv = props.get(mm.group(1), '')
        if not dv or '$' in dv: continue
        dg = gm.group(1).replace('${project.groupId}', g)
        res.append((dg, am.group(1), dv.strip('[]').split(',')[0]))
    _decl[k] = res
    return res
work = tempfile.mkdtemp(prefix='flat-', dir=os.environ.get('FLAT_TMP'))
seedpom = os.path.join(work, 'pom.xml')

def write_seed():
    deps = []
    for scope, g, a, v, t in seed:
        ty = f'<type>{t}</type>' if t else ''
        deps.append(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}<scope>{scope}</scope></dependency>')
    # dependencyManagement is keyed by type too: pin the jar and the aar form
    mg = [f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}</dependency>'
          for (g, a), v in sorted(pins.items()) for t in ('', '<type>aar</type>')]
    open(seedpom, 'w').write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>flat</groupId><artifactId>seed</artifactId><version>0</version>
<dependencyManagement><dependencies>{''.join(mg)}</dependencies></dependencyManagement>
<dependencies>{''.join(deps)}</dependencies></project>''')

NODE = re.compile(r'^\[INFO\] [| +\\-]*[+\\]- \(?([\w.\-]+):([\w.\-]+):(\w+):(?:([\w.\-]+):)?([^:\s]+):(\w+)(.*)$')
for it in range(100):
    write_seed()
    r = subprocess.run(['mvn', '-B', '-f', seedpom, 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    m = re.search(r'Could not resolve version conflict among \[(.*?)\] -> \[Help', out, re.S)
    if not m:
        m = re.search(r'No versions available for (\S+) within specified range()', out)
    if m:
        gas = set(re.findall(r'([\w.\-]+):([\w.\-]+):(?:jar|aar|pom):\[', m.group(1)))
        new = [(g, a) for g, a in gas if (g, a) not in pins]
        if not new:
            sys.exit('conflict I cannot pin:\n' + m.group(1)[:3000])
        for g, a in new:
            if not forced(g, a):
                sys.exit(f'no version for group {g} ({a}); add it to {groups_file}')
            pins[(g, a)] = forced(g, a)
        print('range-pinned', sorted(f'{g}:{a}' for g, a in new), file=sys.stderr)
        continue
    if r.returncode:
        sys.exit('dependency:tree failed:\n' + '\n'.join(l for l in out.splitlines() if 'ERROR' in l)[:4000])
    want = {}   # (g,a) -> highest version asked for
    nodes = {}  # (g,a,cl) -> best scope
    for line in out.splitlines():
        mm = NODE.match(line)
        if not mm: continue
        g, a, t, cl, v, sc, rest = mm.groups()
        for (dg, da, dv) in declared_deps(g, a, v):
            if (dg, da) not in want or vkey(dv) > vkey(want[(dg, da)]):
                want[(dg, da)] = dv
        if (g, a) not in want or vkey(v) > vkey(want[(g, a)]):
            want[(g, a)] = v
        rank = {'compile': 0, 'runtime': 0, 'provided': 1, 'system': 1, 'test': 2}
        if (g, a, cl) not in nodes or rank[sc] < rank[nodes[(g, a, cl)]]:
            nodes[(g, a, cl)] = sc
    # GROUPV wins for groups pinned there ('=' prefix means force); top-level seeds keep their version
    changed = []
    for (g, a), v in want.items():
        if (g, a) in seed_ga: continue
        f = forced(g, a)
        if f:
            if pins.get((g, a)) != f:
                pins[(g, a)] = f; changed.append(f'{g}:{a}:{f}')
            continue
        cur = pins.get((g, a))
        if cur is None or vkey(v) > vkey(cur):
            pins[(g, a)] = v; changed.append(f'{g}:{a}:{v}')
    if not changed:
        break
    print(f'round {it}: raised {len(changed)} pins', file=sys.stderr)

entries = []
for (g, a, cl), sc in sorted(nodes.items()):
    v = seed_ga.get((g, a)) or pins.get((g, a)) or want[(g, a)]
    pk = pom_packaging(g, a, v)
    if pk == 'pom':
        continue
    t = 'aar' if pk == 'aar' else 'jar'
    scope = {'runtime': 'compile'}.get(sc, sc)
    entries.append((g, a, v, t, cl, scope))
def write(path, ents, as_compile=False):
    lines = ['    <!-- BEGIN flat deps: generated by tools/flatten.py from deps.txt and groups.json; do not edit by hand -->']
    for g, a, v, t, cl, scope in ents:
        if as_compile: scope = 'compile'
        x = f'<classifier>{cl}</classifier>' if cl else ''
        ty = '<type>aar</type>' if t == 'aar' else ''
        sc = '' if scope == 'compile' else f'<scope>{scope}</scope>'
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}{x}{sc}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    lines.append('    <!-- END flat deps -->')
    s = open(path).read()
    if 'BEGIN flat deps' not in s:
        sys.exit('markers not found in ' + path)
    s = re.sub(r'    <!-- BEGIN flat deps.*?<!-- END flat deps -->', lambda _: '\n'.join(lines), s, flags=re.S)
    open(path, 'w').write(s)
    print(f'{path}: {len(ents)} dependencies ({sum(1 for e in ents if e[3]=="aar")} aar)', file=sys.stderr)

if test_pom:
    write(pom, [e for e in entries if e[5] != 'test'])
    write(test_pom, [e for e in entries if e[5] == 'test'], as_compile=True)
else:
    write(pom, entries)
print(f'pins: {len(pins)}', file=sys.stderr)
