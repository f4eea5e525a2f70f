#!/usr/bin/env python3
"""Writes the placeholder 3D models, src/main/assets/models/bodies/<id>.glb and
src/main/assets/models/garments/<shell>.glb: each one box (a body's height, or the part of the
body a shell covers) as a glTF 2.0 binary with one lit material. The shells' material has a
1x1 base-colour and normal texture, so that a glTF loader gives it the baseColorMap and normalMap
parameters the app binds its garment maps to. Run once from the project's root."""
import json, os, struct, zlib

BODIES = {"ava": (0.84, 0.38, 0.30), "ben": (0.26, 0.43, 0.75), "cara": (0.23, 0.59, 0.38),
          "deo": (0.50, 0.32, 0.67), "mara": (0.89, 0.59, 0.20), "rio": (0.16, 0.59, 0.63)}
# name: (width, bottom y, top y, depth) in metres, on a body 1.7 m tall standing at y = 0
SHELLS = {"t_shirt": (0.46, 1.00, 1.50, 0.30), "hoodie": (0.50, 0.95, 1.55, 0.34),
          "pants": (0.42, 0.05, 1.00, 0.28), "dress": (0.48, 0.50, 1.50, 0.32)}

def png(rgb):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 1, 1, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"\0" + bytes(rgb))) + chunk(b"IEND", b""))

def box(w, y0, y1, d):
    x, z = w / 2, d / 2
    faces = [((1, 0, 0), [(x, y0, z), (x, y0, -z), (x, y1, -z), (x, y1, z)]),
             ((-1, 0, 0), [(-x, y0, -z), (-x, y0, z), (-x, y1, z), (-x, y1, -z)]),
             ((0, 1, 0), [(-x, y1, z), (x, y1, z), (x, y1, -z), (-x, y1, -z)]),
             ((0, -1, 0), [(-x, y0, -z), (x, y0, -z), (x, y0, z), (-x, y0, z)]),
             ((0, 0, 1), [(-x, y0, z), (x, y0, z), (x, y1, z), (-x, y1, z)]),
             ((0, 0, -1), [(x, y0, -z), (-x, y0, -z), (-x, y1, -z), (x, y1, -z)])]
    pos, nor, uv, idx = [], [], [], []
    for n, quad in faces:
        base = len(pos)
        pos += quad
        nor += [n] * 4
        uv += [(0, 1), (1, 1), (1, 0), (0, 0)]
        idx += [base, base + 1, base + 2, base, base + 2, base + 3]
    return pos, nor, uv, idx

def glb(name, geometry, colour, textured):
    pos, nor, uv, idx = geometry
    parts = [b"".join(struct.pack("<3f", *p) for p in pos), b"".join(struct.pack("<3f", *n) for n in nor),
             b"".join(struct.pack("<2f", *t) for t in uv), b"".join(struct.pack("<H", i) for i in idx)]
    if textured:
        parts += [png((255, 255, 255)), png((128, 128, 255))]
    binary, views = b"", []
    for i, part in enumerate(parts):
        view = {"buffer": 0, "byteOffset": len(binary), "byteLength": len(part)}
        if i < 3:
            view["target"] = 34962
        elif i == 3:
            view["target"] = 34963
        views.append(view)
        binary += part + b"\0" * (-len(part) % 4)
    material = {"name": name, "pbrMetallicRoughness": {"baseColorFactor": list(colour) + [1.0],
                                                       "metallicFactor": 0.0, "roughnessFactor": 0.8}}
    doc = {"asset": {"version": "2.0", "generator": "scripts/placeholder-models.py"},
           "scene": 0, "scenes": [{"nodes": [0]}], "nodes": [{"name": name, "mesh": 0}],
           "meshes": [{"name": name, "primitives": [{"attributes": {"POSITION": 0, "NORMAL": 1, "TEXCOORD_0": 2},
                                                     "indices": 3, "material": 0}]}],
           "materials": [material], "buffers": [{"byteLength": len(binary)}], "bufferViews": views,
           "accessors": [
               {"bufferView": 0, "componentType": 5126, "count": len(pos), "type": "VEC3",
                "min": [min(p[k] for p in pos) for k in range(3)], "max": [max(p[k] for p in pos) for k in range(3)]},
               {"bufferView": 1, "componentType": 5126, "count": len(nor), "type": "VEC3"},
               {"bufferView": 2, "componentType": 5126, "count": len(uv), "type": "VEC2"},
               {"bufferView": 3, "componentType": 5123, "count": len(idx), "type": "SCALAR"}]}
    if textured:
        doc["images"] = [{"bufferView": 4, "mimeType": "image/png"}, {"bufferView": 5, "mimeType": "image/png"}]
        doc["samplers"] = [{}]
        doc["textures"] = [{"source": 0, "sampler": 0}, {"source": 1, "sampler": 0}]
        material["pbrMetallicRoughness"]["baseColorTexture"] = {"index": 0}
        material["normalTexture"] = {"index": 1}
    text = json.dumps(doc, separators=(",", ":")).encode()
    text += b" " * (-len(text) % 4)
    chunks = struct.pack("<I4s", len(text), b"JSON") + text + struct.pack("<I4s", len(binary), b"BIN\0") + binary
    return struct.pack("<4sII", b"glTF", 2, 12 + len(chunks)) + chunks

def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)

for avatar, colour in BODIES.items():
    write(f"src/main/assets/models/bodies/{avatar}.glb", glb(avatar, box(0.40, 0.0, 1.70, 0.24), colour, False))
for shell, (w, y0, y1, d) in SHELLS.items():
    write(f"src/main/assets/models/garments/{shell}.glb", glb(shell, box(w, y0, y1, d), (1.0, 1.0, 1.0), True))
