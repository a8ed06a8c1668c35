/*
 * Focusable popup menu for a conversation row, inflated from its own layout. The host sets the
 * click handler and shows the menu.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalranor.yinyin.R;

/**
 * The long-press menu of a conversation row: one "删除" item, whose click goes to the listener set.
 */
public class ConversationPopupMenu extends PopupWindow {
    public final View deleteView;

    public ConversationPopupMenu(Context context) {
        // The final true makes the popup focusable, so it takes key events and a back press closes
        // it.
        super(LayoutInflater.from(context).inflate(R.layout.chat_conversation_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        deleteView = getContentView().findViewById(R.id.tv_delete);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /**
     * Only the delete view gets the listener, and nothing here dismisses the popup, so the handler
     * has to close the menu if that is wanted.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }
}
