/*
 * Gathers app and device details for other code: a user-agent reduced to printable ASCII, the
 * version code of the installed app or of an APK file, the version name, an industry-to-occupation
 * table, feature flags and a once-a-day check. Lookups for the installed app go through the
 * PackageManager of the App singleton. Flags and the day marker are read from and written to
 * ConfigStore2, so isNewDay changes stored state every time it runs.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;

import com.jalranor.yinyin.App;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers that read app and device details through the App singleton and ConfigStore2.
 */
public class AppInfo {

    /**
     * 获取ua
     */
    public static String getUserAgent() {
        String userAgent;
        // Asks WebView for its default user-agent; any exception falls back to the JVM http.agent
        // property, which may itself be null.
        try {
            userAgent = WebSettings.getDefaultUserAgent(App.getInstance());
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }

        // Null from both sources yields an empty string rather than null.
        if (userAgent == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Reads the version code of an APK file on disk rather than of the installed app; returns 0
     * when CacheCleaner.fileExists rejects the file or the archive cannot be parsed.
     */
    public static long getApkVersionCode(Context context, File file) {
        if (!CacheCleaner.fileExists(file)) return 0;
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(file.getPath(),
                PackageManager.GET_ACTIVITIES);
        if (pkgInfo != null) {
            // From Android P the long form is used, which also carries the major version in its
            // upper 32 bits; older releases only have the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return pkgInfo.getLongVersionCode();
            } else {
                return pkgInfo.versionCode;
            }
        }
        return 0;
    }


    /**
     * Builds a fresh map with ten industries on every call. Because it is a HashMap, iterating the
     * industries does not follow the order they are put in, while each occupation list keeps its
     * insertion order. The last two entries map a key to a one-element list holding the same text.
     */
    public static Map<String, List<String>> getIndustryCategories() {
        //构建结构的map (以行业为key, 职业集合list为value)
        Map<String, List<String>> allProject = new HashMap();

        List<String> all = new ArrayList<>();
        all.add("互联网");
        all.add("IT");
        all.add("通讯");
        all.add("电信运营");
        all.add("网络游戏");
        allProject.put("信息技术", all);

        List<String> jinrong = new ArrayList<>();
        jinrong.add("投资");
        jinrong.add("股票/基金");
        jinrong.add("保险");
        jinrong.add("银行");
        jinrong.add("信托/担保");
        allProject.put("金融保险", jinrong);

        List<String> shangye = new ArrayList<>();
        shangye.add("咨询");
        shangye.add("个体经营");
        shangye.add("美容美发");
        shangye.add("旅游");
        shangye.add("酒店餐饮");
        shangye.add("休闲娱乐");
        shangye.add("贸易");
        shangye.add("汽车");
        shangye.add("房地产");
        shangye.add("物业管理");
        shangye.add("装修/装潢");
        shangye.add("侦探");
        allProject.put("商业服务", shangye);

        List<String> zhizao = new ArrayList<>();
        zhizao.add("建筑");
        zhizao.add("土木工程");
        zhizao.add("机械制造");
        zhizao.add("电子");
        zhizao.add("生物医药");
        zhizao.add("食品");
        zhizao.add("服装");
        zhizao.add("能源");
        allProject.put("工程制造", zhizao);

        List<String> yunshu = new ArrayList<>();
        yunshu.add("航空");
        yunshu.add("铁路");
        yunshu.add("航运/船舶");
        yunshu.add("公共交通");
        yunshu.add("物流运输");
        allProject.put("交通运输", yunshu);

        List<String> chuanmei = new ArrayList<>();
        chuanmei.add("媒体出版");
        chuanmei.add("设计");
        chuanmei.add("文化传播");
        chuanmei.add("广告创意");
        chuanmei.add("动漫");
        chuanmei.add("公关/会展");
        chuanmei.add("摄影");
        allProject.put("文化传媒", chuanmei);

        List<String> yule = new ArrayList<>();
        yule.add("影视");
        yule.add("运动体育");
        yule.add("音乐");
        yule.add("模特");
        allProject.put("娱乐体育", yule);

        List<String> shiye = new ArrayList<>();
        shiye.add("医疗");
        shiye.add("法律");
        shiye.add("教育");
        shiye.add("科研");
        shiye.add("公益");
        allProject.put("公共事业", shiye);

        List<String> xuesheng = new ArrayList<>();
        xuesheng.add("学生");
        allProject.put("学生", xuesheng);

        List<String> wu = new ArrayList<>();
        wu.add("无");
        allProject.put("无", wu);


        return allProject;
    }


    /**
     * Alias for getIndustryCategories, returning the same freshly built map.
     */
    public static Map<String, List<String>> getProfessionMap() {
        return getIndustryCategories();
    }

    /**
     * A named feature (e.g. "SplashAdvertising") is on unless a false is stored under its name.
     */
    public static boolean isEnabled(String feature) {
        return ConfigStore2.getBoolean(feature, true);
    }

    public static String getVersionName() {
        // Fallback text returned only if the package lookup throws; otherwise the manifest's
        // versionName is returned as is.
        String version = "未知版本";

        try {
            version = App.getInstance().getPackageManager()
                    .getPackageInfo(App.getInstance().getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static long getVersionCode() {
        // Defaults to 1, not 0, when the lookup fails, so it differs from the failure value of
        // getApkVersionCode.
        long versionCode = 1;

        try {
            PackageInfo pi = App.getInstance().getPackageManager()
                    .getPackageInfo(App.getInstance().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = pi.getLongVersionCode();
            } else {
                versionCode = pi.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns true only on the first call in a calendar day for the given key, including the very
     * first call when nothing is stored yet. Today's date is written under key on every call
     * before the comparison, so a second call on the same day returns false, and a caller that
     * only wants to peek still uses up the day.
     */
    public static boolean isNewDay(String key) {
        String today = ConfigStore2.getString(key, "");
        // Formatted in the device's default time zone, so the day changes at local midnight.
        String newDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date());
        ConfigStore2.putString(key, newDay);
        if (!today.equals(newDay)) {
            return true;
        } else {
            return false;
        }
    }

}
