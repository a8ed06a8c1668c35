/*
 * Puts a text header in front of the payload: the current local time, a random UUID, and a space
 * after each.
 */
package com.umeng.core.pro;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class RandomHeaderEncoder extends ChainedTransform {

    public RandomHeaderEncoder(ChainedTransform next) {
        super(next);
    }

    @Override
    public byte[] transform(byte[] inputData) {

        // Header: timestamp, space, UUID, space (53 characters)
        StringBuffer sb = new StringBuffer();
        sb.append(new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date()));
        sb.append(" ");
        String uuid = UUID.randomUUID().toString();
        sb.append(uuid);
        sb.append(" ");

        int len = sb.length();
        // Expected length: 15 characters of "yyyyMMdd HHmmss" + 1 + 36 for the UUID + 1 = 53. Any
        // other length returns an empty array instead of the payload.
        if (len != 53) {
            return new byte[0];
        }

        byte[] head = BinaryUtils.toBytes(sb.toString());
        // The result is the header bytes followed by the full input, unchanged.
        byte[] data = new byte[head.length + inputData.length];
        System.arraycopy(head, 0, data, 0, head.length);
        System.arraycopy(inputData, 0, data, head.length, inputData.length);
        return data;
    }
}
