/*
 * Binds ChatConversationFragment's views and click handlers for Butter Knife, which finds this
 * class by the target's name plus _ViewBinding. The constructor looks up the list, the empty view
 * and the banner and assigns them to the fragment. It also routes both banner buttons to the
 * fragment's onClick. unbind reverses all of this exactly once.
 */
package com.jalranor.yinyin.message.chat.conversation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class ChatConversationFragment_ViewBinding  implements Unbinder {

    public ChatConversationFragment target;
    /**
     * The button views are kept here so unbind can detach their listeners.
     */
    public View ivOpenView, ivCloseView;

    @UiThread
    public ChatConversationFragment_ViewBinding(ChatConversationFragment target, View source) {
        this.target = target;

        // The findRequired helpers fail with an exception that names the field when a view id is
        // absent from the layout.
        target.rvConversation = Utils.findRequiredViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.flNotice = Utils.findRequiredView(source, R.id.fl_notice, "field 'flNotice'");

        ivOpenView = Utils.findRequiredView(source, R.id.iv_open, "method 'onClick'");
        // The debouncing listener drops clicks that arrive too quickly in a row before forwarding
        // them to onClick.
        ivOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatConversationFragment target = this.target;
        // Clearing target first makes a second unbind call fail with this exception rather than
        // running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvConversation = null;
        target.emptyView = null;
        target.flNotice = null;

        ivOpenView.setOnClickListener(null);
        ivOpenView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
