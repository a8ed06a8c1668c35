/*
 * Callback contract between the profile screen and its loader: load completion, errors and retry,
 * the payment result, and the voice-intro countdown and playback refresh.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.audio.exception.AppException;

/**
 * What the profile screen is told while it loads a profile, plays the voice intro and takes a
 * payment.
 */
public interface DetailView {
    void onLoadingDone();

    void onError(AppException exception);

    void onRetry();

    void onPaymentDone();

    /**
     * The time left of the voice intro, in ms.
     */
    void onCountdown(long time);

    void refreshSoundPlay();
}
