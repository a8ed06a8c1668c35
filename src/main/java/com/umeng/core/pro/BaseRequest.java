/*
 * Serializes a request into one byte array: a fixed magic header, a header section with an auth
 * block, version string and platform query, then a raw-data section and a Base64 section whose
 * bytes come from subclasses through getPlainData and getCompressedData. Each encoder builds its
 * part in its own ByteArrayOutputStream, reports any Throwable to LogSink and returns a
 * placeholder instead of throwing. Subclasses change the header section by overriding getVersion,
 * shouldIncludeDeviceInfo, isGzipEnabled and buildPlatformQuery, while getAuthParams separately
 * builds a signed ts/key/scode map.
 */
package com.umeng.core.pro;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest extends DualStackUrlBase {
    public Context appContext;
    public RequestOptions options;

    public BaseRequest(Context context, RequestOptions requestOptions) {
        // A null context leaves appContext null, and that null is later passed to SignHelper and
        // ConfigStore.
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
        this.options = requestOptions;
    }

    /**
     * Writes the magic string followed by the bytes 1 and 0; the result does not depend on any
     * instance state.
     */
    public static byte[] buildHeader() {
        byte[] bytesR = null;
        ByteArrayOutputStream buildHeaderData = new ByteArrayOutputStream();
        try {
            buildHeaderData.write(Codec.encodeString("PANDORA$"));
            buildHeaderData.write(new byte[]{1});
            buildHeaderData.write(new byte[]{0});
            bytesR = buildHeaderData.toByteArray();
            return bytesR;
        } catch (Throwable th) {
            LogSink.report(th, "bre", "gbh");
        } finally {
            try {
                buildHeaderData.close();
            } catch (Throwable th2) {
                LogSink.report(th2, "bre", "gbh");
            }
        }
        // Reached only when writing failed; toBytes then passes this null to write, which throws
        // and makes the whole body null.
        return null;
    }

    public final byte[] encodeHeaderSection() {
        byte[] bytesR = null;
        ByteArrayOutputStream encodeHeaderSection = new ByteArrayOutputStream();
        try {
            // Section marker byte; a field with no content is written as two zero bytes where its
            // length prefix would go.
            encodeHeaderSection.write(new byte[]{3});
            if (shouldIncludeDeviceInfo()) {
                // The third argument is true only when options is non-null and its product is
                // exactly "navi"; isGzipEnabled is passed through unchanged.
                byte[] cdl = SignHelper.buildAuthBlock(this.appContext, isGzipEnabled(), (this.options == null || !"navi".equals(this.options.getProduct())) ? false : true);
                encodeHeaderSection.write(Codec.encodeLength(cdl.length));
                encodeHeaderSection.write(cdl);
            } else {
                encodeHeaderSection.write(new byte[]{0, 0});
            }
            byte[] cv = Codec.encodeString(getVersion());
            // A null or empty version gives the same two-zero-byte empty field as a skipped auth
            // block.
            if (cv == null || cv.length <= 0) {
                encodeHeaderSection.write(new byte[]{0, 0});
            } else {
                encodeHeaderSection.write(Codec.encodeLength(cv.length));
                encodeHeaderSection.write(cv);
            }
            // buildPlatformQuery dereferences options, so a null options makes this throw and the
            // method return the one-byte fallback.
            byte[] pd = Codec.encodeString(buildPlatformQuery());
            if (pd == null || pd.length <= 0) {
                encodeHeaderSection.write(new byte[]{0, 0});
            } else {
                encodeHeaderSection.write(Codec.encodeLength(pd.length));
                encodeHeaderSection.write(pd);
            }
            bytesR = encodeHeaderSection.toByteArray();
            return bytesR;
        } catch (Throwable th) {
            LogSink.report(th, "bre", "gpd");
        } finally {
            try {
                encodeHeaderSection.close();
            } catch (Throwable th2) {
                LogSink.report(th2, "bre", "gred");
            }
        }
        // The fallback keeps the result non-null, so toBytes still produces a body, with this
        // single byte in place of the section.
        return new byte[]{0};
    }

    @Override
    public Map<String, String> getAuthParams() {
        // ts and scode come from one timestamp value, so the signature always covers the ts that
        // is sent; with key "abc" the signed text is "key=abc".
        String appKey = ConfigStore.getKeyValue(this.appContext);
        String timestamp = SignHelper.timestamp();
        String scode = SignHelper.sign(this.appContext, timestamp, "key=" + appKey);
        Map<String, String> authMap = new HashMap<>();
        authMap.put("ts", timestamp);
        authMap.put("key", appKey);
        authMap.put("scode", scode);
        return authMap;
    }

    public final byte[] encodeCompressedSection() {
        byte[] bytesR = null;
        ByteArrayOutputStream encodeCompressSection = new ByteArrayOutputStream();
        try {
            byte[] data = getCompressedData();
            // Flag byte 0 marks an absent section (null or empty data) with no length after it;
            // flag 1 is followed by a length and the bytes.
            if (data == null || data.length == 0) {
                encodeCompressSection.write(new byte[]{0});
            } else {
                encodeCompressSection.write(new byte[]{1});
                byte[] compressed = Base64Encoder.encode(data);
                // The length counts the Base64 output, not the raw data.
                encodeCompressSection.write(Codec.encodeLength(compressed.length));
                encodeCompressSection.write(compressed);
            }
            bytesR = encodeCompressSection.toByteArray();
            return bytesR;
        } catch (Throwable th) {
            LogSink.report(th, "bre", "gred");
        } finally {
            try {
                encodeCompressSection.close();
            } catch (Throwable th2) {
                LogSink.report(th2, "bre", "gred");
            }
        }
        return new byte[]{0};
    }

    public final byte[] encodePlainSection() {
        byte[] bytesR = null;
        ByteArrayOutputStream encodePlainSection = new ByteArrayOutputStream();
        try {
            byte[] data = getPlainData();
            // Same flag, length and bytes layout as encodeCompressedSection, but the data is
            // written unencoded and its raw length is used.
            if (data == null || data.length == 0) {
                encodePlainSection.write(new byte[]{0});
            } else {
                encodePlainSection.write(new byte[]{1});
                encodePlainSection.write(Codec.encodeLength(data.length));
                encodePlainSection.write(data);
            }
            bytesR = encodePlainSection.toByteArray();
            return bytesR;
        } catch (Throwable th) {
            LogSink.report(th, "bre", "grrd");
        } finally {
            try {
                encodePlainSection.close();
            } catch (Throwable th2) {
                LogSink.report(th2, "bre", "grrd");
            }
        }
        return new byte[]{0};
    }

    public abstract byte[] getPlainData();

    public abstract byte[] getCompressedData();

    // Header, header section, plain section and encoded section, in that order
    @Override
    public final byte[] toBytes() {
        // Each part must be non-null: a null from buildHeader makes write throw, and the catch
        // turns that into a null result.
        byte[] bytesR = null;
        ByteArrayOutputStream toByteBuffer = new ByteArrayOutputStream();
        try {
            toByteBuffer.write(buildHeader());
            toByteBuffer.write(encodeHeaderSection());
            toByteBuffer.write(encodePlainSection());
            toByteBuffer.write(encodeCompressedSection());
            bytesR = toByteBuffer.toByteArray();
            return bytesR;
        } catch (Throwable th) {
            LogSink.report(th, "bre", "geb");
        } finally {
            try {
                toByteBuffer.close();
            } catch (Throwable th2) {
                LogSink.report(th2, "bre", "geb");
            }
        }
        return null;
    }

    public String getVersion() {
        return "2.1";
    }

    /**
     * When false, the auth block is replaced by two zero bytes.
     */
    public boolean shouldIncludeDeviceInfo() {
        return true;
    }

    public boolean isGzipEnabled() {
        return false;
    }

    public String buildPlatformQuery() {
        // Values are inserted unescaped; sdkVersion "1.0" and product "navi" give
        // "platform=Android&sdkversion=1.0&product=navi".
        return String.format("platform=Android&sdkversion=%s&product=%s", options.getSdkVersion(), options.getProduct());
    }


}
