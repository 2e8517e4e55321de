/*
 * Delivers the answer to a typed search across processes as a list of SearchData, or reports
 * failure with an ErrorInfo. Proxy writes the token, then the arguments, then makes a blocking
 * transact with code 1 for success or 2 for failure. Stub.onTransact verifies the token, decodes
 * the arguments in the same order and forwards them to the abstract callbacks that the receiving
 * code implements. asInterface returns a local Stub unchanged and wraps any other binder in a
 * Proxy, and the token, the codes and the Parcel layout form the contract the two processes share.
 */
package com.pelvolio.sdk.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Cross-process callback for a search by type that answers with a list of SearchData.
 */
public interface ISearchResultV2 extends IInterface {
    void onSuccess(List<SearchData> datas) throws RemoteException;

    void onFailure(ErrorInfo errorInfo) throws RemoteException;

    public static abstract class Stub extends Binder implements ISearchResultV2 {
        private static final String DESCRIPTOR = "com.pelvolio.sdk.client.ISearchResultV2";
        /**
         * Matched by case 1 in onTransact; Proxy.onSuccess sends the same number.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailure = 2;

        public Stub() {
            // Binds the descriptor to this object so that an asInterface call in the same process
            // returns it directly.
            this.attachInterface(this, "com.pelvolio.sdk.client.ISearchResultV2");
        }

        public static ISearchResultV2 asInterface(IBinder obj) {
            if(obj == null) {
                // No binder means no interface, so callers must handle a null result.
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.pelvolio.sdk.client.ISearchResultV2");
                return (ISearchResultV2)(iin != null && iin instanceof ISearchResultV2?(ISearchResultV2)iin: new ISearchResultV2.Stub.Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case 1: {
                // A mismatched token throws before any data is read.
                data.enforceInterface("com.pelvolio.sdk.client.ISearchResultV2");
                // SearchData.CREATOR rebuilds each entry; the list is null when the sender wrote a
                // null list.
                List<SearchData> _arg0 = data.createTypedArrayList(SearchData.CREATOR);
                this.onSuccess(_arg0);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.pelvolio.sdk.client.ISearchResultV2");
                ErrorInfo _arg0;
                // Reads the presence flag that Proxy.onFailure writes before an ErrorInfo.
                if(0 != data.readInt()) {
                    _arg0 = (ErrorInfo)ErrorInfo.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                this.onFailure(_arg0);
                reply.writeNoException();
                return true;
            }
            // Answers a descriptor query from the platform without a token check.
            case 1598968902:
                reply.writeString("com.pelvolio.sdk.client.ISearchResultV2");
                return true;
            default:
                // Falls back to Binder for codes this interface does not define.
                return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements ISearchResultV2 {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                // Returns the wrapped remote binder, not the Proxy itself, so it can be passed on
                // to other code.
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.pelvolio.sdk.client.ISearchResultV2";
            }

            public void onSuccess(List<SearchData> datas) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.ISearchResultV2");
                    _data.writeTypedList(datas);
                    // Blocks the caller until the receiving process has run onSuccess and replied.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onFailure(ErrorInfo errorInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.ISearchResultV2");
                    if(errorInfo != null) {
                        // Flag 1 comes first, then the ErrorInfo fields; the receiver reads the
                        // flag first, so this order must not change.
                        _data.writeInt(1);
                        errorInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Releases both Parcels whether or not the call threw.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
