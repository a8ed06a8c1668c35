package com.jalranor.yinyin.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.UsersBean;
import com.jalranor.yinyin.fragment.CityFragment;
import com.umeng.core.pro.Ili11;
import com.umeng.core.pro.Lu4e28u4e28;
import com.umeng.core.pro.iu4e28u4e28L1i1;
import com.umeng.core.pro.l1u4e28i;

import java.util.List;

/**
 * @ClassName HelloDialogAdapter
 */
public class HelloDialogAdapter extends BaseQuickAdapter<UsersBean.UserInfoBean, BaseViewHolder> {


    public HelloDialogAdapter() {
        super(R.layout.item_hello);
    }


    /**
     * The tag is shown next to the age only when CityFragment.listType is 1 and the tag list is
     * not empty.
     */
    @Override
    public void convert(BaseViewHolder helper, UsersBean.UserInfoBean item) {
        List<String> tag = item.getTag();
        String age = "";
        // Age is left blank when it is zero or less, so the label may hold only the separator and
        // tag.
        if (item.getAge() > 0) age = item.getAge() + "岁";
        if (CityFragment.listType == 1) {
            if (tag != null && !tag.isEmpty()) {
                helper.setText(R.id.tv_label, age + "丨" + tag.get(0));
            } else {
                helper.setText(R.id.tv_label, age);
            }
        } else {
            helper.setText(R.id.tv_label, age);
        }
        helper.setText(R.id.tv_name, iu4e28u4e28L1i1.IL1Iii(item.getNickname()));
        l1u4e28i<Bitmap> bitmapImageRequestBuilder = Lu4e28u4e28.llliI(mContext).l丨Li1LL();
        bitmapImageRequestBuilder.丨1丨iIl(item.getAvatar());
        bitmapImageRequestBuilder.IL1Iii(Ili11.ILil()).iI丨1LI((ImageView) helper.getView(R.id.iv_avatar));

        // The check icon reflects item.isSelect.
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.mipmap.btn_gou : R.mipmap.icon_hello_unselect);
    }
}
