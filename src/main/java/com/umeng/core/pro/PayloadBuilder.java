/*
 * Transform step in a ChainedTransform chain that wraps incoming bytes into a small JSON body. The
 * input, turned into text by BinaryUtils.toHex, goes into an "els" array. A "pinfo" field carries
 * the stored format filled with the stored arguments, encoded by the ChainedCipher and turned into
 * text the same way. Context, cipher and format arguments are kept from construction and read on
 * each transform.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class PayloadBuilder extends ChainedTransform {
    public ChainedCipher cipher;
    public Context context;
    public String format;
    public Object[] formatArgs;

    public PayloadBuilder(Context context, ChainedTransform next, ChainedCipher cipher, String format, Object... formatArgs) {
        super(next);
        this.context = context;
        this.format = format;
        this.cipher = cipher;
        this.formatArgs = formatArgs;
    }

    @Override
    public byte[] transform(byte[] input) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        String str = BinaryUtils.toHex(input);
        // Returns null, not an empty body, when the input gives empty or null text, so callers
        // must handle a null result.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The text form of input is inserted as is between the array brackets, with no quoting
        // added here.
        return BinaryUtils.toBytes("{\"pinfo\":\"" + buildEncryptedInfo(this.context) + "\",\"els\":[" + str + "]}");
    }

    public final String formatInfo(Context ctx) {
        try {
            // The format first passes through BinaryUtils.decodeText; any failure, including a
            // format that does not match its arguments, is reported and gives an empty string,
            // which is then still encoded into pinfo.
            return String.format(BinaryUtils.decodeText(this.format), this.formatArgs);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger2.report(e, "ofm", "gpj");
            return "";
        }
    }

    public final String buildEncryptedInfo(Context ctx) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        return BinaryUtils.toHex(this.cipher.encode(BinaryUtils.toBytes(formatInfo(ctx))));
    }
}
