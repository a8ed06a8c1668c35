/*
 * Bottom-anchored share sheet that sends a title, text, image and link to WeChat, WeChat Moments,
 * QQ or Weibo. The constructor inflates the layout and wires each button to a share method
 * followed by dismiss(). It then sizes the window to the screen width, appends the stored uid to
 * the link, and lets a stored JSON share config replace the defaults. Each share method except
 * Weibo's first checks that the target app is installed, and share() then notifies the listener
 * and passes the fields to ShareParams. The fields are read at share time, so setShareConfig must
 * run before a button is pressed.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.GlobalBean;

import java.util.List;

public class ShareDialog2 extends Dialog {


    public View contentView;
    public String title = "示例应用";
    public String content = "遇见，美好时光";
    public String imgUrl = "https://cdn.example/banner/159426459771.png";//分享的图标
    public String shareUrl = "http://api.app.example/invite.html"; //分享的URL链接

    public Activity activity;
    public ShareListener listener;

    public interface ShareListener {
        void onShare();
    }

    public ShareDialog2(@NonNull Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        // Fields are still unset here, so this branch always runs and each dialog inflates its own
        // layout.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        }
        this.activity = activity;
        contentView.findViewById(R.id.btn_wechat).setOnClickListener(view -> {
            shareToWechat();
            dismiss();
        });
        contentView.findViewById(R.id.btn_friends).setOnClickListener(view -> {
            shareToWechatMoments();
            dismiss();
        });
        contentView.findViewById(R.id.btn_qq).setOnClickListener(view -> {
            shareToQQ();
            dismiss();
        });
        contentView.findViewById(R.id.btn_weibo).setOnClickListener(view -> {
            shareToWeibo();
            dismiss();
        });
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            dismiss();
        });
        setCanceledOnTouchOutside(true);
        setContentView(contentView);

        // Without a window the constructor stops here, before the uid suffix and the stored config
        // are applied, and the dialog keeps its default link.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DimensionUtils.getScreenWidth();
        window.setAttributes(lp);
        // With no stored uid the suffix is "?shareUid=0"; uid 42 gives "?shareUid=42".
        String shareUid = "?shareUid=" + ConfigStore2.getLong("uid", 0L);
        shareUrl = shareUrl + shareUid;
        String str = ConfigStore2.getString("shareConfig", "");
        if (!TextUtils.isEmpty(str)) {
            // Malformed JSON makes parseObject throw, which fails the constructor.
            GlobalBean.ShareConfigBean bean = JSON.parseObject(str, GlobalBean.ShareConfigBean.class);
            applyShareConfig(bean, shareUid);
        }
    }

    /**
     * 微信分享
     **/
    public void shareToWechat() {
        // The API object is only used for the install check; the share itself goes through
        // share().
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(activity, "您还未安装微信，无法使用微信分享！");
            return;
        }
        share(Wechat.NAME);
    }

    /**
     * 微信朋友圈分享
     **/
    public void shareToWechatMoments() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);//此处替换为微信开放平台申请的 APP_ID
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(activity, "您还未安装微信，无法使用微信分享！");
            return;
        }
        share(WechatMoments.NAME);
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * QQ分享
     **/
    public void shareToQQ() {
        boolean qq_isInstall = isQQInstalled(activity);
        if (!qq_isInstall) {
            ToastUtil.show(activity, "您还未安装QQ，无法使用QQ分享！");
            return;
        }
        share(QQ.NAME);
    }

    /**
     * Scans every installed package for the lite or the standard QQ package name, ignoring case; a
     * null list counts as not installed.
     */
    public static boolean isQQInstalled(Context context) {
        boolean installed = false;
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> packageInfoList = manager.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String pn = packageInfoList.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    /**
     * The listener fires before the share sheet is built; a null platform leaves the platform
     * unset in ShareParams.
     */
    public final void share(String platform) {
        if (listener != null) {
            listener.onShare();
        }
        ShareParams shareParams = new ShareParams();
        if (platform != null) {
            shareParams.setPlatform(platform);
        }
        shareParams.disableSsoWhenAuthorize();
        shareParams.setTitle(title);//标题
        shareParams.setText(content);//内容
        shareParams.setImageUrl(imgUrl);//图片
        shareParams.setUrl(shareUrl);
        shareParams.setTitleUrl(shareUrl);
        shareParams.show(activity);
    }

    public void shareToWeibo() {
        share(SinaWeibo.NAME);
    }

    /**
     * Passes an empty suffix, so a link set here carries no shareUid, unlike the one applied in
     * the constructor.
     */
    public void setShareConfig(GlobalBean.ShareConfigBean bean) {
        applyShareConfig(bean, "");
    }

    public void applyShareConfig(GlobalBean.ShareConfigBean bean, String shareUid) {
        // Only the title is checked. Content, image and url are copied even when empty or null,
        // and a null url becomes the text "null" plus the suffix.
        if (bean != null && !TextUtils.isEmpty(bean.getTitle())) {
            title = bean.getTitle();
            content = bean.getContent();
            imgUrl = bean.getImg_url();
            shareUrl = bean.getUrl() + shareUid;
        }
    }

    @Override
    public void show() {
        // Shows only while the activity is neither finishing nor destroyed and the dialog is
        // hidden, so repeated calls do nothing.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()){
            if (!isShowing()){
                super.show();
            }
        }
    }


    @Override
    public void dismiss() {
        // Unlike show(), does not check isDestroyed(). It dismisses only when the dialog is
        // showing and the activity is not finishing.
        if (activity != null && !activity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }
}
