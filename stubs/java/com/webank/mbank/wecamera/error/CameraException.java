// Stand-in for WeBank WeCamera's camera error (com.webank.mbank.wecamera.error.CameraException).
package com.webank.mbank.wecamera.error;

public class CameraException extends Exception {
    private final int code;

    public CameraException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }

    public String message() {
        return getMessage();
    }
}
