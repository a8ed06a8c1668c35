// Stand-in for WeBank cloud face SDK's request parameters (com.webank.facelight.Request.Param): the values
// the pages put into request paths, and the frame rotation they report.
package com.webank.facelight.Request;

public class Param {
    private static String csrfToken = "";
    private static String rolateInfo = "270";

    public static String getVersion() {
        return "1.0.0";
    }

    public static String getCsrfToken() {
        return csrfToken;
    }

    /** Set by the stand-in's login (WbCloudFaceVerifySdk.initSdk). */
    public static void setCsrfToken(String token) {
        csrfToken = token;
    }

    public static void setRolateInfo(String info) {
        rolateInfo = info;
    }
}
