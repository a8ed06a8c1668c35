/*
 * Builds chains of byte transformations. Each link holds an optional previous link, and process
 * runs the previous chain first, then this link's transform, so the oldest link applies first. For
 * example, with C built on B and B on A, C.process(d) returns
 * C.transform(B.transform(A.transform(d))).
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

/**
 * 需要对数据进行转移的转移者
 */
public abstract class Transformer {
    /**
     * 上一次的转移者
     */
    public Transformer previous;

    /**
     * With no previous link, this transformer starts a chain and receives the raw input.
     */
    public Transformer() {
    }

    /**
     * 构造方法
     * @param previous 上一次的转移者
     */
    public Transformer(Transformer previous) {
        this.previous = previous;
    }

    /**
     * 开始进行数据转移
     * @param data 所要转移的数据
     * @return 该转移者进行转移后得到的数据
     */
    public abstract byte[] transform(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

    /**
     * 进行数据转移
     * @param data 所要转移的数据
     * @return 该转移者进行转移后得到的数据
     */
    public final byte[] process(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        // Recurses down the chain until a link with a null previous is reached; any exception from
        // an inner link propagates unchanged.
        byte[] input = this.previous == null ? data : this.previous.process(data);
        return this.transform(input);
    }
}
