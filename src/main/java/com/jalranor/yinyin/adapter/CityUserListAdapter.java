/*
 * Binds a city user list with three row layouts, chosen by each bean's item type: 0 and 1 are two
 * user-card layouts and 2 is a banner image. For user cards, convert reads the bean's UserInfo and
 * home info. It loads the avatar and fills in the name, an info line built from age, a first tag
 * or character and profession, the badges, the album count, the distance and the online dot.
 * Privacy mode, set in the constructor or through setPrivacyMode, replaces the nickname with a
 * blurred fixed string and the avatar options with privacy options.
 */
package com.jalranor.yinyin.adapter;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.MaskFilterSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.CityForestListBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.StringHelper;

import java.util.List;

public class CityUserListAdapter extends BaseMultiItemQuickAdapter<CityForestListBean, BaseViewHolder> {
    public Context hostContext;
    public boolean privacyMode;
    /**
     * One blurred span is shared by every user-card name in privacy mode. It is built in the
     * constructor or in setPrivacyMode only when the mode is on, so it stays null until then.
     */
    public SpannableString blurredText;

    public CityUserListAdapter(Context context, @Nullable List<CityForestListBean> data) {
        this(context, data, false);
    }

    public CityUserListAdapter(Context context, @Nullable List<CityForestListBean> data, boolean privacyMode) {
        super(data);
        this.privacyMode = privacyMode;
        if (privacyMode) {
            blurredText = new SpannableString("@!$!%$@!");
            MaskFilter mf = new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL);
            // The blur has a radius of 15 and covers the whole string, so the name shows as a
            // smudge rather than as readable characters.
            blurredText.setSpan(new MaskFilterSpan(mf), 0, blurredText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Item types 0 and 1 map to the two user-card layouts and type 2 maps to the banner
        // layout; convert branches on the same numbers.
        addItemType(0, R.layout.item_city_man_list);
        addItemType(1, R.layout.item_city_woman_list);
        addItemType(2, R.layout.item_city_advertisement_list);
        hostContext = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CityForestListBean item) {
        // A banner row only loads the bean's banner URL and falls back to the home banner image if
        // loading fails.
        if (helper.getItemViewType() == 2) {
            //advertisement
            ImageLoader.with(hostContext).load(item.getBannerUrl())
                    .apply(RequestOptionsUtils.errorOf(R.mipmap.home_banner))
                    .into((ImageView) helper.getView(R.id.iv_advertisement));
        } else {
            //item>>0,1
            ImageView headIcon = helper.getView(R.id.iv_item_usericon);
            TextView tvName = helper.getView(R.id.tv_item_username);
            TextView tvFirstInfo = helper.getView(R.id.tv_item_info);
            TextView tvLocation = helper.getView(R.id.tv_item_location);

            // getUserInfo and getHomeInfo are used without null checks, so user-card beans need
            // both of them set.
            UserInfo userInfo = item.getUserInfo();
            String avatarTag = userInfo.getAvatar();
            // the tag guards against loading an image into a recycled view
            headIcon.setTag(R.id.iv_item_usericon, avatarTag);
            // The tag was set just above, so this check passes whenever hostContext and avatarTag
            // are not null. A null avatar skips loading and clears the old image and its pending
            // load.
            if (hostContext != null && headIcon.getTag(R.id.iv_item_usericon) != null && avatarTag == headIcon.getTag(R.id.iv_item_usericon)) {
                // Clearing the drawable first stops a recycled row's previous avatar from showing
                // while the new one loads.
                headIcon.setImageDrawable(null);
                ImageLoader.with(hostContext).load(userInfo.getAvatar())
                        .apply(privacyMode ? RequestOptionsUtils.privacyAvatarOptions() : RequestOptionsUtils.avatarOptions()).into(headIcon);
            } else {
                ImageLoader.with(headIcon.getContext()).clear(headIcon);
                headIcon.setImageDrawable(null);
            }
            if (privacyMode) {
                tvName.setText(blurredText);
            } else {
                tvName.setText(StringHelper.nullToEmpty(userInfo.getNickname()));
            }
            // Example: age 25 gives "25岁", and an empty or null profession becomes "保密".
            String firstInfo = userInfo.getAge() + "岁";
            String profession = TextUtils.isEmpty(userInfo.getProfession()) ? "保密" : userInfo.getProfession();
            //0:man  1:woman
            if (helper.getItemViewType() == 0) {
                tvFirstInfo.setText(firstInfo);
                // The VIP badge's visibility follows getIsVip() == 1.
                helper.setGone(R.id.iv_item_vip, userInfo.getIsVip() == 1);
                // Type 0 example: profession "teacher" with characters ["calm", ...] gives
                // "teacher · calm"; with no characters the line is just "teacher".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(profession);
                List<String> characters = userInfo.getCharacter();
                if (characters != null && !characters.isEmpty()) {
                    stringBuilder.append(" · ").append(characters.get(0));
                }
                helper.setText(R.id.tv_info, stringBuilder);
            } else {
                List<String> tags = userInfo.getTag();
                StringBuilder stringBuilder = new StringBuilder();
                // Type 1 example: age 25, tags ["x"] and no profession give "25岁 · x · 保密";
                // without tags the middle part is dropped.
                stringBuilder.append(firstInfo);
                if (tags != null && !tags.isEmpty()) {
                    stringBuilder.append(" · ").append(tags.get(0));
                }
                stringBuilder.append(" · ").append(profession);
                tvFirstInfo.setText(stringBuilder);
                //verify
                ImageView verifyImg = helper.getView(R.id.iv_item_verify);

                // Verify status 0 hides the badge. Any other status shows the goddess or verify
                // icon and registers a child click on it, which reaches the adapter's child-click
                // listener.
                if (userInfo.getVerifyStatus() == 0) {
                    verifyImg.setVisibility(View.GONE);
                } else {
                    if (userInfo.getGoddessStatus() == 1) {
                        verifyImg.setImageResource(R.mipmap.icon_goddess);
                    } else {
                        verifyImg.setImageResource(R.mipmap.icon_verify);
                    }
                    verifyImg.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.iv_item_verify);
                }

                //new person
                if (!TextUtils.isEmpty(userInfo.getUserNewPersonTag())) {
                    // A non-empty new-person tag shows its label and takes the place of tv_play.
                    // Otherwise tv_play's visibility follows whether the task game switch is 1.
                    helper.setGone(R.id.tv_new, true);
                    helper.setText(R.id.tv_new, userInfo.getUserNewPersonTag());

                    helper.setGone(R.id.tv_play, false);
                } else {
                    helper.setGone(R.id.tv_new, false);

                    helper.setGone(R.id.tv_play, item.getTaskGameSwitch() == 1);
                }
            }
            //album
            String photoNum = item.getHomeInfo().getPhotoNum();
            // The album count's visibility depends on the count differing from the string "0"; a
            // null count counts as different.
            helper.setGone(R.id.tv_item_album, !"0".equals(photoNum));
            helper.setText(R.id.tv_item_album, photoNum);
            //location&online status
            tvLocation.setText(item.getHomeInfo().getDistance());

            // The online dot's visibility follows whether the online status is 1.
            helper.setGone(R.id.v_item_state, item.getHomeInfo().getOnlineStatus() == 1);
        }
    }

    public void setPrivacyMode(boolean privacyMode) {
        this.privacyMode = privacyMode;
        if (privacyMode) {
            blurredText = new SpannableString("@!$!%$@!");
            MaskFilter mf = new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL);
            blurredText.setSpan(new MaskFilterSpan(mf), 0, blurredText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Rebinding every row applies the new mode to names and avatars. When the mode is turned
        // off, blurredText keeps its old value but is no longer read.
        notifyDataSetChanged();
    }
}
