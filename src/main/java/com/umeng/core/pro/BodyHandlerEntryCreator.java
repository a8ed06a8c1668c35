/*
 * Rebuilds a BodyHandlerEntry from a Parcel by reading a strong binder and wrapping it as a
 * RemoteBodyHandler proxy. The writer must have placed a strong binder at that position.
 */
package com.umeng.core.pro;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.entity.BodyHandlerEntry;

public final class BodyHandlerEntryCreator implements Parcelable.Creator<BodyHandlerEntry> {
    @Override // android.os.Parcelable.Creator
    public BodyHandlerEntry createFromParcel(Parcel parcel) {
        BodyHandlerEntry bodyHandlerEntry = new BodyHandlerEntry(null);
        bodyHandlerEntry.bodyHandler = RemoteBodyHandler.Stub.asInterface(parcel.readStrongBinder());
        return bodyHandlerEntry;
    }

    @Override // android.os.Parcelable.Creator
    public BodyHandlerEntry[] newArray(int i) {
        return new BodyHandlerEntry[i];
    }
}
