/*
 * Compresses and decompresses whole byte arrays in memory using the gzip format. Each method
 * copies bytes in 4096-byte chunks from an input stream to an output stream and returns the
 * collected output as an array. The finally blocks close every stream that was created and ignore
 * errors on close, so a close failure never replaces the result or an earlier exception.
 */
package com.umeng.core.pro;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        try {
            // A null array throws NullPointerException here, before any stream exists, so the
            // finally block has nothing to close.
            byteArrayInputStream = new ByteArrayInputStream(data);
            byteArrayOutputStream = new ByteArrayOutputStream();
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = byteArrayInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                gZIPOutputStream.write(buffer, 0, read);
            }
            gZIPOutputStream.flush();
            // finish writes the remaining compressed bytes and the gzip trailer into the byte
            // stream; without it, toByteArray would return a truncated stream that decompress
            // cannot read.
            gZIPOutputStream.finish();
            // The array is taken before finally closes the streams, which is only correct because
            // finish has already completed the gzip data.
            return byteArrayOutputStream.toByteArray();
        } finally {
            // Streams are closed quietly, errors on close are ignored
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (gZIPOutputStream != null) {
                try {
                    gZIPOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static byte[] decompress(byte[] data) throws IOException {
        ByteArrayInputStream byteArrayInputStream = null;
        GZIPInputStream gZIPInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            // The GZIPInputStream constructor reads the gzip header right away, so input that is
            // not gzip fails here with an IOException, and the caller receives it because only
            // close errors are ignored.
            gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[4096];
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                // read returns -1 only at the real end of the compressed data; a truncated stream
                // throws an EOFException instead of ending the loop.
                int read = gZIPInputStream.read(buffer, 0, 4096);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            // Data that compress produced from an empty array comes back as an empty array,
            // because that gzip stream contains no data bytes.
            return byteArrayOutputStream.toByteArray();
        } finally {
            // Streams are closed quietly, errors on close are ignored
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (gZIPInputStream != null) {
                try {
                    gZIPInputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
