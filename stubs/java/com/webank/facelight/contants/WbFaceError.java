// Stand-in for WeBank cloud face SDK's error bean (com.webank.facelight.contants; the SDK's spelling).
package com.webank.facelight.contants;

public class WbFaceError {
    private String domain, code, desc, reason;

    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
}
