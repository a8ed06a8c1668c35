/*
 * Lists coin bill records, each with a rounded avatar, a colored title, a creation time and an
 * amount. The amount is followed by one of two unit strings, chosen by the payUnit flag given to
 * the constructor.
 */
package com.jalranor.yinyin.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.CoinBillBean;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ImageRequestBuilder;
import com.umeng.core.pro.MessageTextUtil;
import com.umeng.core.pro.RoundCornerTransform;

public class WalletEventAdapter extends BaseQuickAdapter<CoinBillBean.DetailListBean, BaseViewHolder> {

    /**
     * When true, the pay-unit string is appended to every amount; when false, the coin string is
     * appended. The flag is read on each bind, so changing it only affects rows bound afterwards.
     */
    public boolean payUnit;

    public WalletEventAdapter(boolean payUnit) {
        super(R.layout.item_wallet);
        this.payUnit = payUnit;
    }

    @Override
    public void convert(BaseViewHolder helper, CoinBillBean.DetailListBean item) {
        // The avatar is loaded as a bitmap, then given the shared avatar options and a
        // round-corner transform of 5 before it goes into the row's image view.
        ImageRequestBuilder<Bitmap> bitmapRequest = ImageLoader.with(mContext).asBitmap();
        bitmapRequest.load(item.getAvatar());
        bitmapRequest.apply(RequestOptionsUtils.avatarOptions())
                .apply(RequestOptionsUtils.transformOf(new RoundCornerTransform(5)))
                .into((ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.tv_event, MessageTextUtil.buildColorText(item.getTitle()));
        helper.setText(R.id.tv_time, item.getCreateTime());
        String amount = item.getAmount();
        helper.setText(R.id.tv_coin, payUnit ? amount + mContext.getString(R.string.user_center_privacy_album_pay_unit)
                : amount + mContext.getString(R.string.forest_coin));
    }
}
