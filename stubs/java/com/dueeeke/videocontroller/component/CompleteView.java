// Stand-in for DKPlayer 3.2.x (com.dueeeke.videocontroller): shown when the video has played to its
// end, with a replay button (iv_replay) that plays it again from the start.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.jalranor.yinyin.R;

public class CompleteView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;

    public CompleteView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        ImageView replay = new ImageView(context);
        replay.setId(R.id.iv_replay);
        replay.setImageResource(android.R.drawable.ic_media_play);
        replay.setOnClickListener(v -> mControlWrapper.replay(true));
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }
}
