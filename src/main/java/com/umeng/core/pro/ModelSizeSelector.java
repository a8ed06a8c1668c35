/*
 * Picks a size for the Callback contract: chooseSize delegates to selectSize, which ignores the
 * candidate list and params and returns a fixed 1280 by 720 only on one device model, otherwise
 * null.
 */
package com.umeng.core.pro;

import android.os.Build;

import java.util.List;

public class ModelSizeSelector implements Callback {
    @Override public Object chooseSize(List list,SelectionParams params) {
        return selectSize(list,params);
    }

    // Returns a fixed size for the GT-I9508 model, otherwise null.
    public UploadEvent selectSize(final List<UploadEvent> sizes,final SelectionParams params) {
        if (Build.MODEL.equals("GT-I9508")) {
            return new UploadEvent(1280, 720);
        }
        return null;
    }

}
