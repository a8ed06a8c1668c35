/*
 * Shows a card message inside the shared bubble row that the default holder builds. The
 * constructor inflates the card layout once and adds it to the inherited content frame. bind runs
 * the base binding first, which sets the time, the side and the avatar. It then reads the card
 * attachment to set the icon and title and to attach the tap and long-press handlers. A tap on an
 * incoming card goes through showCardDialog. That method reads, and on claim writes, a "clicked"
 * flag in the message's local extension, so the claim state is kept on the message and not in the
 * holder.
 */
package com.jalranor.yinyin.message.chat.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.WebActivity;
import com.jalranor.yinyin.message.chat.ChatMessageAdapter;
import com.jalranor.yinyin.message.chat.attachment.CardAttachment;
import com.jalranor.yinyin.widget.CardDialog;
import com.umeng.core.pro.ApiClient2;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;

import java.util.HashMap;
import java.util.Map;

/**
 * 名片消息样式
 */
public class ChatMessageCardViewHolder extends ChatMessageDefaultViewHolder {

    /**
     * Inflated once per holder with a null parent and reused for every message this holder is
     * bound to.
     */
    public final View cardView;
    public TextView titleView;
    public ImageView iconView;
    public TextView hintView;
    /**
     * Created on the first claim tap and reused for later taps on this holder.
     */
    public CardDialog cardDialog;

    public ChatMessageCardViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        cardView = View.inflate(activity, R.layout.chat_message_item_card, null);
        titleView = cardView.findViewById(R.id.tv_title);
        iconView = cardView.findViewById(R.id.iv_icon);
        hintView = cardView.findViewById(R.id.tv_hint);
        flContent.addView(cardView);
        // bind never changes this background, so incoming and outgoing cards share the same bubble
        // drawable.
        flContent.setBackgroundResource(R.drawable.shape_chat_play_receive);
    }

    @Override
    public void bind(IMMessage data) {
        super.bind(data);
        // The adapter must route only messages with a CardAttachment here, or this cast throws
        // ClassCastException.
        CardAttachment card = (CardAttachment) data.getAttachment();
        if (card == null) {
            return;
        }
        // Read once per bind and captured by both handlers below, so they use the listener that
        // was current when the row was bound.
        ChatMessageAdapter.ChatActionListener listener = adapter.getListener();
        cardView.setOnClickListener(v -> {
            // Incoming cards open the claim dialog. Outgoing cards open the card's web page, with
            // the token appended as "&token=" when the page is on the app's own server, so the url
            // is expected to already carry a query string.
            if (isIncoming()) {
                showCardDialog(data, card.getCard(), listener);
            } else {
                String url = card.getUrl();
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ApiClient2.BASE_URL).getHost())) {
                    url += "&token=" + ConfigStore2.getString("token");
                }
                WebActivity.start(activity, url);
            }
        });
        // Long press forwards the bound message to onAvatarClick and returns true to consume the
        // event, so no click fires after it.
        cardView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onAvatarClick(message);
            }
            return true;
        });
        // 按卡片类型选择图标
        int res = R.mipmap.icon_card_one;
        // Values 1 to 5 each pick their own icon. Any other value, such as 0 or 7, falls to the
        // default branch and shows the first icon.
        switch (card.getCard()) {
            case 1:
            default:
                res = R.mipmap.icon_card_one;
                break;
            case 2:
                res = R.mipmap.icon_card_two;
                break;
            case 3:
                res = R.mipmap.icon_card_three;
                break;
            case 4:
                res = R.mipmap.icon_card_four;
                break;
            case 5:
                res = R.mipmap.icon_card_five;
                break;
        }
        iconView.setImageResource(res);
        titleView.setText(card.getTitle());
    }


    /**
     * The message is marked "clicked" and saved when the card is claimed in the dialog. A later tap
     * then shows the "already claimed" toast. The new map replaces every other key in the local
     * extension.
     */
    public final void showCardDialog(IMMessage msg, int card, ChatMessageAdapter.ChatActionListener listener) {
        Map<String, Object> localExtension = msg.getLocalExtension();
        // A missing extension, or one whose viewType is anything other than "clicked", lets the
        // dialog open.
        if (localExtension != null && "clicked".equals(localExtension.get("viewType"))) {
            ToastUtil.show(activity, "您领取过了");
            return;
        }
        // The one dialog instance is shared by all taps on this holder, so its listener is
        // replaced below on every call.
        if (cardDialog == null) {
            cardDialog = new CardDialog(activity);
        }
        // 每次重新设置，确保回调的是当前消息
        cardDialog.setReceiveClickListener(v -> {
            // setLocalExtension receives a fresh map, so the in-memory msg is flagged at once and
            // the next tap on the same object shows the toast.
            Map<String, Object> extension = new HashMap<>();
            extension.put("viewType", "clicked");
            msg.setLocalExtension(extension);
            // Saves the changed message through the SDK so the flag is still there when the
            // message is loaded again.
            NIMClient.getService(MsgService.class).updateIMMessage(msg);
            listener.onCardReceived(msg);
            cardDialog.dismiss();
        });
        // Passes the same card number that chose the row icon, so the dialog can show the matching
        // image.
        cardDialog.setCardImage(card);
        cardDialog.show();
    }

}
