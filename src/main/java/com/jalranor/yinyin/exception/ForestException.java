/*
 * Unchecked, so it can pass through callbacks without throws clauses; the constructor with a cause
 * keeps the underlying failure as getCause(), and getErrorCode lets a handler branch on the code.
 */
package com.jalranor.yinyin.exception;

/**
 * A failed request: errorCode is the server's ret (or -1 when the request itself failed) and the
 * message is the server's msg.
 */
public class ForestException extends RuntimeException {
    private final int errorCode;

    public ForestException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ForestException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
