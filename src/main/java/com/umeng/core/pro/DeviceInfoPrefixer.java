/*
 * Prepends a header to each byte array passed through the transform chain. transform rebuilds the
 * header from the stored Context on every call and copies header then source into one new array.
 * buildHeader writes its fields to an in-memory stream in a fixed order; if any write throws, the
 * error is reported and an empty header comes back, so the source passes through unchanged.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;

public class DeviceInfoPrefixer extends ChainedTransform {
    public static int versionMinor = 13;
    public static int versionPatch = 6;
    public Context context;

    public DeviceInfoPrefixer(Context context, ChainedTransform nt) {
        super(nt);
        this.context = context;
    }

    @Override
    public byte[] transform(byte[] source) {
        byte[] header = buildHeader(this.context);
        // Sized exactly for both parts: a 40-byte header and a 100-byte source give a 140-byte
        // result, with the source starting at index 40.
        byte[] result = new byte[(header.length + source.length)];
        System.arraycopy(header, 0, result, 0, header.length);
        System.arraycopy(source, 0, result, header.length, source.length);
        return result;
    }

    // Writes the SDK version, platform, device and app details, terminated by a zero byte.
    public final byte[] buildHeader(Context context) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] headerBuf = new byte[0];
        try {
            BinaryUtils.writeString(outputStream, new StringBuilder(String.valueOf("1.2.")).append(versionMinor).append(".").append(versionPatch).toString());
            BinaryUtils.writeString(outputStream, "Android");
            BinaryUtils.writeString(outputStream, DeviceInfo2.getDeviceIdentifier(context));
            BinaryUtils.writeString(outputStream, DeviceInfo2.getHardwareIdentifier(context));
            BinaryUtils.writeString(outputStream, DeviceInfo2.getNetworkIdentifier(context));
            BinaryUtils.writeString(outputStream, Build.MANUFACTURER);
            BinaryUtils.writeString(outputStream, Build.MODEL);
            BinaryUtils.writeString(outputStream, Build.DEVICE);
            BinaryUtils.writeString(outputStream, DeviceInfo2.getDeviceSerial(context));
            BinaryUtils.writeString(outputStream, AppIdentity.getAppName(context));
            BinaryUtils.writeString(outputStream, AppIdentity.getPackageName(context));
            BinaryUtils.writeString(outputStream, AppIdentity.getAppVersion(context));
            outputStream.write(new byte[]{0});
            // Reached only when every write succeeded, so a partially written header is never
            // returned.
            headerBuf = outputStream.toByteArray();
        } catch (Throwable th) {
            ErrorLogger2.reportError(th, "sm", "gh");
        } finally {
            try {
                outputStream.close();
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
        return headerBuf;
    }
}
