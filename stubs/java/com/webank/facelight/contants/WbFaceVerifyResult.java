// Stand-in for WeBank cloud face SDK's verification result bean (com.webank.facelight.contants).
package com.webank.facelight.contants;

public class WbFaceVerifyResult {
    private boolean success;
    private String sign, orderNo, liveRate, similarity, userImageString;
    private WbFaceError error;

    public boolean isSuccess() { return success; }
    public void setIsSuccess(boolean success) { this.success = success; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public WbFaceError getError() { return error; }
    public void setError(WbFaceError error) { this.error = error; }
    public void setLiveRate(String liveRate) { this.liveRate = liveRate; }
    public void setSimilarity(String similarity) { this.similarity = similarity; }
    public void setUserImageString(String userImageString) { this.userImageString = userImageString; }
}
