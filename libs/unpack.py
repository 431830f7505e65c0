#!/usr/bin/env python3
"""Unpacks each .aar in <target>/aars: the classes of classes.jar and libs/*.jar into
<target>/classes, the archive's res/ into <target>/res/<archive name>/res."""
import io, os, sys, zipfile

target = sys.argv[1]
classes = os.path.join(target, 'classes')
for name in sorted(os.listdir(os.path.join(target, 'aars'))):
    if not name.endswith('.aar'):
        continue
    with zipfile.ZipFile(os.path.join(target, 'aars', name)) as aar:
        for entry in aar.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                    jar.extractall(classes, [e for e in jar.namelist() if not e.startswith('META-INF/')])
            elif entry.startswith('res/') and not entry.endswith('/'):
                aar.extract(entry, os.path.join(target, 'res', name[:-4]))
