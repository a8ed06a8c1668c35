/*
 * Single-method callback that delivers two int indices, A and B, on a change.
 */
package com.umeng.core.pro;

public interface OnPairChangedListener {

    void onChanged(int indexA, int IndexB);
}
