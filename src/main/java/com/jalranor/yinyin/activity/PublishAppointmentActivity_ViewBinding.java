/*
 * Connects PublishAppointmentActivity's view fields to the views in an inflated layout and sends
 * clicks on seven views to its single onViewClicked(View) handler, which tells them apart by the
 * view it receives. The constructor looks up each view in source, casts it to the field's widget
 * type and assigns it. Views that take clicks are also kept in the viewXxx fields so that unbind
 * can later detach their listeners. unbind may run only once after construction: it clears the
 * target's fields and listeners, and a second call throws.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class PublishAppointmentActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run, and unbind checks it to reject a repeat call.
     */
    public PublishAppointmentActivity target;

    /**
     * Click sources are held here apart from the target's fields, so their listeners can still be
     * removed in unbind after those fields are nulled.
     */
    public View viewIvImage;

    public View viewTvProgram;

    public View viewTvTime;

    public View viewIvPicture;

    public View viewIvDeletePicture;

    public View viewBtPublilsh;

    public View viewIvDeleteLocation;

    @UiThread
    public PublishAppointmentActivity_ViewBinding(final PublishAppointmentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is absent from source, and the
        // quoted description only feeds that error message. The view is looked up once, then cast
        // into the field and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
        // castView throws if the view is not an ImageView, and names the field in the message.
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        viewIvImage = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks before forwarding.
        // Every click source shares one handler, so onViewClicked must branch on v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler need only a typed lookup, so they get no viewXxx field.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.tvProgramTitle = Utils.findRequiredViewAsType(source, R.id.tv_program_title, "field 'tvProgramTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_program, "field 'tvProgram' and method 'onViewClicked'");
        target.tvProgram = Utils.castView(view, R.id.tv_program, "field 'tvProgram'", TextView.class);
        viewTvProgram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        viewTvTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvPictureTitle = Utils.findRequiredViewAsType(source, R.id.tv_picture_title, "field 'tvPictureTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'onViewClicked'");
        target.ivPicture = Utils.castView(view, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        viewIvPicture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_picture, "field 'ivDeletePicture' and method 'onViewClicked'");
        target.ivDeletePicture = Utils.castView(view, R.id.iv_delete_picture, "field 'ivDeletePicture'", ImageView.class);
        viewIvDeletePicture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_publilsh, "field 'btPublilsh' and method 'onViewClicked'");
        target.btPublilsh = Utils.castView(view, R.id.bt_publilsh, "field 'btPublilsh'", Button.class);
        viewBtPublilsh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_inputNumber, "field 'tvInputNumber'", TextView.class);
        // This view has a click handler but no field on the activity, so only the listener is
        // kept. unbind clears that listener but has no target field to null for it.
        view = Utils.findRequiredView(source, R.id.iv_delete_location, "method 'onViewClicked'");
        viewIvDeleteLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local and nulling the field first means a second unbind sees null
        // and throws before touching any view.
        PublishAppointmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This drops the activity's references to its views, so the activity no longer keeps the
        // layout reachable.
        target.ivImage = null;
        target.txtTitle = null;
        target.tvProgramTitle = null;
        target.tvProgram = null;
        target.tvTime = null;
        target.tvContentTitle = null;
        target.etContent = null;
        target.tvPictureTitle = null;
        target.ivPicture = null;
        target.ivDeletePicture = null;
        target.tvHint = null;
        target.llLocation = null;
        target.tvLocation = null;
        target.btPublilsh = null;
        target.tvInputNumber = null;

        // Each anonymous listener holds target, and removing the listeners breaks the
        // view-to-activity link. These fields are dereferenced without null checks, which holds
        // because the constructor either sets all seven or throws.
        viewIvImage.setOnClickListener(null);
        viewIvImage = null;
        viewTvProgram.setOnClickListener(null);
        viewTvProgram = null;
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewIvPicture.setOnClickListener(null);
        viewIvPicture = null;
        viewIvDeletePicture.setOnClickListener(null);
        viewIvDeletePicture = null;
        viewBtPublilsh.setOnClickListener(null);
        viewBtPublilsh = null;
        viewIvDeleteLocation.setOnClickListener(null);
        viewIvDeleteLocation = null;
    }
}
