/*
 * Shows a card dialog laid out from R.layout.dialog_card, whose image depends on a card type and
 * whose receive button runs a click listener supplied by the caller.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.BaseDialog;

public class CardDialog extends BaseDialog {

    @BindView(R.id.iv_card)
    public ImageView mIvCard;
    @BindView(R.id.tv_receive)
    public View mTvReceive;

    public CardDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        setWidth(-1);

    }

    /**
     * mTvReceive must already be bound, or this call throws a NullPointerException.
     */
    public void setReceiveClickListener(View.OnClickListener l) {
        mTvReceive.setOnClickListener(l);
    }

    public void setCardImage(int type) {
        int imgRes;
        // Types 2 to 5 each get their own image; any other value, including 1, 0 or a negative,
        // falls back to the first card.
        switch (type) {
            case 2:
                imgRes = R.mipmap.icon_card_two;
                break;
            case 3:
                imgRes = R.mipmap.icon_card_three;
                break;
            case 4:
                imgRes = R.mipmap.icon_card_four;
                break;
            case 5:
                imgRes = R.mipmap.icon_card_five;
                break;
            default:
                imgRes = R.mipmap.icon_card_one;
                break;
        }
        mIvCard.setImageResource(imgRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_card;
    }
}
