/*
 * Defines a two-method Binder IPC interface for starting an emulator check and reading its integer
 * result across processes. The stub is the service-side base class: onTransact checks the
 * interface token and dispatches transaction code 1 to getCheckResult and code 2 to checkEmulator.
 * The proxy is the client side; it writes the same token and codes into a Parcel and sends it to
 * the remote binder. asInterface chooses between the local object and a proxy.
 */
package com.umeng.core.pro;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface EmulatorCheck extends IInterface {
    void checkEmulator() throws RemoteException;

    int getCheckResult() throws RemoteException;

    public static abstract class EmulatorCheckStub extends Binder implements EmulatorCheck {

        public static class EmulatorCheckProxy implements EmulatorCheck {
            public IBinder remote;

            public EmulatorCheckProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // com.umeng.core.pro.EmulatorCheck
            public void checkEmulator() throws RemoteException {
                // Both parcels are recycled in finally, so they go back to the pool even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.webank.mbank.securecheck.IEmulatorCheck");
                    // Code 2 must match the branch in onTransact that calls checkEmulator; flags 0
                    // makes the call wait for the reply.
                    this.remote.transact(2, data, reply, 0);
                    // Rethrows any exception that the service wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // com.umeng.core.pro.EmulatorCheck
            public int getCheckResult() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.webank.mbank.securecheck.IEmulatorCheck");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    // The int is read after the exception marker, matching the order of
                    // writeNoException and then writeInt in onTransact.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static EmulatorCheck asInterface(IBinder iBinder) {
            if (iBinder != null) {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.webank.mbank.securecheck.IEmulatorCheck");
                // Within the same process the binder hands back the stub itself, so calls run
                // directly; otherwise they go through a proxy.
                return (queryLocalInterface == null || !(queryLocalInterface instanceof EmulatorCheck)) ? new EmulatorCheckProxy(iBinder) : (EmulatorCheck) queryLocalInterface;
            }
            return null;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public EmulatorCheckStub() {
            // Registering the descriptor lets queryLocalInterface find this stub in asInterface.
            attachInterface(this, "com.webank.mbank.securecheck.IEmulatorCheck");
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    // 1598968902 is the interface descriptor transaction
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("com.webank.mbank.securecheck.IEmulatorCheck");
                    return true;
                }
                // enforceInterface rejects a parcel whose token differs from the descriptor that
                // the proxy writes.
                data.enforceInterface("com.webank.mbank.securecheck.IEmulatorCheck");
                checkEmulator();
                reply.writeNoException();
                return true;
            }
            data.enforceInterface("com.webank.mbank.securecheck.IEmulatorCheck");
            int checkResult = getCheckResult();
            reply.writeNoException();
            reply.writeInt(checkResult);
            return true;
        }
    }
}
