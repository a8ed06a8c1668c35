/*
 * Binds GiveListActivity's views from a source view. The constructor looks up the back image, the
 * title text and the list by id, failing if any is absent, and wires a debounced click on the
 * image to the activity's onViewClicked. unbind reverses all of this and works only once.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class GiveListActivity_ViewBinding implements Unbinder {
    public GiveListActivity target;

    public View viewIvImage;

    @UiThread
    public GiveListActivity_ViewBinding(final GiveListActivity target, View source) {
        this.target = target;

        View view;
        // The image is fetched as a plain View first so that one reference can be cast into the
        // field and also kept in viewIvImage, which unbind needs in order to detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        viewIvImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.rlGiveList = Utils.findRequiredViewAsType(source, R.id.rl_give_list, "field 'rlGiveList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // bindings again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivImage = null;
        target.txtTitle = null;
        target.rlGiveList = null;

        viewIvImage.setOnClickListener(null);
        viewIvImage = null;
    }
}
