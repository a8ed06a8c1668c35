/*
 * Binder interface for reading a body across processes: read fills a caller buffer and returns an
 * int, and isReady returns a flag. BodyHandlerStub is the serving side, decoding transaction code
 * 1 as read and 2 as isReady. BodyHandlerProxy is the calling side and packs the same calls into
 * Parcels. asInterface picks between them, so callers get the local object when the binder is
 * in-process and a proxy otherwise. Both sides must use the same descriptor string and the same
 * field order.
 */
package com.umeng.core.pro;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ParcelableBodyHandler extends IInterface {
    int read(byte[] buffer) throws RemoteException;

    boolean isReady() throws RemoteException;

    public abstract static class BodyHandlerStub extends Binder implements ParcelableBodyHandler {

        public static ParcelableBodyHandler asInterface(IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            // queryLocalInterface yields the local implementation only for an in-process binder; a
            // null or other result falls through to a proxy.
            IInterface iin = (IInterface) binder.queryLocalInterface("anetwork.channel.aidl.ParcelableBodyHandler");
            if (((iin != null) && ((iin instanceof ParcelableBodyHandler)))) {
                return (ParcelableBodyHandler) iin;
            }
            return new ParcelableBodyHandler.BodyHandlerStub.BodyHandlerProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableBodyHandler");
                    // The buffer is rebuilt at the length the caller sent, filled by read, then
                    // written after the result, matching the proxy's read order of int first,
                    // bytes second.
                    byte[] buffer = data.createByteArray();
                    int result = this.read(buffer);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(buffer);
                    return true;
                }
                case 2: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableBodyHandler");
                    boolean result = this.isReady();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Other codes go to Binder's default handling of standard transactions.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class BodyHandlerProxy implements ParcelableBodyHandler {

            public IBinder remote;

            public BodyHandlerProxy(IBinder obj) {
                this.remote = obj;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public int read(byte[] buffer) throws RemoteException {
                int result = 0;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");
                    data.writeByteArray(buffer);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                    // readByteArray copies the returned bytes into the caller's own array, whose
                    // length must equal the one that was sent.
                    reply.readByteArray(buffer);
                } finally {
                    // Recycled in finally so both Parcels return to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            public boolean isReady() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
