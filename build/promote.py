#!/usr/bin/env python3
"""Finds which held/ files compile now beside src/main/java, stubs/ and R, and (with --apply) git mv's them back.
Run from a worktree root after `mvn -o -q -B generate-sources` (it needs target/classes with the AAR classes and
target/generated-sources/r). Candidates: --part C3 (rows of ../shared/parts.tsv; several allowed), --all, or paths/prefixes
under held/ as arguments. Kotlin is compiled first (seeing the Java sources), then javac; failing candidates are
dropped until the rest compiles. Logs: target/promote/k*.log, j*.log (read them to see why a file fails).
--first stops after the first javac run: its log shows each file's own errors with every candidate present."""
import os, re, subprocess, sys, shutil
args=sys.argv[1:]
apply='--apply' in args; first='--first' in args; args=[a for a in args if a not in('--apply','--first')]
parts=[]; paths=[]; allc=False
i=0
while i<len(args):
    if args[i]=='--part': parts.append(args[i+1]); i+=2
    elif args[i]=='--all': allc=True; i+=1
    else: paths.append(args[i].removeprefix('held/')); i+=1
W=os.getcwd(); HELD=W+'/held'; SRC=W+'/src/main/java'; OUT=W+'/target/promote'
os.makedirs(OUT,exist_ok=True)
for f in os.listdir(OUT):
    if re.match(r'[kj]\d+\.log$',f): os.remove(os.path.join(OUT,f))
cpf=OUT+'/cp.txt'
if not os.path.exists(cpf):
    subprocess.run(['mvn','-o','-q','-B','dependency:build-classpath','-Dmdep.outputFile='+cpf,'-Dmdep.includeScope=compile'],cwd=W,check=True)
CP=[W+'/target/classes']+[p for p in open(cpf).read().strip().split(':') if p.endswith('.jar')]
m2=os.path.expanduser('~/.m2/repository/')
KC=[next((j for j in (m2+'org/jetbrains/kotlin/kotlin-compiler-embeddable/2.1.0/kotlin-compiler-embeddable-2.1.0.jar',
    m2+'org/jetbrains/kotlin/kotlin-compiler/2.1.0/kotlin-compiler-2.1.0.jar') if os.path.exists(j))),
    m2+'org/jetbrains/kotlin/kotlin-daemon-embeddable/2.1.0/kotlin-daemon-embeddable-2.1.0.jar',
    m2+'org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
    m2+'org/jetbrains/kotlin/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar',
    m2+'org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
    m2+'org/jetbrains/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar',
    m2+'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar',
    m2+'org/jetbrains/annotations/13.0/annotations-13.0.jar']
def walk(d):
    r=[]
    for dp,dn,fn in os.walk(d):
        r+=[os.path.join(dp,f) for f in fn if f.endswith(('.java','.kt'))]
    return r
base=walk(SRC)+walk(W+'/stubs')+walk(W+'/target/generated-sources/r')
cands=set()
held_all=[os.path.relpath(p,HELD) for p in walk(HELD) if not re.search(r'\.\d+\.(java|kt)$',p)]
if allc: cands=set(held_all)
if parts:
    for line in open(W+'/../shared/parts.tsv') if os.path.exists(W+'/../shared/parts.tsv') else open('/work/shared/parts.tsv'):
        c=line.rstrip('\n').split('\t')
        if c[0] in parts and c[-1] in held_all: cands.add(c[-1])
for p in paths:
    cands|={h for h in held_all if h==p or h.startswith(p.rstrip('/')+'/')}
print('candidates',len(cands),flush=True)
def errfiles(out):
    bad=set(); outside=[]
    for line in out.splitlines():
        m=re.match(r'^(?:e: )?(?:file://)?([^: ]+\.(?:java|kt)):\d+', line)
        if m and ('error' in line or line.startswith('e:')):
            p=m.group(1)
            if not p.startswith('/'): p=os.path.join(W,p)
            if p.startswith(HELD+'/'): bad.add(os.path.relpath(p,HELD))
            else: outside.append(line)
    return bad,outside
def run(kind,it):
    files=base+[HELD+'/'+c for c in cands]
    if kind=='k':
        shutil.rmtree(OUT+'/kout',ignore_errors=True)
        open(OUT+'/kargs','w').write('\n'.join(['-nowarn','-Xnullability-annotations=@android.annotation:warn','-no-stdlib','-no-reflect','-jvm-target','17','-cp',':'.join(CP),'-d',OUT+'/kout']+files))
        cmd=['java','-Xmx3g','-cp',':'.join(KC),'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','@'+OUT+'/kargs']
    else:
        shutil.rmtree(OUT+'/jout',ignore_errors=True)
        open(OUT+'/jargs','w').write('\n'.join(f for f in files if f.endswith('.java')))
        cmd=['javac','-J-Xmx3g','-nowarn','-Xmaxerrs','100000','-proc:none','-encoding','UTF-8','--release','17','-cp',':'.join(CP+[OUT+'/kout']),'-d',OUT+'/jout','@'+OUT+'/jargs']
    r=subprocess.run(cmd,capture_output=True,text=True)
    out=r.stdout+r.stderr
    open(f'{OUT}/{kind}{it}.log','w').write(out)
    return r.returncode,out
it=0; dropped=set()
while True:
    it+=1
    for kind in ('k','j'):
        rc,out=run(kind,it)
        bad,outside=errfiles(out)
        bad&=cands
        print(kind,it,'rc',rc,'dropped',len(bad),flush=True)
        if outside:
            print('ERRORS OUTSIDE held/ (src/main/java or stubs is broken):'); print('\n'.join(outside[:40])); sys.exit(2)
        if rc!=0 and not bad:
            print(out[-3000:]); sys.exit(2)
        if first and kind=='j':
            print('first javac log (every candidate present; each error is its file\'s own):',f'{OUT}/j{it}.log'); sys.exit(0)
        if bad:
            cands-=bad; dropped|=bad; break
    else:
        break
print('compile now:',len(cands),' still failing:',len(dropped))
open(OUT+'/compile.txt','w').write('\n'.join(sorted(cands)))
open(OUT+'/failing.txt','w').write('\n'.join(sorted(dropped)))
if apply:
    for c in sorted(cands):
        os.makedirs(os.path.dirname(SRC+'/'+c),exist_ok=True)
        subprocess.run(['git','mv',HELD+'/'+c,SRC+'/'+c],cwd=W,check=True)
    print('moved',len(cands))
