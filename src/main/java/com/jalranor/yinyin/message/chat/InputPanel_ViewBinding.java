/*
 * Connects an InputPanel to the views inside a source view. The constructor looks up each required
 * view by resource id and casts it where the field needs a narrower type. It then stores the view
 * on the target and attaches debounced click listeners that all route to the target's
 * onViewClicked. unbind clears every target field and listener. It may run only once, because it
 * nulls target first and throws on a second call.
 */
package com.jalranor.yinyin.message.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.emoji.EmoticonPickerView;
import com.jalranor.yinyin.R;

public class InputPanel_ViewBinding implements Unbinder {
    public InputPanel target;

    /**
     * The clickable views are kept here as well as on the target because unbind nulls the target's
     * fields before it detaches the listeners.
     */
    public View viewIvTextOrAudio;

    public View viewIvMore;

    public View viewBtnSend;

    public View viewIvEmoji;

    @UiThread
    public InputPanel_ViewBinding(final InputPanel target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the message names both the field and
        // the method. The single lookup is reused for the cast, the field and the listener.
        view = Utils.findRequiredView(source, R.id.iv_text_or_audio, "field 'ivTextOrAudio' and method 'onViewClicked'");
        target.ivTextOrAudio = Utils.castView(view, R.id.iv_text_or_audio, "field 'ivTextOrAudio'", ImageView.class);
        viewIvTextOrAudio = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
        // btnMore and btnSend are plain View fields, so they are assigned without a cast.
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'btnMore' and method 'onViewClicked'");
        target.btnMore = view;
        viewIvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = view;
        viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
        target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        viewIvEmoji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.emoticonPickerView = Utils.findRequiredViewAsType(source, R.id.emoticon_picker_view, "field 'emoticonPickerView'", EmoticonPickerView.class);
        target.moreLayout = Utils.findRequiredView(source, R.id.moreLayout, "field 'moreLayout'");
        // The field name does not match the id: rlMicRecording is bound to layoutPlayAudio.
        target.rlMicRecording = Utils.findRequiredView(source, R.id.layoutPlayAudio, "field 'rlMicRecording'");
        target.tvMicRecording = Utils.findRequiredViewAsType(source, R.id.tv_mic_recording, "field 'tvMicRecording'", TextView.class);
        target.tvMicCancel = Utils.findRequiredViewAsType(source, R.id.tv_mic_cancel, "field 'tvMicCancel'", TextView.class);
        target.ivMicRecording = Utils.findRequiredViewAsType(source, R.id.iv_mic_recording, "field 'ivMicRecording'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target to a local lets the method clear the field first and still null the
        // target's views. A repeated call sees null and throws.
        InputPanel target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivTextOrAudio = null;
        target.etContent = null;
        target.tvAudio = null;
        target.btnMore = null;
        target.btnSend = null;
        target.ivEmoji = null;
        target.emoticonPickerView = null;
        target.moreLayout = null;
        target.rlMicRecording = null;
        target.tvMicRecording = null;
        target.tvMicCancel = null;
        target.ivMicRecording = null;

        // The anonymous listeners capture the target, so removing them stops the views from
        // keeping the panel reachable.
        viewIvTextOrAudio.setOnClickListener(null);
        viewIvTextOrAudio = null;
        viewIvMore.setOnClickListener(null);
        viewIvMore = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewIvEmoji.setOnClickListener(null);
        viewIvEmoji = null;
    }
}
