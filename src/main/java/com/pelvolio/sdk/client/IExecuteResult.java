/*
 * Binder interface for passing one string result back to a caller. The Proxy writes the interface
 * token and the string, sends code 1 and waits for the reply. The Stub checks the token, reads the
 * string and calls onResult. The string is written and read in the same single slot, so a null
 * result travels as null. asInterface hands back the local object in the same process and a Proxy
 * otherwise. A reply that carries an exception is rethrown on the calling side by readException.
 */
package com.pelvolio.sdk.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IExecuteResult extends IInterface {
    void onResult(String result) throws RemoteException;

    public static abstract class Stub extends Binder implements IExecuteResult {
        private static final String DESCRIPTOR = "com.pelvolio.sdk.client.IExecuteResult";
        static final int TRANSACTION_onResult = 1;

        public Stub() {
            // Links the descriptor to this object so that same-process lookups skip the Proxy.
            this.attachInterface(this, "com.pelvolio.sdk.client.IExecuteResult");
        }

        public static IExecuteResult asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.pelvolio.sdk.client.IExecuteResult");
                return (IExecuteResult)(iin != null && iin instanceof IExecuteResult?(IExecuteResult)iin: new IExecuteResult.Stub.Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case 1:
                // enforceInterface rejects a parcel whose token does not match this descriptor
                // before any argument is read.
                data.enforceInterface("com.pelvolio.sdk.client.IExecuteResult");
                String _arg0 = data.readString();
                this.onResult(_arg0);
                reply.writeNoException();
                return true;
            // The standard IBinder.INTERFACE_TRANSACTION query, answered with the descriptor
            // string.
            case 1598968902:
                reply.writeString("com.pelvolio.sdk.client.IExecuteResult");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IExecuteResult {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.pelvolio.sdk.client.IExecuteResult";
            }

            public void onResult(String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IExecuteResult");
                    _data.writeString(result);
                    // Code 1 pairs with the stub's case 1; the stub reads exactly one string after
                    // the token.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
