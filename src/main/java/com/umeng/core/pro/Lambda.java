/*
 * Base for Kotlin-style function objects that record their parameter count and render themselves
 * through Kotlin reflection.
 */
package com.umeng.core.pro;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionBase;

import java.io.Serializable;

public abstract class Lambda<R> implements FunctionBase<R>, Serializable {
    public final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String renderLambdaToString = Reflection.renderLambdaToString(this);
        // The check throws if reflection returns null, so toString never returns null.
        Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "Reflection.renderLambdaToString(this)");
        return renderLambdaToString;
    }
}
