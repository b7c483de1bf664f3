#!/usr/bin/env python3
"""Developer tool: recomputes the pom's list of source files left out of compilation.
Compiles everything (javac, the pom's class path), leaves out each file with an error, and repeats
until the rest compiles; then writes the list into pom.xml between its excludes tags.
Run from the project root after `mvn generate-sources dependency:build-classpath
-Dmdep.outputFile=target/cp.txt`."""
import os, re, subprocess, sys

root = os.getcwd()
cp = open("target/cp.txt").read().strip() + os.pathsep + "target/classes"
sources = []
for base in ["src/main/java", "stubs/lib", "target/generated-sources/r"]:
    for d, _, files in os.walk(base):
        sources += [os.path.join(d, f) for f in files if f.endswith(".java")]
first = [s for s in sources if s.startswith("src/main/java")]
left_out = set()
while True:
    todo = [s for s in sources if s not in left_out]
    open("target/sources.txt", "w").write("\n".join(todo))
    r = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "100000", "-proc:none", "-implicit:none",
                        "-d", "target/excl-out", "-cp", cp, "@target/sources.txt"],
                       capture_output=True, text=True)
    bad = set(re.findall(r"^(\S+\.java):\d+: error", r.stderr, re.M))
    bad = {os.path.relpath(b, root) for b in bad}
    if not bad:
        break
    if not bad <= set(first):
        sys.stderr.write("errors outside the first commit's files:\n" + "\n".join(sorted(bad - set(first))) + "\n")
        sys.stderr.write(r.stderr[:5000])
        sys.exit(1)
    left_out |= bad
rel = sorted(os.path.relpath(s, "src/main/java") for s in left_out)
pom = open("pom.xml").read()
block = "".join("            <exclude>%s</exclude>\n" % s for s in rel)
pom = re.sub(r"(<excludes>\n(?:\s*<!--.*-->\n)?)(?:\s*<exclude>.*</exclude>\n)*", lambda m: m.group(1) + block, pom)
open("pom.xml", "w").write(pom)
print("%d files left out" % len(rel))
