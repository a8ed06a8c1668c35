/*
 * Binds the four views of the welcome layout onto WelcomeActivity's fields when constructed.
 * unbind clears those fields and drops the activity reference, so the views are no longer held
 * through this object.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.ViewPagerFixed;

public class WelcomeActivity_ViewBinding implements Unbinder {
   public WelcomeActivity activity;

   /**
    * Each required lookup fails with an error naming the quoted field if the id is missing from
    * source; the typed ones also fail if the view has another class. mLight_dots is kept as a
    * plain View.
    */
   @UiThread
   public WelcomeActivity_ViewBinding(WelcomeActivity activity, View source) {
      this.activity = activity;
      activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPagerFixed.class);
      activity.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
      activity.mIn_ll = Utils.findRequiredViewAsType(source, R.id.in_ll, "field 'mIn_ll'", LinearLayout.class);
      activity.mLight_dots = Utils.findRequiredView(source, R.id.iv_light_dots, "field 'mLight_dots'");
   }

   @Override
   @CallSuper
   public void unbind() {
      WelcomeActivity activity = this.activity;
      // A second unbind finds the reference already null and throws instead of clearing twice.
      if(activity == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.activity = null;
         activity.mViewPager = null;
         activity.mButton = null;
         activity.mIn_ll = null;
         activity.mLight_dots = null;
      }
   }
}
