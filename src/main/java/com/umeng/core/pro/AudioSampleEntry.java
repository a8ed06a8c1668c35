/*
 * Serializes an audio sample-entry box: writeTo emits the inherited header, then a fixed audio
 * body whose length depends on soundVersion, then the child boxes. getSize must predict the same
 * total. Callers set the public fields before writing. soundVersion 0 gives a 28-byte body, 1 adds
 * four 32-bit packet fields, and 2 adds those plus 20 bytes taken from extraBytes.
 */
package com.umeng.core.pro;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class AudioSampleEntry extends SampleEntry {
    public long bytesPerSample;
    public long bytesPerFrame;
    public long bytesPerPacket;
    public long samplesPerPacket;
    public int packetSize;
    public int compressionId;
    public int soundVersion;
    public long sampleRate;
    public int sampleSize;
    public int channelCount;
    public int revisionLevel;
    public long vendor;

    public byte[] extraBytes;

    public AudioSampleEntry(String type) {
        super(type);
    }

    @Override
    public void writeTo(WritableByteChannel wbc) throws IOException {
        wbc.write(this.getHeader());
        // The body is 6 reserved bytes plus 22 bytes of fixed fields, and versions 1 and 2 add 16
        // and 36 bytes. getSize uses the same arithmetic, so the two must change together.
        int sz = 28;
        if (this.soundVersion == 1) {
            sz += 16;
        }

        if (this.soundVersion == 2) {
            sz += 36;
        }

        ByteBuffer bb = ByteBuffer.allocate(sz);
        ((Buffer) bb).position(6);
        ByteBufferWriter.writeUInt16(bb, this.dataReferenceIndex);
        ByteBufferWriter.writeUInt16(bb, this.soundVersion);
        ByteBufferWriter.writeUInt16(bb, this.revisionLevel);
        ByteBufferWriter.writeUInt32(bb, this.vendor);
        ByteBufferWriter.writeUInt16(bb, this.channelCount);
        ByteBufferWriter.writeUInt16(bb, this.sampleSize);
        ByteBufferWriter.writeUInt16(bb, this.compressionId);
        ByteBufferWriter.writeUInt16(bb, this.packetSize);
        // Most types store the rate as 16.16 fixed point, so 44100 is written as 44100 << 16,
        // while the "mlpa" type writes the raw value.
        if (this.type.equals("mlpa")) {
            ByteBufferWriter.writeUInt32(bb, this.getSampleRate());
        } else {
            ByteBufferWriter.writeUInt32(bb, this.getSampleRate() << 16);
        }

        if (this.soundVersion == 1) {
            ByteBufferWriter.writeUInt32(bb, this.samplesPerPacket);
            ByteBufferWriter.writeUInt32(bb, this.bytesPerPacket);
            ByteBufferWriter.writeUInt32(bb, this.bytesPerFrame);
            ByteBufferWriter.writeUInt32(bb, this.bytesPerSample);
        }

        if (this.soundVersion == 2) {
            ByteBufferWriter.writeUInt32(bb, this.samplesPerPacket);
            ByteBufferWriter.writeUInt32(bb, this.bytesPerPacket);
            ByteBufferWriter.writeUInt32(bb, this.bytesPerFrame);
            ByteBufferWriter.writeUInt32(bb, this.bytesPerSample);
            // Only 20 bytes remain after the four version-2 fields, so extraBytes must be non-null
            // and at most 20 bytes or put throws. A shorter array leaves zero padding.
            bb.put(this.extraBytes);
        }

        // Rewinding sends the whole buffer from offset 0, including the reserved zeros.
        wbc.write((ByteBuffer) ((Buffer) bb).rewind());
        this.writeContainer(wbc);
    }

    @Override
    public long getSize() {
        int lsd = 28;
        if (this.soundVersion == 1) {
            lsd += 16;
        }

        if (this.soundVersion == 2) {
            lsd += 36;
        }

        long sizeCore = (long)lsd + this.getContainerSize();
        // Adds an 8-byte header unless largeBox is set or the total would reach 2^32, in which
        // case it adds 16. For example, version 0 with no children gives 28 + 0 + 8 = 36.
        long sizeTop = sizeCore + (long)(!this.largeBox && sizeCore + 8L < 4294967296L ? 8 : 16);
        return sizeTop;
    }

    public int getChannelCount() {
        return this.channelCount;
    }

    public long getSampleRate() {
        return this.sampleRate;
    }

    public void setSampleRate(long sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setChannelCount(int s) {
        this.channelCount = s;
    }

    public void setSampleSize(int s) {
        this.sampleSize = s;
    }

    @Override
    public String toString() {
        return "AudioSampleEntry{bytesPerSample=" + this.bytesPerSample + ", bytesPerFrame=" + this.bytesPerFrame + ", bytesPerPacket=" + this.bytesPerPacket + ", samplesPerPacket=" + this.samplesPerPacket + ", packetSize=" + this.packetSize + ", compressionId=" + this.compressionId + ", soundVersion=" + this.soundVersion + ", sampleRate=" + this.sampleRate + ", sampleSize=" + this.sampleSize + ", channelCount=" + this.channelCount +", boxes=" + this.getBoxes() + '}';
    }
}
