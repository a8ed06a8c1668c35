/*
 * Chains byte transforms as a singly linked list. encode first passes the input down to the tail
 * through encodeNext, then applies this link's transform on the way back, so the tail's transform
 * runs first and the head's runs last. For a chain A to B to C, A.encode(x) returns
 * A.transform(B.transform(C.transform(x))). Checked exceptions from crypto and certificate work
 * propagate unchanged.
 */
package com.umeng.core.pro;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class ChainedCipher {
    /**
     * Next link toward the tail; null marks the end of the chain.
     */
    public ChainedCipher next;

    public abstract byte[] transform(byte[] bArr) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

    public ChainedCipher() {
        // A link built this way is the tail.
        this.next = null;
    }

    public ChainedCipher(ChainedCipher chainedCipher) {
        this.next = chainedCipher;
    }

    // Runs the input through the rest of the chain, or returns it unchanged at the end of the chain.
    public final byte[] encodeNext(byte[] bArr) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        ChainedCipher chainedCipher = this.next;
        return chainedCipher != null ? chainedCipher.encode(bArr) : bArr;
    }

    public byte[] encode(byte[] bArr) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        return transform(encodeNext(bArr));
    }
}
