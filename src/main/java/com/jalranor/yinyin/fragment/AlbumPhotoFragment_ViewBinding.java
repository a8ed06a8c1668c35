/*
 * Binds the photo fragment's views by resource id, wires their click handlers, and clears both on
 * unbind. The constructor finds each required view in the inflated source, casts it to the field's
 * declared type and stores it on the target. The upgrade text and the send button both forward
 * debounced clicks to the target's onViewClicked. unbind is meant to run once after the
 * constructor: it nulls the target's fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.jalranor.yinyin.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.CircleTextProgressbar;
import com.jalranor.yinyin.widget.NumberAnimTextView;

public class AlbumPhotoFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment whose fields are filled; it is set to null on the first unbind, which is
     * how a repeated call is detected.
     */
    public AlbumPhotoFragment target;
    /**
     * Kept apart from the typed field so unbind can remove this view's click listener.
     */
    public View tvVipView;
    public View sendRedEnvelopeView;

    @UiThread
    public AlbumPhotoFragment_ViewBinding(AlbumPhotoFragment target, View source) {
        this.target = target;

        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        // Looked up untyped first because the same view is both stored as a field and given a
        // click listener; the description string appears in the error if the id is missing from
        // the layout.
        View view = Utils.findRequiredView(source, R.id.tv_vip, "field 'mTvVip' and method 'onViewClicked'");
        target.mTvVip = Utils.castView(view, R.id.tv_vip, "field 'mTvVip'", TextView.class);
        tvVipView = view;
        // The debouncing listener passes a tap on only when no other debounced tap is still
        // pending, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", NumberAnimTextView.class);
        target.mLayoutMask = Utils.findRequiredView(source, R.id.layout_mask, "field 'mLayoutMask'");
        target.mLayoutRedEnvelope = Utils.findRequiredViewAsType(source, R.id.layout_red_envelope, "field 'mLayoutRedEnvelope'", LinearLayout.class);
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", ProgressBar.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", CircleTextProgressbar.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        // The send button has no field, only a click handler, so sendRedEnvelopeView is the only
        // reference kept to it.
        view = Utils.findRequiredView(source, R.id.send_red_envelope, "method 'onViewClicked'");
        sendRedEnvelopeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumPhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind fails the check above.
        this.target = null;
        target.mFlContent = null;
        target.mPhotoView = null;
        target.mIvType = null;
        target.mTvType = null;
        target.mTvTip = null;
        target.mTvVip = null;
        target.mTvMoney = null;
        target.mLayoutMask = null;
        target.mLayoutRedEnvelope = null;
        target.mLayoutLoading = null;
        target.mProgressbar = null;
        target.mIvHead = null;
        // Removing the listeners drops the views' references to the anonymous handlers, which
        // capture the fragment.
        tvVipView.setOnClickListener(null);
        tvVipView = null;
        sendRedEnvelopeView.setOnClickListener(null);
        sendRedEnvelopeView = null;
    }
}
