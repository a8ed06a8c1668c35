/*
 * Builds the picture-selector style on the first call and caches it in a static field, so later
 * calls return that same object while cachedStyle is unchanged. Colors are resolved through
 * App.getInstance(), so the first call needs the application instance to exist. The cached style
 * is shared and mutable, so a change one caller makes to it is seen by every later caller.
 */
package com.umeng.core.pro;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.style.PictureParameterStyle;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;

public class PictureStyleHolder {

    public static PictureParameterStyle cachedStyle;

    public static PictureParameterStyle getPictureStyle() {
        // Lazy initialization: the settings below are applied only when no cached style exists.
        if (cachedStyle != null) return cachedStyle;
        cachedStyle = new PictureParameterStyle();
        cachedStyle.isChangeStatusBarFontColor = true;//是否需要改变 状态栏 黑白字体颜色
        cachedStyle.isOpenCompletedNumStyle = false;//右下？ 切换选择完成样式(QQ的样式 + “(i/max) 完成”)
        cachedStyle.isOpenCheckNumStyle = true;//是否开启数字 编号选择样式(如QQ、微信样式大于一张图选择时，右上角会有数字 标识你是第几个被选中)

        // Status bar, title bar, container and the bottom background set further down all use
        // colorPrimary, so changing that one resource recolors all four together.
        cachedStyle.pictureStatusBarColor = ContextCompat.getColor(App.getInstance(), R.color.colorPrimary);
        cachedStyle.pictureTitleBarBackgroundColor = ContextCompat.getColor(App.getInstance(), R.color.colorPrimary);

        cachedStyle.pictureContainerBackgroundColor = ContextCompat.getColor(App.getInstance(), R.color.colorPrimary);
        // Title arrow drawables for the up and down states of the album title.
        cachedStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        cachedStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        cachedStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;//相册文件夹List列表选中图标样式

        cachedStyle.pictureLeftBackIcon = R.mipmap.arrow_left_no_padding;//左箭头返回

        cachedStyle.pictureTitleTextColor = ContextCompat.getColor(App.getInstance(), R.color.white);// 预览界面标题顶部字体颜色
        //图片列表点击 右侧提示完成文字样式
        cachedStyle.pictureRightDefaultTextColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_white);//QQ样式专属没选中字体颜色
        // The right-hand text is white whether or not anything is selected, so the two states
        // differ only through the background drawables that follow.
        cachedStyle.pictureRightSelectedTextColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_white);//QQ样式专属选中字体颜色
        cachedStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;//QQ样式专属选完选中背景
        cachedStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;

        cachedStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;// 勾选样式 - 第一个
        cachedStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;//标题栏背景 仿微信

        //底部背景色跟随标题主色
        cachedStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;//背景色选择样式
        cachedStyle.pictureWeChatLeftBackStyle = R.mipmap.arrow_left_no_padding;//左箭头返回 - 自定义title 仿微信 - 第二个
        cachedStyle.pictureBottomBgColor = ContextCompat.getColor(App.getInstance(), R.color.colorPrimary);
        cachedStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;// 数字圆点背景样式 - 第二个按钮

        // Preview and unpreview text take separate color resources; complete and uncomplete text
        // likewise pair white with a different resource.
        cachedStyle.picturePreviewTextColor = ContextCompat.getColor(App.getInstance(), R.color.color_black_333333);//预览左下角字体颜色
        cachedStyle.pictureUnPreviewTextColor = ContextCompat.getColor(App.getInstance(), R.color.color_999999);
        cachedStyle.pictureCompleteTextColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_white);// 已完成字体颜色
        cachedStyle.pictureUnCompleteTextColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_53575e);
        cachedStyle.picturePreviewBottomBgColor = ContextCompat.getColor(App.getInstance(), R.color.picture_color_half_grey);// 底部背景色


        cachedStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        cachedStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        cachedStyle.pictureOriginalFontColor = ContextCompat.getColor(App.getInstance(), R.color.app_color_white);

        // 外部预览界面是否显示删除按钮，让用户自己实现删除操作
        cachedStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置导航栏Color
        cachedStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // After the first call this returns the instance built there, with no rebuilding.
        return cachedStyle;
    }
}
