// Stand-in for WeBank WeCamera's preview view (com.webank.mbank.wecamera.view.WeCameraView): an empty
// FrameLayout, since no camera preview is shown here.
package com.webank.mbank.wecamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WeCameraView extends FrameLayout {
    public WeCameraView(Context context) {
        super(context);
    }

    public WeCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
