/*
 * Decides whether to show an upgrade dialog for server version data. When mandatoryUpdate is 3,
 * the dialog appears at most once per calendar day for each uid. isFirstUpdateToday compares the
 * date stored under "isTodayFirstUpdate" plus the uid with today and caches today in
 * lastUpdateDate, and showDialog then persists that value, so the check must run before the dialog
 * is shown. Any other update type shows the dialog every time. Before showing, a non-empty market
 * list sets the version's market package to the entry whose name matches the app channel, or to ""
 * when none matches.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.content.Context;

import com.jalranor.yinyin.bean.UpdataDataBean;
import com.jalranor.yinyin.widget.UpgradeDialog;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 更新检查器
 */
public final class UpdateChecker {
    public static final UpdateChecker INSTANCE = new UpdateChecker();
    /**
     * The uid is read through UserIdProvider on first use only and then cached, so later changes
     * to the stored uid are not seen.
     */
    public static final Lazy<Long> uidHolder = LazyKt.lazy(UserIdProvider.INSTANCE);
    /**
     * Shared static state: written by isFirstUpdateToday and read by showDialog when it records
     * the day.
     */
    public static String lastUpdateDate = "";

    public static final void checkUpdate(Activity context, UpdataDataBean.VersionDataBean versionData) {
        IntrinsicsKt.checkNotNullParameter(context, "context");
        // A null versionData or a null version shows nothing.
        if (versionData != null) {
            UpdataDataBean.VersionDataBean.VersionBean versionBean = versionData.getVersion();
            if (versionBean != null) {
                // 类型3的更新每天只提示一次
                if (versionBean.getMandatoryUpdate() == 3) {
                    if (INSTANCE.isFirstUpdateToday()) {
                        boolean marketEmpty = true;
                        if (versionBean.getMarket() != null && !((Collection)versionBean.getMarket()).isEmpty()) {
                            marketEmpty = false;
                        }
                        if (!marketEmpty) {
                            UpdateChecker checker = INSTANCE;
                            List<UpdataDataBean.VersionDataBean.VersionBean.MarketBean> markets = versionBean.getMarket();
                            IntrinsicsKt.checkNotNullWithMessage(markets, "market");
                            versionBean.setMarketPackage(checker.findMarketPackage(context, markets));
                        }
                        INSTANCE.showDialog(context, versionBean);
                        return;
                    }
                    return;
                }

                boolean marketEmpty = true;
                if (versionBean.getMarket() != null && !((Collection)versionBean.getMarket()).isEmpty()) {
                    marketEmpty = false;
                }
                if (!marketEmpty) {
                    UpdateChecker checker = INSTANCE;
                    List<UpdataDataBean.VersionDataBean.VersionBean.MarketBean> markets = versionBean.getMarket();
                    IntrinsicsKt.checkNotNullWithMessage(markets, "market");
                    versionBean.setMarketPackage(checker.findMarketPackage(context, markets));
                }
                INSTANCE.showDialog(context, versionBean);
            }
        }
    }

    public final boolean isFirstUpdateToday() {
        String savedDate = ConfigStore2.getString("isTodayFirstUpdate" + this.getUid(), "");
        // The yyyy-MM-dd format makes two strings equal only on the same calendar day in the
        // default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        String today = dateFormat.format(new Date());
        IntrinsicsKt.checkNotNullWithMessage(today, "df.format(Date())");
        UpdateChecker.lastUpdateDate = today;
        // With no saved entry the stored string is "", so the first check for a uid returns true.
        return !IntrinsicsKt.areEqual(savedDate, today);
    }

    public final void showDialog(Activity context, UpdataDataBean.VersionDataBean.VersionBean versionBean) {
        (new UpgradeDialog(context, versionBean)).show();
        // The day is recorded only after the dialog has been shown, under the same per-uid key the
        // check reads.
        ConfigStore2.putString("isTodayFirstUpdate" + this.getUid(), UpdateChecker.lastUpdateDate);
    }

    public final String findMarketPackage(Context context, List<? extends UpdataDataBean.VersionDataBean.VersionBean.MarketBean> markets) {
        String channel = ChannelUtils.getChannel(context);
        for (UpdataDataBean.VersionDataBean.VersionBean.MarketBean market : markets) {
            // The first market whose name equals the channel wins, and later matches are ignored.
            if (IntrinsicsKt.areEqual(channel, market.getName())) {
                String packageName = market.getPackageName();
                IntrinsicsKt.checkNotNullWithMessage(packageName, "markets.packageName");
                return packageName;
            }
        }
        return "";
    }

    public final long getUid() {
        return ((Number)uidHolder.getValue()).longValue();
    }
}
