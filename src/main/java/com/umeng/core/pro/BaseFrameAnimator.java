/*
 * Empty subclass that inherits all of its behaviour from ValueAnimatorBase unchanged.
 */
package com.umeng.core.pro;

public class BaseFrameAnimator extends ValueAnimatorBase {
}
