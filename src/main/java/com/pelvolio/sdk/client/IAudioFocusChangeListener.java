/*
 * Binder interface for delivering audio-focus changes as an int. The Proxy on the calling side
 * writes the interface token and the int, then sends transaction code 1 and waits for the reply.
 * The Stub on the receiving side checks the token in onTransact, reads the int and calls
 * onAudioFocusChange. asInterface picks between the two: it returns the local object when the
 * binder lives in the same process, and otherwise wraps the binder in a Proxy.
 */
package com.pelvolio.sdk.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAudioFocusChangeListener extends IInterface {
    void onAudioFocusChange(int focusChange) throws RemoteException;

    public static abstract class Stub extends Binder implements IAudioFocusChangeListener {
        private static final String DESCRIPTOR = "com.pelvolio.sdk.client.IAudioFocusChangeListener";
        static final int TRANSACTION_onAudioFocusChange = 1;

        public Stub() {
            // Registers this object under the descriptor, which lets queryLocalInterface find it
            // in the same process. The descriptor text must match every literal copy in this file.
            this.attachInterface(this, "com.pelvolio.sdk.client.IAudioFocusChangeListener");
        }

        public static IAudioFocusChangeListener asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.pelvolio.sdk.client.IAudioFocusChangeListener");
                // A local hit is cast and called directly with no parceling; any other binder gets
                // a Proxy that goes through transact.
                return (IAudioFocusChangeListener)(iin != null && iin instanceof IAudioFocusChangeListener?(IAudioFocusChangeListener)iin: new IAudioFocusChangeListener.Stub.Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case 1:
                data.enforceInterface("com.pelvolio.sdk.client.IAudioFocusChangeListener");
                this.onAudioFocusChange(data.readInt());
                reply.writeNoException();
                return true;
            // This matches IBinder.INTERFACE_TRANSACTION, and it is answered with the descriptor
            // so callers can ask which interface the binder implements.
            case 1598968902:
                reply.writeString("com.pelvolio.sdk.client.IAudioFocusChangeListener");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IAudioFocusChangeListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.pelvolio.sdk.client.IAudioFocusChangeListener";
            }

            public void onAudioFocusChange(int focusChange) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IAudioFocusChangeListener");
                    _data.writeInt(focusChange);
                    // Flags of 0 make a two-way call that blocks until the stub has written its
                    // reply. readException then rethrows any exception the remote side recorded,
                    // and the finally block recycles both parcels even when the call throws.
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
