/*
 * Pushes player events from the app to a listener in another process: preparation, playing, pause,
 * progress, completion, errors and state changes. Proxy, on the sending side, turns each call into
 * a Parcel with the interface token and the arguments and sends it under its own transaction code,
 * from 1 to 8. Stub.onTransact, on the receiving side, checks the token, rebuilds the arguments in
 * the same order and calls the listener's method. Every Music and ErrorInfo argument is preceded
 * by an int flag so that null can pass, and each call is synchronous, so the sender waits until
 * the listener method returns.
 */
package com.pelvolio.sdk.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Cross-process listener for the player state of the app.
 */
public interface PlayListener extends IInterface {
    void onStartPrepare(Music music) throws RemoteException;

    void onPlaying(Music music) throws RemoteException;

    void onPlayMusic(Music music) throws RemoteException;

    void onPause(Music music) throws RemoteException;

    void onProgress(Music music, long progress) throws RemoteException;

    void onCompleted() throws RemoteException;

    void onError(ErrorInfo errorInfo) throws RemoteException;

    void onPlayStateChange(int state, int cause, Music music) throws RemoteException;

    public static abstract class Stub extends Binder implements PlayListener {
        private static final String DESCRIPTOR = "com.pelvolio.sdk.client.PlayListener";
        /**
         * Codes 1 to 8 follow the order of the methods; Proxy and onTransact must use the same
         * numbers.
         */
        static final int TRANSACTION_onStartPrepare = 1;
        static final int TRANSACTION_onPlaying = 2;
        static final int TRANSACTION_onPlayMusic = 3;
        static final int TRANSACTION_onPause = 4;
        static final int TRANSACTION_onProgress = 5;
        static final int TRANSACTION_onCompleted = 6;
        static final int TRANSACTION_onError = 7;
        static final int TRANSACTION_onPlayStateChange = 8;

        public Stub() {
            // Lets asInterface in the same process find this Stub through queryLocalInterface.
            this.attachInterface(this, "com.pelvolio.sdk.client.PlayListener");
        }

        public static PlayListener asInterface(IBinder obj) {
            if(obj == null) {
                // A null binder gives a null listener.
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.pelvolio.sdk.client.PlayListener");
                // A Stub from this process is returned itself; a binder from another process is
                // wrapped in a new Proxy.
                return (PlayListener)(iin != null && iin instanceof PlayListener?(PlayListener)iin: new PlayListener.Stub.Proxy(obj));
            }
        }

        public IBinder asBinder() {
            // The Stub is its own binder, ready to be handed to the other process.
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case 1: {
                // A wrong token throws SecurityException before anything is read.
                data.enforceInterface("com.pelvolio.sdk.client.PlayListener");
                Music _arg0;
                // Flag 0 means the sender passed a null Music, and the listener receives null.
                if(0 != data.readInt()) {
                    _arg0 = (Music)Music.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                // When the call comes from another process, this runs on a Binder thread of this
                // process rather than the main thread, so listener code touching UI must switch
                // threads.
                this.onStartPrepare(_arg0);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.pelvolio.sdk.client.PlayListener");
                Music _arg0;
                if(0 != data.readInt()) {
                    // Same flag-then-fields layout as case 1.
                    _arg0 = (Music)Music.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                this.onPlaying(_arg0);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.pelvolio.sdk.client.PlayListener");
                Music _arg0;
                if(0 != data.readInt()) {
                    _arg0 = (Music)Music.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                // Dispatches to onPlayMusic with the Music rebuilt above.
                this.onPlayMusic(_arg0);
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface("com.pelvolio.sdk.client.PlayListener");
                Music _arg0;
                if(0 != data.readInt()) {
                    _arg0 = (Music)Music.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                // Dispatches to onPause; a null Music is passed on unchanged.
                this.onPause(_arg0);
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface("com.pelvolio.sdk.client.PlayListener");
                Music _arg0;
                if(0 != data.readInt()) {
                    _arg0 = (Music)Music.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                // The progress is read after the Music block, matching Proxy.onProgress; for
                // example, a null Music followed by 30000 arrives as onProgress(null, 30000).
                long _arg1 = data.readLong();
                this.onProgress(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface("com.pelvolio.sdk.client.PlayListener");
                // No arguments: only the token is checked before onCompleted runs.
                this.onCompleted();
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface("com.pelvolio.sdk.client.PlayListener");
                ErrorInfo _arg0;
                // ErrorInfo uses the same presence flag as Music.
                if(0 != data.readInt()) {
                    _arg0 = (ErrorInfo)ErrorInfo.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                this.onError(_arg0);
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface("com.pelvolio.sdk.client.PlayListener");
                // state and cause come first as plain ints, then the Music flag, the same order
                // Proxy.onPlayStateChange writes them in.
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                Music _arg2;
                if(0 != data.readInt()) {
                    _arg2 = (Music)Music.CREATOR.createFromParcel(data);
                } else {
                    _arg2 = null;
                }

                // The Stub passes state and cause on unchanged, without checking their values.
                this.onPlayStateChange(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            // Interface descriptor query from the platform, answered without a token check.
            case 1598968902:
                reply.writeString("com.pelvolio.sdk.client.PlayListener");
                return true;
            default:
                // Codes outside 1 to 8 are handed to Binder.
                return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements PlayListener {
            /**
             * Binder of the listener's process; every call goes through it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                // Returns the remote binder, not the Proxy.
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.pelvolio.sdk.client.PlayListener";
            }

            public void onStartPrepare(Music music) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // The token comes first, because enforceInterface in onTransact reads it
                    // before any argument.
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.PlayListener");
                    if(music != null) {
                        _data.writeInt(1);
                        // Music writes its own fields after the 1 flag.
                        music.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Blocking call, so a slow listener holds up the sending thread.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // An exception the receiving side wrote into the reply is rethrown here.
                    _reply.readException();
                } finally {
                    // Recycled in finally so that a failing transact does not leak Parcels.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onPlaying(Music music) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.PlayListener");
                    if(music != null) {
                        _data.writeInt(1);
                        music.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Code 2 reaches onPlaying on the receiving side.
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onPlayMusic(Music music) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.PlayListener");
                    if(music != null) {
                        _data.writeInt(1);
                        music.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Code 3 reaches onPlayMusic.
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onPause(Music music) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.PlayListener");
                    if(music != null) {
                        _data.writeInt(1);
                        music.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Code 4 reaches onPause.
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onProgress(Music music, long progress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.PlayListener");
                    if(music != null) {
                        _data.writeInt(1);
                        music.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Written after the Music block, which is where case 5 reads it.
                    _data.writeLong(progress);
                    // Each call carries the whole Music along with the position, as a full
                    // synchronous round trip.
                    this.mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onCompleted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.PlayListener");
                    // Only the token travels with code 6.
                    this.mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onError(ErrorInfo errorInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.PlayListener");
                    if(errorInfo != null) {
                        _data.writeInt(1);
                        // Flag 1, then the ErrorInfo fields, as case 7 expects.
                        errorInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onPlayStateChange(int state, int cause, Music music) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.PlayListener");
                    // The two ints go before the Music flag; changing that order would break
                    // decoding in case 8.
                    _data.writeInt(state);
                    _data.writeInt(cause);
                    if(music != null) {
                        _data.writeInt(1);
                        music.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Code 8 reaches onPlayStateChange.
                    this.mRemote.transact(8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both Parcels are recycled whether or not the call threw.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
