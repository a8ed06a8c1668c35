/*
 * Lists blocked users with avatar, nickname, a badge and an option button whose look comes from
 * blockedUids. markBlocked and unmarkBlocked change the set for one uid and rebind the given
 * position, so callers must pass that row's current position. Taps on the button reach the host as
 * child clicks. setNewData empties the set so marks do not carry over to a new list.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.UserInfo;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.StringHelper;
import com.umeng.core.pro.ImageRequestBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BlacklistAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    /**
     * Holds the uids whose button shows the red block label instead of the delete label. A row's
     * long uid is boxed to Long for the lookup, and Long matches by value.
     */
    public Set<Long> blockedUids = new HashSet<>();

    public void markBlocked(Long uid, int position){
        blockedUids.add(uid);
        notifyItemChanged(position);
    }

    public void unmarkBlocked(Long uid, int position){
        blockedUids.remove(uid);
        notifyItemChanged(position);
    }

    public Context context;
    public final String deleteText;

    public BlacklistAdapter(Context context) {
        super(R.layout.item_blacklist);
        this.context = context;
        this.deleteText = context.getResources().getString(R.string.blacklist_del);
    }

    @Override
    public void convert(BaseViewHolder helper, UserInfo item) {

        // Any gender other than 1 counts as 0, so the label reads 对他屏蔽; only 1 gives 对她屏蔽.
        int gender;
        if(item.getGender() == 1){
            gender = 1;
        }else{
            gender = 0;
        }

        ImageRequestBuilder<Bitmap> avatarRequest = ImageLoader.with(context).asBitmap();
        avatarRequest.load(item.getAvatar());
        ImageRequestBuilder optionsRequest = avatarRequest.apply(RequestOptionsUtils.avatarOptions());
        // A thumbnail at 0.4 of full size shows first while the full avatar loads.
        optionsRequest.thumbnail(0.4F);
        optionsRequest.into((RoundedImageView) helper.getView(R.id.avatar));

        helper.setText(R.id.nick_name, StringHelper.nullToEmpty(item.getNickname()));

        long uid = item.getUid();

        if(blockedUids.contains(uid)){
            helper.setText(R.id.option, gender == 0 ? "对他屏蔽" : "对她屏蔽");
            helper.setTextColor(R.id.option, ContextCompat.getColor(context, R.color.red_FB3F4E));
            helper.setBackgroundRes(R.id.option, R.drawable.shape_add_black_bg);
        }else{
            helper.setText(R.id.option, deleteText);
            helper.setTextColor(R.id.option, ContextCompat.getColor(context, R.color.white));
            helper.setBackgroundRes(R.id.option, R.drawable.shape_del_black_bg);
        }

        // Gender 1 gets a verified or unverified icon, and others get a VIP icon or none. Clearing
        // the drawable keeps a recycled row from showing an earlier badge.
        if(item.getGender() == 1){
            if(item.getVerifyStatus() == 0){
                helper.setImageResource(R.id.iv_type, R.mipmap.icon_unverify);
            }else{
                helper.setImageResource(R.id.iv_type, R.mipmap.home_icon_verify);
            }
        }else{
            if(item.getIsVip() == 1){
                helper.setImageResource(R.id.iv_type, R.mipmap.home_icon_vip);
            }else{
                helper.setImageDrawable(R.id.iv_type, null);
            }
        }

        // Registers the option button so its taps reach the adapter's item-child click listener
        // instead of the row click.
        helper.addOnClickListener(R.id.option);
    }

    @Override
    public void setNewData(@Nullable List<UserInfo> data) {
        // Cleared before the swap because positions and marks from the old list no longer match
        // the new one.
        blockedUids.clear();
        super.setNewData(data);
    }
}
