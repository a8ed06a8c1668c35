/*
 * Rebuilds DefaultFinishEvent objects and arrays of them from a Parcel for Android IPC, sending
 * each untyped Parcelable.Creator call to a typed helper.
 */
package com.umeng.core.pro;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.DefaultFinishEvent;

/**
 * CREATOR实现
 */
public final class DefaultFinishEventCreator implements Parcelable.Creator {
    public DefaultFinishEvent createTyped(Parcel in) {
        return DefaultFinishEvent.L丨1丨1丨I(in);
    }
    
    public DefaultFinishEvent[] newTypedArray(int size) {
        return new DefaultFinishEvent[size];
    }
    
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Reading the fields from the Parcel is done by DefaultFinishEvent.L丨1丨1丨I.
        return createTyped(parcel);
    }
    
    @Override
    public Object[] newArray(int size) {
        // Returns an array of nulls of the given length.
        return newTypedArray(size);
    }
}
