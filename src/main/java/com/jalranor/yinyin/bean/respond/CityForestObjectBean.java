/*
 * Holds one page of CityForestListBean rows with a next marker, and also nests HomeTabBean and
 * HomeIconBean, which share the ParamBean type. HomeTabBean offers either a url or an internal_url
 * target and carries param with it; its setters let one be built on the device as well as parsed.
 */
package com.jalranor.yinyin.bean.respond;

import com.jalranor.yinyin.bean.CityForestListBean;

import java.util.List;

/**
 * A page of users; next is 0 on the last page.
 */
public class CityForestObjectBean {
    public List<CityForestListBean> list;
    /**
     * Compare it with 0 to know whether to ask for another page; this class does no paging itself.
     */
    public int next;

    public List<CityForestListBean> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }

    /** A home tab to open: a web url or an in-app page (internal_url) with its parameters. */
    public static class HomeTabBean {
        public String url;
        public String internal_url;
        public HomeIconBean.ParamBean param;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getInternal_url() {
            return internal_url;
        }

        public void setInternal_url(String internal_url) {
            this.internal_url = internal_url;
        }

        public HomeIconBean.ParamBean getParam() {
            return param;
        }

        public void setParam(HomeIconBean.ParamBean param) {
            this.param = param;
        }
    }

    public static class HomeIconBean {
        public ParamBean param;

        /** Parameters of an in-app page. */
        public static class ParamBean {
        }
    }
}
