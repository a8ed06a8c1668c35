/*
 * Builds a binary packet in this order: appId, appSecret, deviceToken and the device code, each
 * written by BinaryUtils.writeString; a 4-byte big-endian timestamp in seconds; a length header
 * for the content; and the content's UTF-8 bytes. The constructor and setContent validate input
 * and throw gc on bad values. buildPacket catches any Throwable, reports it and returns an empty
 * array instead.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.mapcore.util.gc;

import java.io.ByteArrayOutputStream;

/**
 * 数据包的生成
 */
public class PacketBuilder {

    public Context context;
    public String appId;
    public String appSecret;
    public String deviceToken;
    public String content;

    public PacketBuilder(Context context, String appId, String appSecret, String deviceToken)
            throws gc {
        // deviceToken must be 1 to 256 characters; appId and appSecret are not checked.
        if (TextUtils.isEmpty(deviceToken) || deviceToken.length() > 256) {
            throw new gc("无效的参数 - IllegalArgumentException");
        }
        // Keeps the application context rather than the caller's.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appSecret = appSecret;
        this.deviceToken = deviceToken;
    }

    /**
     * 设置自定义内容
     */
    public void setContent(String content) throws gc {
        // Content must be 1 to 65536 characters, and at most 65535 bytes once encoded as UTF-8.
        if (TextUtils.isEmpty(content) || content.length() > 65536 * 1) {
            throw new gc("无效的参数 - IllegalArgumentException");
        }
        byte[] encoded = BinaryUtils.toUtf8Bytes(content);
        if (encoded != null && encoded.length > 65535) {
            throw new gc("无效的参数 - IllegalArgumentException");
        }
        this.content = content;
    }

    /**
     * 组装包内容
     */
    public byte[] buildPacket() {
        // Stays empty if any step throws, so callers get a zero-length array on failure, never
        // null.
        byte[] packet = new byte[0];
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();

            BinaryUtils.writeString(baos, appId);
            BinaryUtils.writeString(baos, appSecret);
            BinaryUtils.writeString(baos, deviceToken);
            BinaryUtils.writeString(baos, String.valueOf(DeviceInfo2.getDeviceCode(context)));

            int timestamp = 0;
            try {
                // Seconds since the epoch, truncated to int.
                timestamp = (int) (System.currentTimeMillis() / 1000L);
            } catch (Throwable e) {
                // ignore
            }

            // Writing the header before the body lets a reader know how many content bytes follow.
            baos.write(encodeTimestamp(timestamp));

            baos.write(encodeContentHeader(content));
            baos.write(BinaryUtils.toUtf8Bytes(content));

            packet = baos.toByteArray();
        } catch (Throwable t) {
            ErrorLogger2.report(t, "se", "tds");
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        return packet;
    }


    /**
     * Empty content gives two zero bytes; otherwise BinaryUtils.encodeLength receives the UTF-8
     * byte count and a width of 2.
     */
    public byte[] encodeContentHeader(String cs) {
        byte[] type = {0x00, 0x00};
        if (TextUtils.isEmpty(cs)) {
            return type;
        }

        byte[] bContent = BinaryUtils.toUtf8Bytes(content);
        if (bContent == null) {
            return type;
        }
        return BinaryUtils.encodeLength(bContent.length, type.length);
    }


    /**
     * Big-endian: 0x01020304 becomes the bytes 01 02 03 04.
     */
    public byte[] encodeTimestamp(int timestamp) {

        byte[] result = new byte[4];
        result[0] = (byte) ((timestamp >> 24) & 0xFF);
        result[1] = (byte) ((timestamp >> 16) & 0xFF);
        result[2] = (byte) ((timestamp >> 8) & 0xFF);
        result[3] = (byte) ((timestamp >> 0) & 0xFF);

        return result;
    }

}
