/*
 * Reads bit fields from a byte buffer, starting at the buffer position captured at construction.
 * bitOffset counts the bits consumed since then, and each readBits call moves the buffer position
 * to the first byte not yet fully consumed.
 */
package com.umeng.core.pro;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BitReader {
    public ByteBuffer buffer;
    public int bitOffset;
    public int startPosition;

    public BitReader(ByteBuffer buffer) {
        this.buffer = buffer;
        this.startPosition = buffer.position();
    }

    public int getRemainingBits() {
        // Total bits up to the limit, minus the bits already consumed.
        return (buffer.limit() * 8) - bitOffset;
    }

    // Reads the given number of bits, most significant first, across byte boundaries.
    public int readBits(int bits) {
        int result = 0;
        int lowOffset = bitOffset / 8;
        int value = buffer.get(startPosition + lowOffset);
        // Bytes are signed, so adding 256 maps them to 0..255.
        if (value < 0) {
            value = value + 256;
        }
        // Bits left in the current byte.
        int rest = 8 - bitOffset % 8;

        // Reads spanning a byte boundary split in two. For example, with bitOffset 3 and bits 7,
        // rest is 5: it reads 5 bits, then 2, and returns (high << 2) + low.
        if (bits > rest) {
            int highPart = readBits(rest);
            result = (highPart << (bits - rest)) + readBits(bits - rest);
        } else {
            result = ((value << (bitOffset % 8)) & 0xff) >> ((bitOffset % 8) + (rest - bits));
            bitOffset = bitOffset + bits;
        }
        ((Buffer) buffer).position(startPosition + (int) Math.ceil(bitOffset / 8.0));


        return result;
    }

    public boolean readBoolean() {
        return readBits(1) == 1;
    }
}
