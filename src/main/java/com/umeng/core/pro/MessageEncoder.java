/*
 * Writes a six-slot message table with a ProtoWriter. Fields are added by slot index, widest first
 * (long, int, then shorts), followed by the flag, and the method returns endObject's result.
 */
package com.umeng.core.pro;

public final class MessageEncoder extends ProtoWriterBase {
    public static int encodeMessage(ProtoWriter writer, boolean flag, long logtime, short type, int count, short seq, short version) {
        writer.startObject(6);
        writer.addLong(1, logtime);
        writer.addInt(3, count);
        writer.addShort(5, version);
        writer.addShort(4, seq);
        writer.addShort(2, type);
        writer.addBoolean(flag);
        return writer.endObject();
    }

}
