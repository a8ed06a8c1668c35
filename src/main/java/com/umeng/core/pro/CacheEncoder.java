package com.umeng.core.pro;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Single transformer stage whose own output is Base64Encoder.process applied to the input; an
 * optional previous stage goes to Transformer.
 */
public final class CacheEncoder extends Transformer {

    public CacheEncoder() {
    }

    public CacheEncoder(Transformer next) {
        super(next);
    }

    @Override
    public final byte[] transform(byte[] input) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        // The next stage is never referenced here.
        return Base64Encoder.process(input);
    }
}
