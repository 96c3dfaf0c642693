#!/usr/bin/env python3
"""Run by exec-maven-plugin in generate-sources: links every .java/.kt file of src/main/java and
stubs/src into <builddir>/java-src, less the paths that the exclusion list (tools/excluded-sources.txt) names (one glob
a line, relative to src/main/java; '#' starts a comment). kotlinc and javac both compile that
folder, so a file that cannot compile stays out of both.
A developer's own build may name another list instead (-DsourceExcludes=FILE).
usage: sources.py <basedir> <builddir> <exclusion list>"""
import fnmatch, os, shutil, sys

base, out = sys.argv[1], os.path.join(sys.argv[2], 'java-src')
patterns = []
for listing in sys.argv[3:4]:
    if os.path.isfile(listing):
        for line in open(listing, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                patterns.append(line)
shutil.rmtree(out, ignore_errors=True)
count = 0
for root, excluding in ((os.path.join(base, 'src', 'main', 'java'), True), (os.path.join(base, 'stubs', 'src'), False)):
    for d, _, files in os.walk(root):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            rel = os.path.relpath(os.path.join(d, f), root)
            if excluding and any(fnmatch.fnmatchcase(rel, p) for p in patterns):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(d, f), os.path.join(out, rel))
            count += 1
print(f'sources: {count} files linked into {out}')
