/*
 * Static helpers that write into a ProtoWriter. writeHeader reserves 4, writes its values as
 * fields 3, 2, 0 and 1 in that order and returns the writer's position. The two array writers are
 * identical: each writes a packed header and then the elements from last to first, and returns the
 * writer's size.
 */
package com.umeng.core.pro;

public final class IntArrayWriter extends ProtoWriterBase {

    public static int writeHeader(ProtoWriter protoWriter, int fieldNum, byte verIndicator, int version, int length) {
        protoWriter.reserve(4);
        protoWriter.writeVarIntField(3, length);
        protoWriter.writeVarIntField(2, version);
        protoWriter.writeVarIntField(0, fieldNum);
        protoWriter.writeByte(1, verIndicator);
        return protoWriter.getPosition();
    }

    public static int writeIntArray(ProtoWriter protoWriter, int[] array) {
        protoWriter.writePackedHeader(4, array.length, 4);
        for (int i = array.length - 1; i >= 0; i--) {
            protoWriter.writeInt(array[i]);
        }
        return protoWriter.getSize();
    }

    public static int writeIntArrayCopy(ProtoWriter protoWriter, int[] array) {
        protoWriter.writePackedHeader(4, array.length, 4);
        for (int i = array.length - 1; i >= 0; i--) {
            protoWriter.writeInt(array[i]);
        }
        return protoWriter.getSize();
    }
}
