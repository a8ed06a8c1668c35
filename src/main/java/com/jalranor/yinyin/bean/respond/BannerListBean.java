/*
 * Holds a list of banner records, each a nested static class whose public fields carry an image
 * URL, jump settings and a creation time.
 */
package com.jalranor.yinyin.bean.respond;

import java.util.List;

public class BannerListBean {

    public List<BannerDataListBean> bannerList;

    public static class BannerDataListBean {
        public String bannerUrl;
        public String jumpType;
        /**
         * isJump is an int flag, while jumpType and jumpNum are strings, so they compare
         * differently.
         */
        public int isJump;
        public String jumpNum;
        public String jumpUrl;
        public String createTime;
        public String bannerId;
        public String internalUrl;

        /**
         * Reuses the parameter type nested in CityForestObjectBean, so changes to that class
         * change how this field is parsed.
         */
        public CityForestObjectBean.HomeIconBean.ParamBean param;
    }
}
