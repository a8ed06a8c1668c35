/*
 * Backs the system message list. The activity passes batches of parsed attachments to
 * addAttachments, and onBindViewHolder fills one row from each attachment. A row's action label
 * comes from its action type, with the wording chosen by whether the notice is TYPE_APPLY. The
 * only callback out is AppealListener, which serves both appeal and allow. A tap on the row goes
 * through open, which prefers a web link over a profile.
 */
package com.jalranor.yinyin.message.system;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.PersonalDetailsActivity;
import com.jalranor.yinyin.activity.WebActivity;
import com.jalranor.yinyin.message.chat.attachment.CustomAttachmentType;
import com.jalranor.yinyin.message.chat.attachment.SystemMessageAttachment;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.RequestOptionsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices of one system message type: sender, text, time and image. A received appraisal can
 * be appealed, and a request to see the album allowed (the listener picks the photos sent with
 * it); an answered one says so. A notice with a link opens it, else one from a user opens that
 * user's profile.
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.Holder> {
    /**
     * One callback handles both the appeal and the allow label, so the implementer must tell them
     * apart by the attachment's type.
     */
    public interface AppealListener {
        void onAppeal(SystemMessageAttachment attachment);
    }

    public final SystemMessageActivity activity;
    public final AppealListener listener;
    /**
     * Only ever appended to, so the position of a row already shown never shifts.
     */
    public final List<SystemMessageAttachment> attachments = new ArrayList<>();

    public SystemMessageAdapter(SystemMessageActivity activity, AppealListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Appends rather than replaces; notifyDataSetChanged then rebinds every row, even when one
     * item is added.
     */
    public void addAttachments(List<SystemMessageAttachment> list) {
        attachments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params apply but the RecyclerView attaches
        // the row itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.system_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SystemMessageAttachment item = attachments.get(position);
        SystemMessageAttachment.User user = item.getUser();
        // Each branch sets both the name and the avatar, because a recycled holder still shows the
        // previous row's.
        if (user != null) {
            holder.tvName.setText(user.nickName);
            ImageLoader.with(activity).load(user.avatar).apply(RequestOptionsUtils.avatarOptions()).into(holder.ivAvatar);
        } else {
            holder.tvName.setText(R.string.system_message_sender);
            holder.ivAvatar.setImageResource(R.mipmap.default_avatar);
        }
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(TimeUtil.getTimeShowString(item.getTime(), false));
        // Visibility is set both ways for the same recycling reason.
        if (TextUtils.isEmpty(item.getImage())) {
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.ivImage.setVisibility(View.VISIBLE);
            ImageLoader.with(activity).load(item.getImage()).into(holder.ivImage);
        }
        // Cleared first because only the first branch below sets a listener; without this, an
        // answered or plain row reused from an actionable one would still fire onAppeal for the
        // old item.
        holder.tvAction.setOnClickListener(null);
        // The screen marks an answered notice 10503 whatever its list; a request is answered by
        // sending photos, which allows it.
        boolean apply = item.getType() == CustomAttachmentType.TYPE_APPLY;
        int action = item.getActionType();
        // The wording follows the type, not the action. A TYPE_APPLY notice with
        // ACTION_TYPE_LOOK_APPLIED reads as allow. Any other type with
        // ACTION_TYPE_RECEIVE_APPRAISE reads as appeal.
        if (action == CustomAttachmentType.ACTION_TYPE_RECEIVE_APPRAISE || action == CustomAttachmentType.ACTION_TYPE_LOOK_APPLIED) {
            holder.tvAction.setVisibility(View.VISIBLE);
            holder.tvAction.setText(apply ? R.string.system_message_allow : R.string.system_message_appeal);
            holder.tvAction.setOnClickListener(v -> listener.onAppeal(item));
        } else if (action == CustomAttachmentType.ACTION_TYPE_RECEIVE_APPRAISE_APPEALED
                || action == CustomAttachmentType.ACTION_TYPE_LOOK_APPLIED_ALLOW) {
            holder.tvAction.setVisibility(View.VISIBLE);
            holder.tvAction.setText(apply ? R.string.system_message_allowed : R.string.system_message_appealed);
        } else {
            holder.tvAction.setVisibility(View.GONE);
        }
        // Replaced on every bind, so the tap always opens the item now shown.
        holder.itemView.setOnClickListener(v -> open(item));
    }

    public final void open(SystemMessageAttachment item) {
        SystemMessageAttachment.SkipBean skip = item.getSkip();
        // The URL is checked first, so a skip that has both a URL and a uid opens the web page.
        if (skip != null && !TextUtils.isEmpty(skip.url)) {
            WebActivity.start(activity, skip.url);
        } else if (skip != null && skip.param != null && skip.param.getUid() > 0) {
            SystemMessageAttachment.User user = item.getUser();
            // Without a sender, empty strings stand in for the avatar and the name; the long uid
            // is cast to int.
            PersonalDetailsActivity.start(activity, user == null ? "" : user.avatar, user == null ? "" : user.nickName,
                    (int) skip.param.getUid(), 3);
        }
    }

    /**
     * Holds the six child lookups so each row is searched only once, when it is created.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView ivAvatar;
        public final TextView tvName;
        public final TextView tvTime;
        public final TextView tvTitle;
        public final ImageView ivImage;
        public final TextView tvAction;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvAction = itemView.findViewById(R.id.tv_action);
        }
    }
}
