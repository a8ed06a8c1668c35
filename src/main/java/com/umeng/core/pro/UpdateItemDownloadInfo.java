/*
 * Maps rows of the update_item_download_info table and builds a clause that matches rows on
 * mAdcode.
 */
package com.umeng.core.pro;

@DbTable(name = "update_item_download_info")
public class UpdateItemDownloadInfo {

    public UpdateItemDownloadInfo(String adcode, long version, int type, long firstTime, long lastTime) {
    }

    public UpdateItemDownloadInfo(){

    }

    /**
     * Wraps adcode in single quotes unchanged, so 110000 gives mAdcode='110000'.
     */
    public static String adcodeClause(String adcode){
        StringBuilder clause = new StringBuilder();
        clause.append("mAdcode='");
        clause.append(adcode);
        clause.append("'");

        return clause.toString();
    }

}
