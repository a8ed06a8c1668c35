/*
 * Runs a chat input bar whose views ButterKnife binds from the given root view. It handles text
 * versus hold-to-talk mode, two panels that exclude each other and the swap between the send and
 * more buttons. Voice goes through VoiceController, which reports back to this object through the
 * AudioRecordCallback methods: started, progress, stop, then completed, reset or error. Every
 * message built here is handed to container.callback.sendMessage with the container's session id
 * and type. Nothing in this class registers onViewClicked as a listener, so clicks of its four ids
 * have to be routed to it.
 */
package com.jalranor.yinyin.message.chat;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.audio.exception.AppException;
import com.jalranor.yinyin.message.chat.actions.ActionsPagerAdapter;
import com.jalranor.yinyin.message.chat.attachment.StickerAttachment;
import com.netease.nim.uikit.emoji.EmoticonPickerView;
import com.netease.nim.uikit.emoji.IEmoticonSelectedListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.umeng.core.pro.AudioRecordCallback;
import com.umeng.core.pro.BaseAction;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.SessionConfig;
import com.umeng.core.pro.TextWatcherAdapter;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.VoiceController;

import java.io.File;
import java.util.List;

/**
 * 聊天输入栏: text or hold-to-talk voice, the emoji panel and the more panel (the session's actions).
 * Messages it builds go to the container's callback. A voice message is recorded while the finger
 * is down; lifting it above the button drops the recording. A picked emoji goes into the text at the cursor;
 * a picked sticker is sent at once.
 */
public class InputPanel implements AudioRecordCallback, IEmoticonSelectedListener {
    /** The longest voice message in seconds; recording stops by itself there. */
    public static int maxAudioDuration = 60;

    @BindView(R.id.iv_text_or_audio)
    public ImageView ivTextOrAudio;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.tv_audio)
    public TextView tvAudio;
    @BindView(R.id.iv_more)
    public View btnMore;
    @BindView(R.id.btn_send)
    public View btnSend;
    @BindView(R.id.iv_emoji)
    public ImageView ivEmoji;
    @BindView(R.id.emoticon_picker_view)
    public EmoticonPickerView emoticonPickerView;
    @BindView(R.id.moreLayout)
    public View moreLayout;
    /**
     * The overlay bound to layoutPlayAudio is shown by onRecordStarted and hidden by the
     * completed, reset and error callbacks.
     */
    @BindView(R.id.layoutPlayAudio)
    public View rlMicRecording;
    @BindView(R.id.tv_mic_recording)
    public TextView tvMicRecording;
    @BindView(R.id.tv_mic_cancel)
    public TextView tvMicCancel;
    @BindView(R.id.iv_mic_recording)
    public ImageView ivMicRecording;

    public final Activity activity;
    /**
     * Supplies the sessionId, sessionType and callback that every send uses.
     */
    public final SessionConfig container;
    /**
     * True while the hold-to-talk view replaces the text field; it also keeps the send button
     * hidden whatever the field holds.
     */
    public boolean audioMode;
    /**
     * Reset to false on finger down and updated by moves. It is read at release to pick
     * stopRecording's argument, and by onRecordProgress.
     */
    public boolean cancelled;

    /**
     * ButterKnife.bind has to run first, because every later line uses the bound views.
     */
    public InputPanel(Activity activity, View rootView, SessionConfig container, List<BaseAction> actions) {
        this.activity = activity;
        this.container = container;
        ButterKnife.bind(this, rootView);
        // The actions pager is looked up inside moreLayout, not in the root view.
        ViewPager pager = moreLayout.findViewById(R.id.vp_actions);
        pager.setAdapter(new ActionsPagerAdapter(pager, actions));
        etContent.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        // Tapping the text field closes both panels, so an open panel and the keyboard do not
        // stack up.
        etContent.setOnClickListener(v -> hidePanels());
        // onAudioTouch always returns true, so tvAudio keeps the whole gesture and receives its
        // MOVE and UP or CANCEL events.
        tvAudio.setOnTouchListener((v, event) -> onAudioTouch(event));
        emoticonPickerView.setListener(this);
        // This sets the starting state: the field is empty and text mode is on, so the more button
        // shows and send is hidden.
        updateSendButton();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_text_or_audio:
                switchTextOrAudio();
                break;
            case R.id.iv_more:
                togglePanel(moreLayout);
                break;
            case R.id.btn_send:
                sendText();
                break;
            case R.id.iv_emoji:
                togglePanel(emoticonPickerView);
                break;
            default:
                break;
        }
    }

    /**
     * Each call flips the mode. The icon shows the mode the next tap switches to: the keyboard
     * while in audio mode, the voice icon while in text mode.
     */
    public final void switchTextOrAudio() {
        audioMode = !audioMode;
        tvAudio.setVisibility(audioMode ? View.VISIBLE : View.GONE);
        etContent.setVisibility(audioMode ? View.GONE : View.VISIBLE);
        ivTextOrAudio.setImageResource(audioMode ? R.mipmap.chat_input_keyboard : R.mipmap.chat_input_voice);
        hidePanels();
        hideKeyboard();
        // The button state must be recomputed, because audio mode hides send even when text is
        // still in the field.
        updateSendButton();
    }

    /** Opens the panel (closing the other one and the keyboard), or closes it when open. */
    public final void togglePanel(View panel) {
        // The panel's visibility is read before hidePanels, which would otherwise always report it
        // as hidden and turn every toggle into an open.
        boolean show = panel.getVisibility() != View.VISIBLE;
        hidePanels();
        if (show) {
            hideKeyboard();
            // Emoji are inserted into the text field, so opening the emoji panel from audio mode
            // switches to text mode first. The more panel keeps audio mode. switchTextOrAudio
            // hides the panels again, which is harmless because the panel is shown afterwards.
            if (audioMode && panel == emoticonPickerView) {
                switchTextOrAudio();
            }
            panel.setVisibility(View.VISIBLE);
        }
    }

    /** Closes the emoji and more panels; true when one was open. */
    public boolean hidePanels() {
        // The return value lets the back press close a panel instead of leaving the screen.
        boolean open = moreLayout.getVisibility() == View.VISIBLE || emoticonPickerView.getVisibility() == View.VISIBLE;
        moreLayout.setVisibility(View.GONE);
        emoticonPickerView.setVisibility(View.GONE);
        return open;
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    /** The send button replaces the more button while there is text to send. */
    public final void updateSendButton() {
        // The text is trimmed for this test, so a field of only spaces, such as "   ", keeps send
        // hidden and more shown.
        boolean hasText = !audioMode && !TextUtils.isEmpty(etContent.getText().toString().trim());
        btnSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
        btnMore.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    public final void sendText() {
        // Only the emptiness test trims. The text goes out unchanged, so " hi " is sent with its
        // spaces.
        String text = etContent.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        container.callback.sendMessage(MessageBuilder.createTextMessage(container.sessionId, container.sessionType, text));
        // Clearing the field fires afterTextChanged, which swaps send back to more.
        etContent.setText("");
    }

    @Override
    public void onEmojiSelected(String emoji) {
        // getSelectionStart is -1 when the field has no cursor, and Math.max turns that into 0, so
        // the emoji then goes at the start. With the cursor after "ab" in "abc", the emoji lands
        // between b and c.
        etContent.getText().insert(Math.max(etContent.getSelectionStart(), 0), emoji);
    }

    @Override
    public void onStickerSelected(String catalog, String chartlet) {
        // The sticker bypasses the text field and is sent at once as a custom message that carries
        // the catalog and chartlet.
        StickerAttachment attachment = new StickerAttachment();
        attachment.catalog = catalog;
        attachment.chartlet = chartlet;
        container.callback.sendMessage(MessageBuilder.createCustomMessage(container.sessionId, container.sessionType,
                "[贴图]", attachment));
    }

    /**
     * On DOWN this object registers with VoiceController before recording starts, so the started
     * and progress callbacks reach it. The file goes to the path from CacheCleaner, capped at
     * maxAudioDuration seconds.
     */
    public final boolean onAudioTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelled = false;
                tvAudio.setText(R.string.chat_audio_release);
                VoiceController.getInstance().register(this);
                VoiceController.getInstance().startRecording(CacheCleaner.getRecordPath(activity), maxAudioDuration);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger above the button marks the recording to be dropped.
                setCancelled(event.getY() < 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tvAudio.setText(R.string.chat_audio_hold);
                // The argument is true only for an UP that was not cancelled. A CANCEL, where the
                // system took the gesture, always passes false.
                VoiceController.getInstance().stopRecording(!cancelled && event.getActionMasked() == MotionEvent.ACTION_UP);
                break;
            default:
                break;
        }
        // Returning true even for unhandled actions keeps this view the receiver of the rest of
        // the gesture.
        return true;
    }

    /**
     * The two hint texts take turns: the cancel hint shows only while cancel is true.
     */
    public final void setCancelled(boolean cancel) {
        cancelled = cancel;
        tvMicCancel.setVisibility(cancel ? View.VISIBLE : View.GONE);
        tvMicRecording.setVisibility(cancel ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRecordStarted() {
        // Each new recording starts in the not-cancelled state, whatever the last gesture left.
        setCancelled(false);
        tvMicRecording.setText(R.string.chat_mic_slide);
        rlMicRecording.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordProgress(int seconds) {
        if (!cancelled) {
            // The elapsed time shows as seconds followed by a double quote, so 12 shows as 12".
            // Updates are skipped while cancelled.
            tvMicRecording.setText(seconds + "\"");
        }
    }

    /** Recording ended (released, or the time was up): finish the file. */
    @Override
    public void onRecordStop() {
        VoiceController.getInstance().stopRecording();
    }

    @Override
    public void onRecordCompleted(File file) {
        rlMicRecording.setVisibility(View.GONE);
        // The duration comes from VoiceController in whole seconds. At 0 the file is deleted, a
        // toast appears and nothing is sent. At 7 the message carries 7000 ms.
        int seconds = VoiceController.getInstance().seconds;
        if (seconds < 1) {
            file.delete();
            ToastUtil.show(activity, activity.getString(R.string.chat_audio_too_short));
            return;
        }
        container.callback.sendMessage(MessageBuilder.createAudioMessage(container.sessionId, container.sessionType,
                file, seconds * 1000L));
    }

    @Override
    public void onRecordReset() {
        // A reset and an error both close the overlay; only an error also shows a toast.
        rlMicRecording.setVisibility(View.GONE);
    }

    @Override
    public void onError(AppException exception) {
        rlMicRecording.setVisibility(View.GONE);
        ToastUtil.show(activity, activity.getString(R.string.chat_audio_failed));
    }
}
