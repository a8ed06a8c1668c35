/*
 * Builds the user rows of a greeting dialog: an age label, a nickname, an avatar and a check mark
 * that follows each user's select flag. The label reads the static CityFragment.tabMode at bind
 * time, so a change of mode shows only after the rows are rebound.
 */
package com.jalranor.yinyin.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.UsersBean;
import com.jalranor.yinyin.fragment.CityFragment;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.StringHelper;
import com.umeng.core.pro.ImageRequestBuilder;

import java.util.List;

/**
 * @ClassName HelloDialogAdapter
 */
public class HelloDialogAdapter extends BaseQuickAdapter<UsersBean.UserInfoBean, BaseViewHolder> {


    public HelloDialogAdapter() {
        super(R.layout.item_hello);
    }


    /**
     * The tag is shown next to the age only when CityFragment.tabMode is 1 and the tag list is
     * not empty.
     */
    @Override
    public void convert(BaseViewHolder helper, UsersBean.UserInfoBean item) {
        List<String> tag = item.getTag();
        String age = "";
        // An age of zero or less leaves the age empty. For example, age 25 with tags [a, b] gives
        // 25岁丨a because only the first tag is used, while age 0 with the same tags gives 丨a.
        if (item.getAge() > 0) age = item.getAge() + "岁";
        if (CityFragment.tabMode == 1) {
            if (tag != null && !tag.isEmpty()) {
                helper.setText(R.id.tv_label, age + "丨" + tag.get(0));
            } else {
                helper.setText(R.id.tv_label, age);
            }
        } else {
            helper.setText(R.id.tv_label, age);
        }
        helper.setText(R.id.tv_name, StringHelper.nullToEmpty(item.getNickname()));
        // The avatar is loaded as a bitmap and gets the shared avatar options before it goes into
        // iv_avatar.
        ImageRequestBuilder<Bitmap> bitmapImageRequestBuilder = ImageLoader.with(mContext).asBitmap();
        bitmapImageRequestBuilder.load(item.getAvatar());
        bitmapImageRequestBuilder.apply(RequestOptionsUtils.avatarOptions()).into((ImageView) helper.getView(R.id.iv_avatar));

        // The check icon comes from isSelect() on each bind, so toggling a selection needs both
        // the flag changed and the row refreshed.
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.mipmap.btn_gou : R.mipmap.icon_hello_unselect);
    }
}
