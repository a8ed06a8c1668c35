/*
 * The photo callbacks carry the photo id; openMemberCenter and openVerify carry no data.
 */
package com.umeng.core.pro;

/**
 * What a photo or video page of the album preview asks its screen to do.
 */
public interface PreviewActions {
    /**
     * A burn-after-reading photo was opened.
     */
    void onViewPhoto(int photoId);

    /**
     * The red packet over a paid photo was tapped.
     */
    void onRedPacketClick(int photoId);

    void openMemberCenter();

    void openVerify();
}
