/*
 * Binder interface for reporting the outcome of a play request, either as onSuccuss with no data
 * or as onFailure with an optional ErrorInfo. On the Proxy side, onFailure writes a presence flag
 * of 1 followed by the ErrorInfo fields, or just 0 for null. On the Stub side, the flag is read
 * and the object is rebuilt through ErrorInfo.CREATOR only when the flag is nonzero. The parcel
 * layout after the token is therefore: flag, errCode, info. asInterface returns the local stub in
 * the same process and a Proxy otherwise.
 */
package com.pelvolio.sdk.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlayResult extends IInterface {
    void onSuccuss() throws RemoteException;

    void onFailure(ErrorInfo error) throws RemoteException;

    public static abstract class Stub extends Binder implements IPlayResult {
        private static final String DESCRIPTOR = "com.pelvolio.sdk.client.IPlayResult";
        static final int TRANSACTION_onSuccuss = 1;
        static final int TRANSACTION_onFailure = 2;

        public Stub() {
            this.attachInterface(this, "com.pelvolio.sdk.client.IPlayResult");
        }

        public static IPlayResult asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.pelvolio.sdk.client.IPlayResult");
                // The local case skips parceling entirely, so the ErrorInfo object reaches the
                // receiver without being written and read.
                return (IPlayResult)(iin != null && iin instanceof IPlayResult?(IPlayResult)iin: new IPlayResult.Stub.Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case 1:
                data.enforceInterface("com.pelvolio.sdk.client.IPlayResult");
                this.onSuccuss();
                reply.writeNoException();
                return true;
            // Code 2 carries the failure; a flag of 0 delivers null to onFailure rather than an
            // ErrorInfo with default values.
            case 2:
                data.enforceInterface("com.pelvolio.sdk.client.IPlayResult");
                ErrorInfo _arg0;
                if(0 != data.readInt()) {
                    // CREATOR reads errCode and then info, the same order writeToParcel used on
                    // the Proxy side.
                    _arg0 = (ErrorInfo)ErrorInfo.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                this.onFailure(_arg0);
                reply.writeNoException();
                return true;
            // Matches IBinder.INTERFACE_TRANSACTION and replies with the descriptor.
            case 1598968902:
                reply.writeString("com.pelvolio.sdk.client.IPlayResult");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IPlayResult {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.pelvolio.sdk.client.IPlayResult";
            }

            public void onSuccuss() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IPlayResult");
                    // Success sends only the token under code 1; the stub reads nothing further.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onFailure(ErrorInfo error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IPlayResult");
                    // The presence flag must come before the fields because the stub reads it
                    // first to decide whether to parse an ErrorInfo. For example, a null error
                    // sends token and 0, while ErrorInfo(5) sends token, 1, 5, "error".
                    if(error != null) {
                        _data.writeInt(1);
                        error.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // The call is two-way: it waits for the reply, then rethrows a remote
                    // exception if the stub recorded one.
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
