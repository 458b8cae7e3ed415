"""Writes public.xml and ids.xml so that aapt gives each resource of res/ the id that R.java gives it.

Usage: public.py R.java RES_DIR OUT_VALUES_DIR. Only resources that exist in RES_DIR are pinned (aapt
refuses a <public> for one that does not exist); every id of R.java is defined and pinned.
"""
import os
import re
import sys

r_java, res, out = sys.argv[1:4]
pinned = {}
kind = None
for line in open(r_java, encoding="utf-8"):
    m = re.search(r"class (\w+) \{", line)
    if m:
        kind = m.group(1)
    m = re.search(r"int (\w+) = (\d+);", line)
    if m and kind != "styleable":
        pinned.setdefault(kind, {})[m.group(1)] = int(m.group(2))

present = {"id": {name: name for name in pinned.get("id", {})}}
tags = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
        "array": "array", "string-array": "array", "integer-array": "array"}
for folder in os.listdir(res):
    kind = folder.split("-")[0]
    for file in os.listdir(os.path.join(res, folder)):
        text = open(os.path.join(res, folder, file), encoding="utf-8", errors="replace").read()
        if kind != "values":
            present.setdefault(kind, {})[file.split(".")[0]] = file.split(".")[0]
            continue
        for tag, name in re.findall(r"<([\w-]+)\s+name=\"([\w.]+)\"", text):
            if tag in tags:
                present.setdefault(tags[tag], {})[name.replace(".", "_")] = name
        for type_, name in re.findall(r"<item\s+type=\"(\w+)\"\s+name=\"(\w+)\"", text):
            present.setdefault(type_, {})[name] = name

with open(os.path.join(out, "ids.xml"), "w", encoding="utf-8") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for name in sorted(pinned.get("id", {})):
        f.write(f"    <item type=\"id\" name=\"{name}\"/>\n")
    f.write("</resources>\n")
with open(os.path.join(out, "public.xml"), "w", encoding="utf-8") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for kind in sorted(pinned):
        for name, value in sorted(pinned[kind].items(), key=lambda e: e[1]):
            if name in present.get(kind, {}):
                real = present[kind][name]
                f.write(f"    <public type=\"{kind}\" name=\"{real}\" id=\"0x{value:08x}\"/>\n")
    f.write("</resources>\n")
