/*
 * Fragment with a fixed invite-friend layout and no behaviour of its own: createView inflates the
 * layout once and returns the same root on later calls, and onActivityReady does nothing.
 */
package com.jalranor.yinyin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalranor.yinyin.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class InviteFriendFragment extends BaseFragment {
   @Override
   public View createView(LayoutInflater inflater, ViewGroup container) {
      // The root view is kept across calls, so a recreated view reuses the first inflation; with a
      // null inflater it stays null.
      if(this.rootView == null) {
         this.rootView = inflater != null?inflater.inflate(R.layout.fragment_invite_friend, container, false):null;
      }

      return this.rootView;
   }

   @Override
   public void onActivityReady() {
   }

   public View rootView;

   /**
    * Companion.newInstance is the factory; the marker constructor only delegates to the
    * no-argument one.
    */
   public static final InviteFriendFragment.Companion Companion = new InviteFriendFragment.Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      public final InviteFriendFragment newInstance() {
         return new InviteFriendFragment();
      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public HashMap viewCache;


   public void clearViewCache() {
       HashMap viewCache = this.viewCache;
       if (viewCache != null) {
           viewCache.clear();
       }
   }

   @Override
   public void onDestroyView() {
       super.onDestroyView();
       clearViewCache();
   }
}
