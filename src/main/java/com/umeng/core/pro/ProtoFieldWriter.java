/*
 * Static helpers that write either a two-field object (value plus field number) or a byte vector
 * through a ProtoWriter, returning the handle from endObject or endVector.
 */
package com.umeng.core.pro;

public final class ProtoFieldWriter extends ProtoWriterBase {
    public static int writeByteField(ProtoWriter writer, byte value, int fieldNumber) {
        writer.startObject(2);

        writer.addInt(1, fieldNumber);
        writer.addByte(0, value);

        return writer.endObject();
    }

    public static int writeByteArray(ProtoWriter writer, byte[] array) {
        writer.startVector(1, array.length, 1);

        // Bytes are put from the last to the first, so the vector is filled back to front.
        for (int i = array.length - 1; i >= 0; i--) {
            writer.putByte(array[i]);
        }

        return writer.endVector();
    }
}
