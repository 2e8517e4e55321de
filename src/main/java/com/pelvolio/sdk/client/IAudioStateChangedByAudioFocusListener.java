/*
 * Binder interface that carries two argument-free notifications: play because focus was gained,
 * and pause because focus was lost. Each call sends only the interface token under its own
 * transaction code, and the Stub's onTransact maps the code back to the method. Pause uses code 1
 * and play uses code 2, which is the reverse of the order the methods are declared in. The Proxy
 * and the Stub must keep the same mapping, or the receiver would run the opposite callback.
 * asInterface returns the local stub in the same process and a Proxy otherwise.
 */
package com.pelvolio.sdk.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAudioStateChangedByAudioFocusListener extends IInterface {
    void onAudioStatePlayingByGainAudioFocus() throws RemoteException;

    void onAudioStatePausedByLossAudioFocus() throws RemoteException;

    public static abstract class Stub extends Binder implements IAudioStateChangedByAudioFocusListener {
        private static final String DESCRIPTOR = "com.pelvolio.sdk.client.IAudioStateChangedByAudioFocusListener";
        /**
         * These values are the codes that the literal cases in onTransact and the Proxy's transact
         * calls actually use.
         */
        static final int TRANSACTION_onAudioStatePausedByLossAudioFocus = 1;
        static final int TRANSACTION_onAudioStatePlayingByGainAudioFocus = 2;

        public Stub() {
            this.attachInterface(this, "com.pelvolio.sdk.client.IAudioStateChangedByAudioFocusListener");
        }

        public static IAudioStateChangedByAudioFocusListener asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.pelvolio.sdk.client.IAudioStateChangedByAudioFocusListener");
                // A same-process object is returned as it is; a remote binder is wrapped so that
                // calls are parceled.
                return (IAudioStateChangedByAudioFocusListener)(iin != null && iin instanceof IAudioStateChangedByAudioFocusListener?(IAudioStateChangedByAudioFocusListener)iin: new IAudioStateChangedByAudioFocusListener.Stub.Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            // Code 1 is the pause callback, matching what the Proxy sends from
            // onAudioStatePausedByLossAudioFocus.
            case 1:
                data.enforceInterface("com.pelvolio.sdk.client.IAudioStateChangedByAudioFocusListener");
                this.onAudioStatePausedByLossAudioFocus();
                reply.writeNoException();
                return true;
            // Code 2 is the play callback.
            case 2:
                data.enforceInterface("com.pelvolio.sdk.client.IAudioStateChangedByAudioFocusListener");
                this.onAudioStatePlayingByGainAudioFocus();
                reply.writeNoException();
                return true;
            // Answers the standard IBinder.INTERFACE_TRANSACTION query with the descriptor.
            case 1598968902:
                reply.writeString("com.pelvolio.sdk.client.IAudioStateChangedByAudioFocusListener");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IAudioStateChangedByAudioFocusListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.pelvolio.sdk.client.IAudioStateChangedByAudioFocusListener";
            }

            public void onAudioStatePlayingByGainAudioFocus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IAudioStateChangedByAudioFocusListener");
                    // Code 2 here must stay paired with the stub's case 2; swapping it with code 1
                    // would deliver a pause as a play.
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onAudioStatePausedByLossAudioFocus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IAudioStateChangedByAudioFocusListener");
                    // This call is synchronous because flags is 0: it waits for the reply, then
                    // rethrows any remote exception through readException.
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
