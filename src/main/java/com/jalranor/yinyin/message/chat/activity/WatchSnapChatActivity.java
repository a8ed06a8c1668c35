/*
 * Shows a received burn-after-reading image. The attachment is decoded, downsampled toward screen
 * size and blurred, and only a long press reveals the sharp copy while a countdown runs. When the
 * countdown ends or the finger lifts, markAsRead stores the read status through the NIM message
 * service, and updateViews redraws the screen as burned, offering a VIP or verification prompt to
 * users who have neither. If the attachment is not on disk yet, a message status observer waits
 * for the download before decoding. The current user's profile, read at creation and pushed again
 * on the user event channel, decides the reveal time and which prompt appears.
 */
package com.jalranor.yinyin.message.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.BaseActivity;
import com.jalranor.yinyin.activity.MemberCenterActivity;
import com.jalranor.yinyin.activity.VerifyActivity;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.message.chat.attachment.SnapChatAttachment;
import com.jalranor.yinyin.widget.CircleTextProgressbar;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.AppEventBus;
import com.umeng.core.pro.EventObserver;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.MaskColors;

public class WatchSnapChatActivity extends BaseActivity {

    @BindView(R.id.photo_view)
    public PhotoView photoView;
    @BindView(R.id.layout_mask)
    public View mLayoutMask;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_type)
    public ImageView ivType;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.progressbar)
    public CircleTextProgressbar mProgressbar;

    /**
     * Set in onStart from the message; its path is the local image file once the download is
     * finished.
     */
    public SnapChatAttachment attachment;

    public IMMessage message;

    /**
     * Set by markAsRead; when true, leaving through onBackPressed returns the message as RESULT_OK
     * data.
     */
    public boolean isRead;

    /**
     * Downsampled, unblurred image, shown only during a long-press reveal.
     */
    public Bitmap sourceBitmap;

    /**
     * Mutable ARGB_8888 copy of sourceBitmap, blurred in place; shown whenever the image is not
     * being revealed.
     */
    public Bitmap blurredBitmap;

    /**
     * True when the user is a VIP, or has gender 1 and a verify status above zero; it hides the
     * upgrade prompt and lengthens the reveal.
     */
    public boolean vipOrVerified;

    public int gender;

    /**
     * Reveal countdown in milliseconds: 2000 by default, 6000 after applyUserInfo sees a VIP or
     * verified user, and 0 once the finger lifts during a reveal.
     */
    public int revealDuration = 2 * 1000;

    /**
     * True between the long press that shows sourceBitmap and the end of that reveal; it gates
     * onTouchUp, so lifting a finger with no reveal in progress does nothing.
     */
    public boolean revealed;
    /**
     * Kept so onDestroy can remove this same listener instance from the user channel.
     */
    public EventObserver<UserInfo> userInfoListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_snapchat_activity);
        ButterKnife.bind(this);

        // The caller passes the message under its class's simple name; onBackPressed returns it
        // under the same key.
        message = (IMMessage) getIntent().getSerializableExtra(IMMessage.class.getSimpleName());
        if (message == null) {
            finish();
        }

        // The profile lookup uses the stored uid, or 0 when none is saved; a null profile leaves
        // gender at 0 and the reveal at 2000 ms.
        UserInfo userInfo = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
        applyUserInfo(userInfo);

        // Profile changes pushed on the user channel re-derive VIP status and redraw, so the
        // prompt and the reveal time follow upgrades made while this screen is open.
        AppEventBus.get().userChannel()
                .addListener(userInfoListener=info -> {
                    applyUserInfo(info);
                    updateViews();
                });
    }

    @Override
    public void onDestroy() {
        // Both registrations are undone here: the attachment observer, which may already have
        // removed itself, and the profile listener.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        AppEventBus.get().userChannel().removeListener(userInfoListener);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen decodes the file again and resets the
        // views.
        attachment = (SnapChatAttachment) message.getAttachment();
        if (attachment == null) {
            finish();
            return;
        }
        // A finished download with a path decodes at once; otherwise the spinner shows and
        // statusObserver resumes the flow when the file arrives.
        if (isAttachmentReady()) {
            decodeAndBlurImage();
        } else {
            downloadAttachment2();
        }
    }

    public final void decodeAndBlurImage() {
        //获取图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        sourceBitmap = BitmapFactory.decodeFile(attachment.getPath(), options);
        int screenW = DimensionUtils.getScreenWidth();
        int screenH = DimensionUtils.getScreenHeight();
        float picW = options.outWidth;
        float picH = options.outHeight;
        int inSampleSize = 1;
        // Example on a 1080x1920 screen: a 4000x3000 photo is wider than both sides, so 4000/1080
        // gives 3; a 1000x4000 photo fails the first test but is taller than the screen, so
        // 4000/1920 gives 2; smaller images stay at 1. The decoder uses only powers of two and
        // rounds down, so 3 acts as 2.
        if (picW > screenH && picW > screenW) {
            inSampleSize = (int) (picW / screenW);
        } else if (picW < screenH && picH > screenH) {
            inSampleSize = (int) (picH / screenH);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        //根据尺寸计算注意处理OOM
        sourceBitmap = BitmapFactory.decodeFile(attachment.getPath(), options);
        // A file that cannot be decoded closes the screen.
        if (sourceBitmap == null) {
            finish();
            return;
        }
        //模糊处理图片
        Bitmap effectBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // 25 is the largest radius that ScriptIntrinsicBlur accepts.
        blurBitmap(this, effectBitmap, 25);
        blurredBitmap = effectBitmap;
        updateViews();
    }

    /**
     * Rebuilds the screen from the message status: a read message gets the burned mask and
     * possibly the upgrade prompt, while an unread one arms the long-press reveal and the
     * countdown. It is called after decoding, after markAsRead and on profile changes, so it sets
     * every view it touches each time.
     */
    public final void updateViews() {
        photoView.setImageBitmap(blurredBitmap);
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                onBackPressed();
            }

            @Override
            public void onTouchUp() {
                // Lifting the finger during a reveal ends it at once: the duration drops to 0, the
                // countdown stops and the message burns.
                if (revealed) {
                    revealDuration = 0;
                    revealed = false;
                    mProgressbar.stop();
                    markAsRead();
                }
            }
        });
        progress.setVisibility(View.GONE);
        ivType.setVisibility(View.VISIBLE);
        tvType.setVisibility(View.VISIBLE);
        mProgressbar.setVisibility(View.GONE);
        mLayoutMask.setVisibility(View.VISIBLE);
        if (message.getStatus() == MsgStatusEnum.read) {
            mLayoutMask.setBackgroundColor(MaskColors.BURNED);
            ivType.setImageResource(R.drawable.btn_yifenhui);
            tvType.setText(R.string.snapchat_fired);
            tvTip.setVisibility(View.GONE);

            tvVip.setVisibility(View.GONE);
            if (!vipOrVerified) {
                // Gender 0 is offered a VIP upgrade and any other value is offered verification;
                // onViewClicked routes tv_vip the same way.
                if (gender == 0) {
                    tvTip.setText(R.string.snapchat_vip_tips);
                    tvVip.setText(R.string.snapchat_upgrade_vip);
                } else {
                    tvTip.setText(R.string.snapchat_verify_tips);
                    tvVip.setText(R.string.snapchat_verify);
                }
                tvTip.setVisibility(View.VISIBLE);
                tvVip.setVisibility(View.VISIBLE);
            }
            // Removing the long-press listener keeps a burned image from being revealed again.
            photoView.setOnLongClickListener(null);
        } else {
            mLayoutMask.setBackgroundColor(MaskColors.FIRE_PHOTO);
            // The countdown length and scale follow revealDuration; for example, 2000 ms gives a
            // max of 20 and 6000 ms gives 60.
            mProgressbar.setTimeMillis(revealDuration);
            mProgressbar.setMax(revealDuration / 100);
            mProgressbar.setCountdownProgressListener(0, (time, sleepTime) -> {
                //进度条监听
                if (sleepTime <= 0) {
                    markAsRead();
                }
            });
            ivType.setImageResource(R.mipmap.btn_fenhui);
            tvType.setText(R.string.snapchat_image);
            tvTip.setText(R.string.snapchat_tips);
            tvTip.setVisibility(View.VISIBLE);
            //长按显示原始图片和显示进度条
            photoView.setOnLongClickListener(v -> {
                ivType.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                mProgressbar.setVisibility(View.VISIBLE);
                mProgressbar.start();
                mLayoutMask.setVisibility(View.GONE);
                photoView.setImageBitmap(sourceBitmap);
                revealed = true;
                return true;
            });
        }
    }

    public void downloadAttachment2() {
        progress.setVisibility(View.VISIBLE);
        // The observer is registered before the download is requested, so the completion event
        // arrives after it is listening; the spinner stays until then.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        NIMClient.getService(MsgService.class).downloadAttachment(message, false);
    }

    public boolean isAttachmentReady() {
        // 下载完成 或者 已经存在
        return message.getAttachStatus() == AttachStatusEnum.transferred
                && !TextUtils.isEmpty(attachment.getPath());
    }

    /**
     * Receives status updates for any message but acts only on this one, only while the activity
     * is alive and only once the file is ready; it then unregisters itself, so decoding runs once
     * per download.
     */
    public Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage msg) {
            if (msg.isTheSame(message)
                    && !isDestroyed()
                    && isAttachmentReady()) {
                decodeAndBlurImage();
                NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
            }
        }
    };

    /**
     * A null profile changes nothing. For example, gender 1 with verify status 2, or any user with
     * isVip 1, gets the 6000 ms reveal; a gender 0 user without VIP keeps the current duration.
     */
    public final void applyUserInfo(@Nullable UserInfo userInfo) {
        if (userInfo != null) {
            gender = userInfo.getGender();
            vipOrVerified = (gender == 1 && userInfo.getVerifyStatus() > 0) || userInfo.getIsVip() == 1;
            if (vipOrVerified) {
                revealDuration = 6 * 1000;
            }
        }
    }

    /**
     * Blurs the given bitmap in place with a RenderScript intrinsic and returns that same bitmap;
     * a RenderScript failure propagates after the finally block has run.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        Bitmap outBitmap = null;
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blurScript = null;
        try {
            //Render Scrip模糊处理
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            // U8_4 means four 8-bit channels, which matches the ARGB_8888 bitmap.
            blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blurScript.setInput(input);
            blurScript.setRadius(radius);
            blurScript.forEach(output);
            // The blurred output overwrites the input bitmap's pixels, which is why the caller
            // passes a mutable copy.
            output.copyTo(bitmap);
            outBitmap = bitmap;
        } finally {
            if (rs != null) {
                // From API 23 all RenderScript contexts are released together; older versions
                // destroy only this one.
                if (Build.VERSION.SDK_INT >= 23) {
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }
        }
        return outBitmap;
    }

    @Override
    public void onBackPressed() {
        // Only a burned message is handed back as RESULT_OK data; otherwise no result is set.
        if (isRead) {
            Intent intent = new Intent();
            intent.putExtra(IMMessage.class.getSimpleName(), message);
            setResult(RESULT_OK, intent);
        }
        // A NullPointerException thrown by the default back handling is caught and discarded.
        try {
            super.onBackPressed();
        } catch (NullPointerException e) {

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_vip:
                // Same gender split as the prompt in updateViews: gender 0 opens the member center
                // with event code 4 and ChatMessageActivity's buidCode, and any other value opens
                // verification with event code 4.
                if (gender == 0) {
                    Intent intent = new Intent(WatchSnapChatActivity.this, MemberCenterActivity.class);
                    intent.putExtra("eventCode", 4);
                    intent.putExtra("buidCode", ChatMessageActivity.buidCode);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WatchSnapChatActivity.this, VerifyActivity.class);
                    intent.putExtra("eventCode", 4);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Burns the message: it flags the result for onBackPressed, ends any reveal, saves the read
     * status through the NIM service and redraws into the burned state. It is reached from both
     * the countdown end and the finger lift.
     */
    public final void markAsRead() {
        isRead = true;
        revealed = false;
        message.setStatus(MsgStatusEnum.read);
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        updateViews();
    }
}
