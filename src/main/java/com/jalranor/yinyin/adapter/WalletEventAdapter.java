package com.jalranor.yinyin.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.CoinBillBean;
import com.umeng.core.pro.Ili11;
import com.umeng.core.pro.Lu4e28u4e28;
import com.umeng.core.pro.l1u4e28i;
import com.umeng.core.pro.lIiilu4e28L;
import com.umeng.core.pro.u4e281u4e28Llu4e28LI;
import com.umeng.core.pro.u4e28u4e28u4e281L1lI;

public class WalletEventAdapter extends BaseQuickAdapter<CoinBillBean.DetailListBean, BaseViewHolder> {

    /**
     * This flag picks the unit suffix for amounts. True uses the album pay unit string, and false
     * uses the coin string.
     */
    public boolean payUnit;

    public WalletEventAdapter(boolean payUnit) {
        super(R.layout.item_wallet);
        this.payUnit = payUnit;
    }

    @Override
    public void convert(BaseViewHolder helper, CoinBillBean.DetailListBean item) {
        l1u4e28i<Bitmap> bitmapRequest = Lu4e28u4e28.llliI(mContext).l丨Li1LL();
        bitmapRequest.丨1丨iIl(item.getAvatar());
        // The avatar is loaded as a bitmap into R.id.avatar with the options chained here.
        bitmapRequest.IL1Iii(Ili11.ILil())
                .IL1Iii(u4e28u4e28u4e281L1lI.l1Lll(new u4e281u4e28Llu4e28LI(5)))
                .iI丨1LI((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.tv_event, lIiilu4e28L.ILil(item.getTitle()));
        helper.setText(R.id.tv_time, item.getCreateTime());
        String amount = item.getAmount();
        // The amount string is shown as returned, with only the unit appended.
        helper.setText(R.id.tv_coin, payUnit ? amount + mContext.getString(R.string.user_center_privacy_album_pay_unit)
                : amount + mContext.getString(R.string.forest_coin));
    }
}
