// Stand-in for WeBank cloud face SDK's waiting dialog (com.webank.facelight.ui.component.LogoProgressDialog):
// a spinner shown while the page waits for the server.
package com.webank.facelight.ui.component;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ProgressBar;

public class LogoProgressDialog extends DialogFragment {
    public static LogoProgressDialog newInstance() {
        return new LogoProgressDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        setCancelable(false);
        return dialog;
    }
}
