/*
 * updatePhoto is the single entry point: it swaps a null bundle for an empty one before
 * forwarding, so onEventReceived can read data without a null check. Subclasses override
 * onEventReceived and loadData, which both do nothing by default.
 */
package com.jalranor.yinyin.fragment;

import android.os.Bundle;

/**
 * Base of the pages of AlbumPreviewActivity (AlbumPhotoFragment, AlbumVideoFragment). The host
 * tells the page shown what changed with updatePhoto(what, data): 0 paid, 1 reload, 2 burn after
 * reading; data carries "photoInfo" and "alreadyPaid".
 */
public abstract class BaseAlbumFragment extends BaseFragment {

    public void updatePhoto(int what, Bundle data) {
        if (data == null) {
            data = new Bundle();
        }
        onEventReceived(what, data);
    }

    /** Handles an event passed on by updatePhoto. */
    public void onEventReceived(int what, Bundle data) {
    }

    /** Loads the page's media. */
    public void loadData() {
    }
}
