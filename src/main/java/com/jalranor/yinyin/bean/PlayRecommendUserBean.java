/*
 * Lists recommended users by uid and avatar; each starts marked selected, because isSelect
 * defaults to true.
 */
package com.jalranor.yinyin.bean;

import java.util.List;

public class PlayRecommendUserBean {
    public List<UsersBean> users;

    public static class UsersBean {
        public int uid;
        public String avatar;
        public boolean isSelect=true;
    }
}
