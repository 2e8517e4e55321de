/*
 * Carries the result of a music search back across processes: success delivers a list of Music,
 * failure an ErrorInfo that may be null. The Proxy, held by the side that has the result, packs
 * the interface token and then the arguments into a Parcel and sends it under code 1 or 2. The
 * Stub on the receiving side checks the token, rebuilds the arguments in the same order and calls
 * its own onSuccess or onFailure. asInterface returns the Stub directly when the binder lives in
 * the calling process, and any change to the argument order must be made in both onTransact and
 * Proxy.
 */
package com.pelvolio.sdk.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Cross-process callback for a search that answers with a list of Music.
 */
public interface ISearchResult extends IInterface {
    void onSuccess(List<Music> musicList) throws RemoteException;

    void onFailure(ErrorInfo errorInfo) throws RemoteException;

    public static abstract class Stub extends Binder implements ISearchResult {
        private static final String DESCRIPTOR = "com.pelvolio.sdk.client.ISearchResult";
        /**
         * Code sent by Proxy.onSuccess and matched by case 1 of onTransact; the number must stay
         * identical on both sides.
         */
        static final int TRANSACTION_onSuccess = 1;
        static final int TRANSACTION_onFailure = 2;

        public Stub() {
            // Registers this object so that queryLocalInterface with the same descriptor finds it.
            this.attachInterface(this, "com.pelvolio.sdk.client.ISearchResult");
        }

        public static ISearchResult asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.pelvolio.sdk.client.ISearchResult");
                // Returns the local Stub when the binder belongs to this process, otherwise a
                // fresh Proxy around it.
                return (ISearchResult)(iin != null && iin instanceof ISearchResult?(ISearchResult)iin: new ISearchResult.Stub.Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case 1: {
                // Rejects a Parcel whose interface token is not this descriptor before any
                // argument is read.
                data.enforceInterface("com.pelvolio.sdk.client.ISearchResult");
                // Each element is rebuilt through Music.CREATOR, so this depends on Music reading
                // its fields in the order its writeToParcel wrote them.
                List<Music> _arg0 = data.createTypedArrayList(Music.CREATOR);
                this.onSuccess(_arg0);
                // Tells the sender's readException that the call ended normally.
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.pelvolio.sdk.client.ISearchResult");
                ErrorInfo _arg0;
                // A 0 flag means the sender passed null, and onFailure receives null.
                if(0 != data.readInt()) {
                    _arg0 = (ErrorInfo)ErrorInfo.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                this.onFailure(_arg0);
                reply.writeNoException();
                return true;
            }
            case 1598968902:
                reply.writeString("com.pelvolio.sdk.client.ISearchResult");
                return true;
            default:
                // Codes this interface does not define are passed to Binder.
                return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements ISearchResult {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.pelvolio.sdk.client.ISearchResult";
            }

            public void onSuccess(List<Music> musicList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.ISearchResult");
                    // Writes the size and then each Music; a null list is written as a size of -1
                    // and read back as null.
                    _data.writeTypedList(musicList);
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
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.ISearchResult");
                    if(errorInfo != null) {
                        // 1 flags a present ErrorInfo, followed by its fields; onTransact reads
                        // this flag first.
                        _data.writeInt(1);
                        errorInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(2, _data, _reply, 0);
                    // Throws here any exception the remote side reported in the reply.
                    _reply.readException();
                } finally {
                    // Recycled in finally so that a failed transact does not leak pooled Parcels.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
