// Stand-in for WeBank cloud face SDK's title bar (com.webank.facelight.ui.component.TitleBar): a plain bar
// at the top of the SDK pages (the face pages hide it and show their own back button).
package com.webank.facelight.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TitleBar extends RelativeLayout {
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
