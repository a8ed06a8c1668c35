/*
 * Bridges permission-request callbacks to a FaceVerifyActivity. Three of the four callbacks
 * forward to activity methods, and the fourth answers false without touching the activity.
 */
package com.umeng.core.pro;

import com.webank.facelight.ui.FaceVerifyActivity;

public class FaceVerifyPermissionListener implements com.webank.mbank.permission_request.IL1Iii.ILL {
   public FaceVerifyActivity activity;

   public FaceVerifyPermissionListener(FaceVerifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean I1I(String[] permissions, int[] grantResults, com.webank.mbank.permission_request.IL1Iii.Llu4e281 request) {
      return this.activity.iI丨LLL1(request);
   }

   @Override
   public boolean IL1Iii(String[] permissions, int[] grantResults, com.webank.mbank.permission_request.IL1Iii.Llu4e281 request) {
      return false;
   }

   @Override
   public boolean ILil(String[] permissions, int[] grantResults) {
      return this.activity.I丨iL(permissions, grantResults);
   }

   @Override
   public void I丨L(String[] permissions) {
      // The permission names are dropped, since the activity method takes no arguments.
      this.activity.ILil();
   }
}
