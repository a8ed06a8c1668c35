/*
 * Holds a total reward amount as a string and a list of nested records, each with account details
 * and its own reward amount.
 */
package com.jalranor.yinyin.bean.respond;

import java.util.List;

public class ShareProfitListBean {

    public String rewardTotalAmount;
    public List<ShareListBean> shareList;

    /**
     * Inside this class the name means this nested type, which shadows the top-level ShareListBean
     * of the same package.
     */
    public static class ShareListBean {

        public String account;
        public String avatar;
        public String createTime;
        public String nickname;
        public String rewardAmount;
        public String gender;

    }
}
