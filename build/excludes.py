#!/usr/bin/env python3
"""Recomputes pom.xml's exclude list: the first-commit files that do not compile yet.

Run from the project root after `mvn -B -q generate-sources` (AAR classes in target/classes, R generated):
  python3 build/excludes.py          # rewrites the list between <!-- excludes --> and <!-- /excludes -->
It compiles everything with javac, drops the first-commit files that have errors, and repeats until the rest
compiles. Errors in files that are not first-commit files are printed and make it exit 1.
"""
import os, re, subprocess, sys, tempfile

ROOTS = ["src/main/java", "stubs/java", "target/generated-sources/r"]
# older copies of classes that stand twice: one copy is built (README, "Left out of the build")
OLDER = {"src/main/java/com/telrelix/huiservers/pay/chinaums/UnifyPayResultActivity.java"}


def main():
    subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=target/cp.txt",
                    "-Dmdep.includeScope=compile"], check=True, stdout=subprocess.DEVNULL)
    jars = [p for p in open("target/cp.txt").read().strip().split(":") if p.endswith(".jar")]
    cp = ":".join(["target/classes"] + jars)
    first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True,
                           check=True).stdout.split()[-1]
    firsts = set(subprocess.run(["git", "ls-tree", "-r", "--name-only", first], capture_output=True, text=True,
                                check=True).stdout.split())
    files = sorted(os.path.join(d, f) for root in ROOTS if os.path.isdir(root)
                   for d, _, fs in os.walk(root) for f in fs if f.endswith(".java"))
    excluded = set(OLDER)
    out = tempfile.mkdtemp()
    while True:
        todo = [f for f in files if f not in excluded]
        with open(os.path.join(out, "args"), "w") as a:
            a.write("\n".join(todo))
        r = subprocess.run(["javac", "-d", out, "-proc:none", "-implicit:none", "-nowarn", "-encoding", "UTF-8",
                            "-Xmaxerrs", "100000", "-cp", cp, "@" + os.path.join(out, "args")],
                           capture_output=True, text=True)
        bad = set(m.group(1) for m in re.finditer(r"^(\S+\.java):\d+: error:", r.stderr, re.M))
        if r.returncode == 0 and not bad:
            break
        if not bad:
            print(r.stderr); return 1
        others = sorted(b for b in bad if b not in firsts)
        if others:
            print(r.stderr[-20000:])
            print("errors in files that are not first-commit files:\n  " + "\n  ".join(others))
            return 1
        excluded |= bad
        print(f"excluding {len(bad)} more ({len(excluded)} in all)", flush=True)
    pom = open("pom.xml").read()
    items = "".join(f"            <exclude>{f[len('src/main/java/'):]}</exclude>\n" for f in sorted(excluded))
    pom = re.sub(r"(<!-- excludes:[^\n]*\n)(.*?)(\s*<!-- /excludes -->)", lambda m: m.group(1) + items.rstrip("\n") + m.group(3),
                 pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    print(f"{len(excluded)} first-commit files excluded, {len(files) - len(excluded)} files compile")
    return 0


if __name__ == "__main__":
    sys.exit(main())
