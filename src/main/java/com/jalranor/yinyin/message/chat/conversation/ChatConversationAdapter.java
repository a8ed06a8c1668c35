/*
 * Keeps the recent-conversation rows of a RecyclerView in newest-first order, together with a map
 * from contact id to row. setData replaces the whole list. addRecentContacts moves updated
 * contacts to the top, and removeContact drops one. Each of them notifies the view of a full data
 * change. getTotalUnreadCount adds up unread counts for display elsewhere.
 */
package com.jalranor.yinyin.message.chat.conversation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.jalranor.yinyin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatConversationAdapter extends RecyclerView.Adapter<ChatConversationViewHolder> {
    public Context                      context;
    public List<RecentContact>          conversations;
    /**
     * Mirrors conversations by contact id so that an update or delete can find the row held for a
     * contact, even when the object passed in is a different instance.
     */
    public HashMap<String, RecentContact> contactMap;

    public ChatConversationAdapter(Context context) {
        this.context = context;

        contactMap = new HashMap<>();
        conversations = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @NonNull
    @Override
    public ChatConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.chat_conversation_item, null);
        return new ChatConversationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatConversationViewHolder holder, int position) {
        holder.bind(conversations.get(position));
    }

    /**
     * The adapter keeps the caller's list object itself, so later adds and removes change that
     * same list. A null list leaves the current data untouched.
     */
    public void setData(List<RecentContact> data) {
        if (data == null) return;

        conversations = data;
        rebuildContactMap();
        notifyDataSetChanged();
    }

    public final void rebuildContactMap() {
        contactMap.clear();
        for (RecentContact item : conversations) {
            contactMap.put(item.getContactId(), item);
        }
    }

    /**
     * Each incoming contact replaces any row with the same id and is inserted at index 0. For
     * example, [A,B,C] updated with [C,D] becomes [C,A,B] and then [D,C,A,B], so the last item of
     * the batch ends up on top.
     */
    public void addRecentContacts(List<RecentContact> data) {
        if (data == null) return;

        for (RecentContact item : data) {
            String contactId = item.getContactId();
            if (contactMap.containsKey(contactId)) {
                RecentContact target = contactMap.get(contactId);
                contactMap.remove(contactId);
                conversations.remove(target);
            }

            contactMap.put(contactId, item);
            conversations.add(0, item);
        }
        notifyDataSetChanged();
    }

    public void removeContact(RecentContact recentContact) {
        // The row is found by contact id rather than by the object given. For an unknown id,
        // target is null and the list keeps its rows.
        RecentContact target = contactMap.get(recentContact.getContactId());
        conversations.remove(target);
        contactMap.remove(recentContact.getContactId());

        notifyDataSetChanged();
    }

    /**
     * Adds up every row's unread count, for example 2+0+5 = 7; an empty list gives 0.
     */
    public int getTotalUnreadCount() {
        int num = 0;
        for (RecentContact item : conversations) {
            num += item.getUnreadCount();
        }
        return num;
    }
}
