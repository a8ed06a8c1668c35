/*
 * Static big-endian decoders that read unsigned integers, fixed-point numbers and short strings
 * from a ByteBuffer, each moving the buffer's position past the bytes it consumes. Wider readers
 * reuse narrower ones: readUInt24 builds on readUInt16, and readUInt64 on two readUInt32 calls.
 */
package com.umeng.core.pro;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class ByteBufferReader {

    /**
     * Maps a signed byte to 0..255; for example -1 becomes 256 + -1 = 255.
     */
    public static int toUnsigned(byte b) {
        if (b < 0) {
            return 256 + b;
        } else {
            return b;
        }
    }

    public static int readUInt8(ByteBuffer in) {
        return toUnsigned(in.get());
    }

    public static int readUInt16(ByteBuffer in) {
        int retVal = 0;
        retVal += toUnsigned(in.get()) << 8;
        retVal += toUnsigned(in.get());
        return retVal;
    }

    public static int readUInt24(ByteBuffer in) {
        int retVal = 0;
        retVal += readUInt16(in) << 8;
        retVal += toUnsigned(in.get());
        return retVal;
    }

    public static long readUInt32(ByteBuffer in) {
        long retVal;
        // getInt returns a signed value in the buffer's byte order, so adding 2^32 recovers the
        // unsigned one: bytes FF FF FF FF read as -1 and return 4294967295.
        retVal = in.getInt();
        if (retVal < 0) {
            retVal += 65536L * 65536L;
        }
        return retVal;
    }

    public static long readUInt64(ByteBuffer bb) {
        long retVal = 0;
        // The high word is shifted up 32 bits, so any high word of 0x80000000 or more turns the
        // long negative, which is the case rejected below.
        retVal += readUInt32(bb) << 32;
        // 因为累加起来的值有可能溢出 long的最大值，因此作此处理
        if (retVal < 0) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        }

        retVal += readUInt32(bb);
        return retVal;
    }

    /**
     * 根据字符串长度读取字符串
     *
     * @param in      输入数据
     * @param len     字符串的长度
     */
    public static String readString(ByteBuffer in, int len) {
        // Reads exactly len bytes; a negative len fails when the array is created, and too few
        // remaining bytes makes get throw BufferUnderflowException.
        byte[] buffer = new byte[len];
        in.get(buffer);
        return StringCodec.fromBytes(buffer);
    }

    public static double readFixed32(ByteBuffer in) {
        byte[] buffer = new byte[4];
        in.get(buffer);
        int ret = 0;
        // The result is a signed 32-bit value divided by 2^30, so 0x40000000 reads as 1.0 and
        // 0xC0000000 as -1.0.
        ret += buffer[0] << 24 & -16777216; //0xff000000
        ret += buffer[1] << 16 & 16711680;  // 0xff0000
        ret += buffer[2] << 8 & 65280;      // 0xff00
        ret += buffer[3] & 255;             // 0xff
        return (double)ret /(double)0x40000000;
    }

    public static float readFixed88(ByteBuffer in) {
        byte[] buffer = new byte[2];
        in.get(buffer);
        short ret = 0;
        // The compound assignment narrows to short, so bytes 80 00 become -32768 and return
        // -128.0, while 01 80 give 384 / 256 = 1.5.
        ret += buffer[0] << 8 & 65280;    // 0xff00
        ret += buffer[1] & 255;           // 0xff
        return (float)ret/256f;
    }

    public static double readFixed1616(ByteBuffer in) {
        byte[] buffer = new byte[4];
        in.get(buffer);
        int ret = 0;
        ret += buffer[0] << 24 & -16777216; //0xff000000
        ret += buffer[1] << 16 & 16711680;  // 0xff0000
        ret += buffer[2] << 8 & 65280;      // 0xff00
        ret += buffer[3] & 255;             // 0xff
        // Signed 16.16 value: bytes 00 01 80 00 give 98304 / 65536 = 1.5.
        return (double)ret/(double)65536;
    }

    /**
     * 根据 iso code 读取字符串
     *
     * @param in
     * @return  字符串内容
     */
    public static String readLanguageCode(ByteBuffer in) {
        int p = readUInt16(in);
        StringBuilder l = new StringBuilder();
        // a = 97
        for (int i = 0; i < 3; i++) {
            // Takes three 5-bit fields from high to low and adds 0x60 to each; 0x15C7 splits into
            // 5, 14 and 7 and yields "eng".
            int t = (p>>(2-i)*5 & 0x1f) + 0x60;
            l.append((char)t);
        }
        return l.toString();
    }

    public static String readFourCharString(ByteBuffer in) {
        byte[] buffer = new byte[4];
        in.get(buffer);
        try {
            return new String(buffer, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
