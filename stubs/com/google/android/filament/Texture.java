package com.google.android.filament;

import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

/**
 * STAND-IN for Filament's Texture: only the members the app calls. It uploads nothing; it keeps
 * its size and format and a copy of the pixels given for level 0, so a test can read them.
 */
public class Texture {
    public enum Sampler { SAMPLER_2D }

    public enum InternalFormat { RGBA8, SRGB8_A8 }

    public enum Format { RGBA }

    public enum Type { UBYTE }

    public static class Usage {
        public static final int SAMPLEABLE = 0x10;

        private Usage() {
        }
    }

    public static class PixelBufferDescriptor {
        public Buffer storage;
        public Format format;
        public Type type;

        public PixelBufferDescriptor(Buffer storage, Format format, Type type) {
            this.storage = storage;
            this.format = format;
            this.type = type;
        }
    }

    public static class Builder {
        private int width = 1;
        private int height = 1;
        private int levels = 1;
        private int usage;
        private Sampler sampler = Sampler.SAMPLER_2D;
        private InternalFormat format = InternalFormat.RGBA8;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder levels(int levels) {
            this.levels = levels;
            return this;
        }

        public Builder sampler(Sampler target) {
            this.sampler = target;
            return this;
        }

        public Builder format(InternalFormat format) {
            this.format = format;
            return this;
        }

        public Builder usage(int flags) {
            this.usage = flags;
            return this;
        }

        public Texture build(Engine engine) {
            Texture texture = new Texture(width, height, levels, format);
            engine.textures.add(texture);
            return texture;
        }
    }

    private final int width;
    private final int height;
    private final int levels;
    private final InternalFormat format;
    private byte[] pixels;

    private Texture(int width, int height, int levels, InternalFormat format) {
        this.width = width;
        this.height = height;
        this.levels = levels;
        this.format = format;
    }

    public int getWidth(int level) {
        return Math.max(1, width >> level);
    }

    public int getHeight(int level) {
        return Math.max(1, height >> level);
    }

    public int getLevels() {
        return levels;
    }

    public InternalFormat getFormat() {
        return format;
    }

    /** Refuses, as Filament does, a buffer holding fewer bytes than the level needs (4 a pixel). */
    public void setImage(Engine engine, int level, PixelBufferDescriptor buffer) {
        int needed = getWidth(level) * getHeight(level) * 4;
        ByteBuffer bytes = ((ByteBuffer) buffer.storage).duplicate();
        if (bytes.remaining() < needed) {
            throw new BufferOverflowException();
        }
        byte[] copy = new byte[needed];
        bytes.get(copy);
        if (level == 0) {
            pixels = copy;
        }
    }

    /** Stand-in only: the RGBA bytes given for level 0, row by row, or null before setImage. */
    public byte[] getPixels() {
        return pixels;
    }
}
