#!/usr/bin/env python3
"""Writes the placeholder avatar pictures, src/main/assets/avatars/<id>.webp: a solid figure
(head, body, legs) on a plain background, one colour per avatar. The files hold PNG data (no WebP
writer here); BitmapFactory reads them by their content, whatever the name says. Run once from
the project's root."""
import os, struct, zlib

W, H = 240, 320
BACKGROUND = (236, 233, 228)
COLOURS = {
    "ava": (214, 96, 77), "ben": (66, 110, 190), "cara": (58, 150, 96),
    "deo": (128, 82, 170), "mara": (226, 150, 50), "rio": (40, 150, 160),
}

def figure(x, y):
    if (x - 120) ** 2 + (y - 62) ** 2 <= 34 ** 2:  # head
        return True
    if 72 <= x < 168 and 104 <= y < 200:  # body
        return True
    if 40 <= x < 200 and 104 <= y < 128:  # shoulders and arms
        return True
    return 200 <= y < 300 and (80 <= x < 114 or 126 <= x < 160)  # legs

def png(colour):
    rows = b"".join(b"\0" + bytes(1 if figure(x, y) else 0 for x in range(W)) for y in range(H))
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    palette = bytes(BACKGROUND) + bytes(colour)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", W, H, 8, 3, 0, 0, 0))
            + chunk(b"PLTE", palette) + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))

os.makedirs("src/main/assets/avatars", exist_ok=True)
for name, colour in COLOURS.items():
    with open(f"src/main/assets/avatars/{name}.webp", "wb") as f:
        f.write(png(colour))
