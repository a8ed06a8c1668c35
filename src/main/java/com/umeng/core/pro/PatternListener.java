/*
 * Turns LockPatternView callbacks into one OnComplete callback: only the start of a drag and a
 * finished pattern do anything, while cell additions and clears are ignored.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.widget.LockPatternView;

import java.util.List;

/**
 * The pattern listener of the app-lock screen: a new drag clears the last attempt's wrong
 * marking, and a finished pattern goes to the onComplete callback.
 */
public class PatternListener implements LockPatternView.OnPatternListener {

    public final LockPatternView patternView;
    public OnComplete onComplete;

    public PatternListener(LockPatternView patternView) {
        this.patternView = patternView;
    }

    public void setOnComplete(OnComplete onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public void onPatternStart() {
        // Correct mode is what wipes the marking a failed attempt left on the view; judging the
        // pattern is left to the onComplete receiver.
        patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // With no callback set, a finished pattern is simply dropped.
        if (onComplete != null) {
            onComplete.onComplete(pattern);
        }
    }

    public interface OnComplete {
        void onComplete(List<LockPatternView.Cell> pattern);
    }
}
