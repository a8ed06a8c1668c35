/*
 * Two-button callback shared by the app's dialogs; the meaning of the int passed depends on the
 * dialog.
 */
package com.umeng.core.pro;

/**
 * Button callback of the app's dialogs: onConfirm(int) for the confirming choice (0, or the
 * chosen position or pay type), cancel() for the other button.
 */
public interface DialogListener {
    void onConfirm(int position);

    void cancel();
}
