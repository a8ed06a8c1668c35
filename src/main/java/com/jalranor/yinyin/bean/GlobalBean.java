/*
 * Holds a global configuration payload as public fields with getters and setters. Nested holder
 * classes cover the tab lists, ShareConfigBean, OpenConfigBean, Upgrade, a YunXinService list and
 * an ossSts block. The SerializedName import is Gson's, and under Gson's default naming each JSON
 * key matches the field spelling (vsersionName, img_url, internal_url); urlX is the one renamed
 * field. Nothing here validates: a missing key leaves an int at 0 and an object, list or string
 * null, so readers must check nested objects before use.
 */
package com.jalranor.yinyin.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalBean {

    /**
     * Spelled vsersionName, so under field-name mapping the key read is "vsersionName" too.
     * Renaming the field without a SerializedName annotation changes which key fills it.
     */
    public String vsersionName;
    public String url;
    public String urlMic;
    public String urlInvite;
    public String ossImageUrl;
    public String loginBackgroundImg;
    public IndexTabBean indexTab;
    /**
     * micSwitch and needVerifyCode are plain ints that this class gives no meaning to. A missing
     * key leaves 0, which callers cannot tell apart from an explicit 0.
     */
    public int micSwitch;
    public int needVerifyCode;
    public String urlPact;
    public int nextPage;
    public ShareConfigBean shareConfig;
    public String womanVerifyWx;
    /**
     * destroySwitch, destroySwitchXm and destroySwitchAli are three separate int flags, each with
     * its own key and accessors; setting one leaves the others untouched.
     */
    public int destroySwitch;
    public int destroySwitchXm;
    public int destroySwitchAli;
    public int onlineButton;
    public String urlPolicy;


    /**
     * These four members hold nested objects and lists, and any of them is null when its key is
     * missing or null. A caller must check for null before reading into them.
     */
    public OpenConfigBean openConfig;
    public Upgrade upgrade;
    public List<YunXinService> yunXinService;
    /**
     * dynamicTab reuses IndexTabBean.IndexBean, so each entry has the same type, order and tabName
     * shape as the man and woman lists inside indexTab.
     */
    public List<IndexTabBean.IndexBean> dynamicTab;


    public int getDestroySwitchXm() {
        return destroySwitchXm;
    }

    public void setDestroySwitchXm(int destroySwitchXm) {
        this.destroySwitchXm = destroySwitchXm;
    }

    public int getDestroySwitchAli() {
        return destroySwitchAli;
    }

    public void setDestroySwitchAli(int destroySwitchAli) {
        this.destroySwitchAli = destroySwitchAli;
    }

    public String getVsersionName() {
        return vsersionName;
    }

    public void setVsersionName(String vsersionName) {
        this.vsersionName = vsersionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlMic() {
        return urlMic;
    }

    public void setUrlMic(String urlMic) {
        this.urlMic = urlMic;
    }

    public String getUrlInvite() {
        return urlInvite;
    }

    public void setUrlInvite(String urlInvite) {
        this.urlInvite = urlInvite;
    }

    public String getOssImageUrl() {
        return ossImageUrl;
    }

    public void setOssImageUrl(String ossImageUrl) {
        this.ossImageUrl = ossImageUrl;
    }

    public String getLoginBackgroundImg() {
        return loginBackgroundImg;
    }

    public void setLoginBackgroundImg(String loginBackgroundImg) {
        this.loginBackgroundImg = loginBackgroundImg;
    }

    public IndexTabBean getIndexTab() {
        return indexTab;
    }

    public void setIndexTab(IndexTabBean indexTab) {
        this.indexTab = indexTab;
    }

    public int getMicSwitch() {
        return micSwitch;
    }

    public void setMicSwitch(int micSwitch) {
        this.micSwitch = micSwitch;
    }

    public int getNeedVerifyCode() {
        return needVerifyCode;
    }

    public void setNeedVerifyCode(int needVerifyCode) {
        this.needVerifyCode = needVerifyCode;
    }

    public String getUrlPact() {
        return urlPact;
    }

    public void setUrlPact(String urlPact) {
        this.urlPact = urlPact;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public ShareConfigBean getShareConfig() {
        return shareConfig;
    }

    public void setShareConfig(ShareConfigBean shareConfig) {
        this.shareConfig = shareConfig;
    }

    public String getWomanVerifyWx() {
        return womanVerifyWx;
    }

    public void setWomanVerifyWx(String womanVerifyWx) {
        this.womanVerifyWx = womanVerifyWx;
    }

    public int getDestroySwitch() {
        return destroySwitch;
    }

    public void setDestroySwitch(int destroySwitch) {
        this.destroySwitch = destroySwitch;
    }

    public int getOnlineButton() {
        return onlineButton;
    }

    public void setOnlineButton(int onlineButton) {
        this.onlineButton = onlineButton;
    }

    public String getUrlPolicy() {
        return urlPolicy;
    }

    public void setUrlPolicy(String urlPolicy) {
        this.urlPolicy = urlPolicy;
    }

    public OpenConfigBean getOpenConfig() {
        return openConfig;
    }

    public void setOpenConfig(OpenConfigBean openConfig) {
        this.openConfig = openConfig;
    }

    public Upgrade getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    public List<YunXinService> getYunXinService() {
        return yunXinService;
    }

    public void setYunXinService(List<YunXinService> yunXinService) {
        this.yunXinService = yunXinService;
    }

    public List<IndexTabBean.IndexBean> getDynamicTab() {
        return dynamicTab;
    }

    public void setDynamicTab(List<IndexTabBean.IndexBean> dynamicTab) {
        this.dynamicTab = dynamicTab;
    }

    /**
     * Keeps two parallel IndexBean lists, man and woman. Nothing here picks between them or sorts
     * them, so any choice or ordering happens in callers.
     */
    public static class IndexTabBean {

        public List<IndexBean> man;
        public List<IndexBean> woman;

        public List<IndexBean> getMan() {
            return man;
        }

        public void setMan(List<IndexBean> man) {
            this.man = man;
        }

        public List<IndexBean> getWoman() {
            return woman;
        }

        public void setWoman(List<IndexBean> woman) {
            this.woman = woman;
        }

        public static class IndexBean {

            public int type;
            /**
             * order is stored as given and the lists are not sorted by it here. A list position
             * and its order value can therefore differ; for example, the first entry may carry
             * order 3.
             */
            public int order;
            public String tabName;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public String getTabName() {
                return tabName;
            }

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }
        }
    }

    /**
     * ShareConfigBean and OpenConfigBean both use snake_case img_url, so the JSON key carries the
     * underscore and the getter is getImg_url.
     */
    public static class ShareConfigBean {

        public String title;
        public String content;
        public int type;
        public String url;
        public String img_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    public static class OpenConfigBean {

        public String title;
        public String img_url;
        // read from the JSON key "url"
        @SerializedName("url")
        public String urlX;
        /**
         * showTime is an int taken as given; no unit or range is checked here, and a missing key
         * gives 0.
         */
        public int showTime;
        public String internal_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getUrlX() {
            return urlX;
        }

        public void setUrlX(String urlX) {
            this.urlX = urlX;
        }

        public int getShowTime() {
            return showTime;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public String getInternal_url() {
            return internal_url;
        }

        public void setInternal_url(String internal_url) {
            this.internal_url = internal_url;
        }
    }

    /**
     * Holds type and status as separate ints plus downloadUrl and intro strings; no method here
     * compares them or decides anything from them.
     */
    public static class Upgrade {

        public String downloadUrl;
        public String intro;
        public int type;
        public int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Each YunXinService pairs an accid with a title. The yunXinService list may be empty, null or
     * hold duplicates, and this class rejects none of those cases.
     */
    public static class YunXinService {

        public String accid;
        public String title;

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * ossSts is declared after the nested classes, but Gson maps by name, not position, so it is
     * filled like any other field.
     */
    public OssStsBean ossSts;

    public OssStsBean getOssSts() {
        return ossSts;
    }

    public void setOssSts(OssStsBean ossSts) {
        this.ossSts = ossSts;
    }

    /**
     * endPoint and bucket are kept as raw strings; nothing here builds an address from them or
     * checks that either is non-empty.
     */
    public static class OssStsBean {

        public String endPoint;
        public String bucket;

        public String getEndPoint() {
            return endPoint;
        }

        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }
    }
}
