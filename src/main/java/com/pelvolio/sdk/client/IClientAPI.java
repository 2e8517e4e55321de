/*
 * Defines the Binder contract that other processes use to drive playback, search, subscriptions
 * and audio-focus listeners, and hand-codes its marshalling. Stub.asInterface turns an IBinder
 * into an IClientAPI: the Stub itself when the binder lives in this process, otherwise a Proxy.
 * Each Proxy method writes the interface token and its arguments to a Parcel and sends them under
 * a fixed transaction code; Stub.onTransact checks the token, reads the values back in the same
 * order and calls the abstract method that a service implements. Every method therefore needs
 * matching code numbers and argument order in the interface, onTransact and Proxy.
 */
package com.pelvolio.sdk.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Cross-process control interface of the app (ClientService), bound by other apps through
 * KLClientAPI.
 */
public interface IClientAPI extends IInterface {
    /**
     * Transaction 1; isPlay crosses the process as int 1 or 0.
     */
    void launchApp(boolean isPlay) throws RemoteException;

    /**
     * Transaction 2, carrying only the interface token; the caller still waits for the service's
     * reply.
     */
    void exitApp() throws RemoteException;

    /**
     * Transaction 3, token only.
     */
    void back() throws RemoteException;

    /**
     * Transaction 4, token only.
     */
    void play() throws RemoteException;

    /**
     * Transaction 5, token only.
     */
    void pause() throws RemoteException;

    /**
     * Transaction 6, token only.
     */
    void download() throws RemoteException;

    /**
     * Transaction 7, token only.
     */
    void playNext() throws RemoteException;

    /**
     * Transaction 8, token only.
     */
    void playPre() throws RemoteException;

    /**
     * Transaction 9; the listener is passed as a strong binder, so the service gets a live handle
     * on the caller's object, and null is sent as a null binder.
     */
    void setPlayListener(PlayListener listener) throws RemoteException;

    /**
     * Transaction 10; the listener is sent as its binder, exactly as in setPlayListener.
     */
    void removePlayListener(PlayListener listener) throws RemoteException;

    /**
     * Transaction 11; the state is a plain int whose values are defined by the implementation.
     */
    int getPlayState() throws RemoteException;

    /**
     * Transaction 12; travels as a 64-bit long.
     */
    long getProgress() throws RemoteException;

    /**
     * Transaction 13; may yield null, which travels as a 0 flag with no Music body.
     */
    Music getCurrentMusicInfo() throws RemoteException;

    /**
     * Transaction 14, token only.
     */
    void forward() throws RemoteException;

    /**
     * Transaction 15, token only.
     */
    void backward() throws RemoteException;

    /**
     * Transaction 16; radio may be null and is then sent as a 0 flag, otherwise as flag 1 followed
     * by its parcel form.
     */
    void switchChannel(Radio radio) throws RemoteException;

    /**
     * Transaction 17; music is nullable and is encoded the same way as the radio in switchChannel.
     */
    void playMusic(Music music) throws RemoteException;

    /**
     * Transaction 18; the list goes first as a typed list, then index, and a null list arrives as
     * null.
     */
    void playMusicList(List<Music> list, int index) throws RemoteException;

    /**
     * Transaction 19; the typed music list is sent before keyword.
     */
    void showSearchResult(List<Music> list, String keyword) throws RemoteException;

    /**
     * Transaction 20; returns nothing itself, so a radio list can reach the caller only through
     * the IRadioResult binder.
     */
    void getRadioList(IRadioResult listener) throws RemoteException;

    /**
     * Transaction 21; searchData is nullable, marked by a leading 0 or 1 flag.
     */
    void playSearchData(SearchData searchData) throws RemoteException;

    /**
     * Transaction 22; keywords and then the ISearchResult binder, which is the only way a result
     * can get back.
     */
    void search(String keywords, ISearchResult listener) throws RemoteException;

    /**
     * Transaction 23; written and read in the order type, keyword, page, size, listener.
     */
    void searchByType(int type, String keyword, int page, int size, ISearchResultV2 listener) throws RemoteException;

    /**
     * Transaction 24; the boolean answer comes back as int 1 or 0.
     */
    boolean hasPre() throws RemoteException;

    /**
     * Transaction 25; same boolean encoding as hasPre.
     */
    boolean hasNext() throws RemoteException;

    /**
     * Transaction 26; keyword, then the IPlayResult binder.
     */
    void playByKeywords(String keyword, IPlayResult listener) throws RemoteException;

    /**
     * Transaction 27; itemId travels as a long, followed by the ISubscribeResult binder.
     */
    void subscribe(long itemId, ISubscribeResult listener) throws RemoteException;

    /**
     * Transaction 28; same layout as subscribe.
     */
    void unsubscribe(long itemId, ISubscribeResult listener) throws RemoteException;

    /**
     * Transaction 29; returns an int whose values are chosen by the implementation.
     */
    int getCurrentFocusChangeState() throws RemoteException;

    /**
     * Transaction 30; the listener binder is the only argument.
     */
    void setAudioFocusChangeListener(IAudioFocusChangeListener listener) throws RemoteException;

    /**
     * Transaction 31; the listener binder is the only argument.
     */
    void registerAudioStateChangedByAudioFocusListener(IAudioStateChangedByAudioFocusListener listener) throws RemoteException;

    /**
     * Transaction 32; mirrors the register call with the same single binder argument.
     */
    void unregisterAudioStateChangedByAudioFocusListener(IAudioStateChangedByAudioFocusListener listener) throws RemoteException;

    /**
     * Transaction 33; three ints (type, page, pageSize), then six strings (from through
     * sessionId), then the listener binder.
     */
    void search2(int type, int page, int pageSize, String from, String codes, String filters, String sort, String jsonSearch, String sessionId, ISearchResult listener) throws RemoteException;

    /**
     * Transaction 34; as search2, but with cpid written first, ahead of the ints.
     */
    void search3(String cpid, int type, int page, int pageSize, String from, String codes, String filters, String sort, String jsonSearch, String sessionId, ISearchResult listener) throws RemoteException;

    /**
     * Transaction 35; the command string, followed by an IExecuteResult binder for the outcome.
     */
    void executeWithCallback(String command, IExecuteResult result) throws RemoteException;

    /**
     * Transaction 36; the only call that returns a String, which may be null.
     */
    String execute(String command) throws RemoteException;

    /**
     * Service-side base class: a service extends it and implements the IClientAPI methods, and
     * Binder hands each incoming call to onTransact.
     */
    public static abstract class Stub extends Binder implements IClientAPI {
        /**
         * Token that identifies this interface; the constructor, onTransact and Proxy use an
         * identical literal instead of this field, so every copy must stay the same.
         */
        private static final String DESCRIPTOR = "com.pelvolio.sdk.client.IClientAPI";
        /**
         * The codes below run from 1 to 36 in declaration order. onTransact and Proxy use the same
         * numbers as literals, so renumbering a constant alone does not change what goes over the
         * wire.
         */
        static final int TRANSACTION_launchApp = 1;
        static final int TRANSACTION_exitApp = 2;
        static final int TRANSACTION_back = 3;
        static final int TRANSACTION_play = 4;
        static final int TRANSACTION_pause = 5;
        static final int TRANSACTION_download = 6;
        static final int TRANSACTION_playNext = 7;
        static final int TRANSACTION_playPre = 8;
        static final int TRANSACTION_setPlayListener = 9;
        static final int TRANSACTION_removePlayListener = 10;
        static final int TRANSACTION_getPlayState = 11;
        static final int TRANSACTION_getProgress = 12;
        static final int TRANSACTION_getCurrentMusicInfo = 13;
        static final int TRANSACTION_forward = 14;
        static final int TRANSACTION_backward = 15;
        static final int TRANSACTION_switchChannel = 16;
        static final int TRANSACTION_playMusic = 17;
        static final int TRANSACTION_playMusicList = 18;
        static final int TRANSACTION_showSearchResult = 19;
        static final int TRANSACTION_getRadioList = 20;
        static final int TRANSACTION_playSearchData = 21;
        static final int TRANSACTION_search = 22;
        static final int TRANSACTION_searchByType = 23;
        static final int TRANSACTION_hasPre = 24;
        static final int TRANSACTION_hasNext = 25;
        static final int TRANSACTION_playByKeywords = 26;
        static final int TRANSACTION_subscribe = 27;
        static final int TRANSACTION_unsubscribe = 28;
        static final int TRANSACTION_getCurrentFocusChangeState = 29;
        static final int TRANSACTION_setAudioFocusChangeListener = 30;
        static final int TRANSACTION_registerAudioStateChangedByAudioFocusListener = 31;
        static final int TRANSACTION_unregisterAudioStateChangedByAudioFocusListener = 32;
        static final int TRANSACTION_search2 = 33;
        static final int TRANSACTION_search3 = 34;
        static final int TRANSACTION_executeWithCallback = 35;
        static final int TRANSACTION_execute = 36;

        /**
         * attachInterface records this object under the descriptor, which is what lets
         * queryLocalInterface in asInterface return it within the same process.
         */
        public Stub() {
            this.attachInterface(this, "com.pelvolio.sdk.client.IClientAPI");
        }

        /**
         * Returns null for a null binder. A binder owned by this process yields the Stub itself,
         * so calls skip parceling entirely; any other binder gets a new Proxy on each call.
         */
        public static IClientAPI asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.pelvolio.sdk.client.IClientAPI");
                return (IClientAPI)(iin != null && iin instanceof IClientAPI?(IClientAPI)iin: new IClientAPI.Stub.Proxy(obj));
            }
        }

        /**
         * The stub is itself the binder that other processes receive.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches an incoming call by its code. Each case first runs enforceInterface, which
         * throws when the caller's token differs, then reads the arguments in the order the Proxy
         * wrote them, calls the implementation and writes the no-exception marker ahead of any
         * result. Returning true marks the code as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case 1: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // Any non-zero int counts as true, matching the proxy's 1/0 encoding.
                boolean _arg0 = 0 != data.readInt();
                this.launchApp(_arg0);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                this.exitApp();
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                this.back();
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                this.play();
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                this.pause();
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                this.download();
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                this.playNext();
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                this.playPre();
                reply.writeNoException();
                return true;
            }
            case 9: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // The binder is wrapped by PlayListener.Stub.asInterface before the implementation
                // receives it.
                PlayListener _arg0 = PlayListener.Stub.asInterface(data.readStrongBinder());
                this.setPlayListener(_arg0);
                reply.writeNoException();
                return true;
            }
            case 10: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // Built the same way as in setPlayListener, from the binder the caller sent.
                PlayListener _arg0 = PlayListener.Stub.asInterface(data.readStrongBinder());
                this.removePlayListener(_arg0);
                reply.writeNoException();
                return true;
            }
            case 11: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                int _result = this.getPlayState();
                // The marker must come before the result, because the proxy calls readException
                // before readInt.
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 12: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                long _result = this.getProgress();
                reply.writeNoException();
                // Written as a long, so the proxy has to read it with readLong to keep the reply
                // aligned.
                reply.writeLong(_result);
                return true;
            }
            case 13: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                Music _result = this.getCurrentMusicInfo();
                reply.writeNoException();
                // A 1 flag and then the Music body, or a 0 alone for null; the body is written
                // here with flags 1, while the proxy writes its parcelables with flags 0.
                if(_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }

                return true;
            }
            case 14: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                this.forward();
                reply.writeNoException();
                return true;
            }
            case 15: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                this.backward();
                reply.writeNoException();
                return true;
            }
            case 16: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                Radio _arg0;
                // A 0 flag means the caller passed null and no Radio data follows.
                if(0 != data.readInt()) {
                    _arg0 = (Radio)Radio.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                this.switchChannel(_arg0);
                reply.writeNoException();
                return true;
            }
            case 17: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                Music _arg0;
                // Same null-flag scheme, here for Music.
                if(0 != data.readInt()) {
                    _arg0 = (Music)Music.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                this.playMusic(_arg0);
                reply.writeNoException();
                return true;
            }
            case 18: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // createTypedArrayList reads the length written by writeTypedList, so a null list
                // from the caller comes back as null.
                List<Music> _arg0 = data.createTypedArrayList(Music.CREATOR);
                int _arg1 = data.readInt();
                this.playMusicList(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 19: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                List<Music> _arg0 = data.createTypedArrayList(Music.CREATOR);
                // The keyword is read after the list, matching the proxy's write order.
                String _arg1 = data.readString();
                this.showSearchResult(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 20: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // Wraps the caller's binder; the reply carries no data, so the implementation can
                // answer only through this listener.
                IRadioResult _arg0 = IRadioResult.Stub.asInterface(data.readStrongBinder());
                this.getRadioList(_arg0);
                reply.writeNoException();
                return true;
            }
            case 21: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                SearchData _arg0;
                // Nullable SearchData, decoded with the same flag scheme.
                if(0 != data.readInt()) {
                    _arg0 = (SearchData)SearchData.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }

                this.playSearchData(_arg0);
                reply.writeNoException();
                return true;
            }
            case 22: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // Keywords first, then the listener binder.
                String _arg0 = data.readString();
                ISearchResult _arg1 = ISearchResult.Stub.asInterface(data.readStrongBinder());
                this.search(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 23: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // Reads int, string, int, int and then the binder; reordering any read would shift
                // every later value.
                int _arg0 = data.readInt();
                String _arg1 = data.readString();
                int _arg2 = data.readInt();
                int _arg3 = data.readInt();
                ISearchResultV2 _arg4 = ISearchResultV2.Stub.asInterface(data.readStrongBinder());
                this.searchByType(_arg0, _arg1, _arg2, _arg3, _arg4);
                reply.writeNoException();
                return true;
            }
            case 24: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                boolean _result = this.hasPre();
                reply.writeNoException();
                // The boolean goes back as int 1 or 0.
                reply.writeInt(_result?1:0);
                return true;
            }
            case 25: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                boolean _result = this.hasNext();
                reply.writeNoException();
                // Same encoding as hasPre.
                reply.writeInt(_result?1:0);
                return true;
            }
            case 26: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // Keyword, then the IPlayResult binder.
                String _arg0 = data.readString();
                IPlayResult _arg1 = IPlayResult.Stub.asInterface(data.readStrongBinder());
                this.playByKeywords(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 27: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // itemId must be read as a long because the proxy writes it with writeLong.
                long _arg0 = data.readLong();
                ISubscribeResult _arg1 = ISubscribeResult.Stub.asInterface(data.readStrongBinder());
                this.subscribe(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 28: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // Same layout as subscribe: a long, then a binder.
                long _arg0 = data.readLong();
                ISubscribeResult _arg1 = ISubscribeResult.Stub.asInterface(data.readStrongBinder());
                this.unsubscribe(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 29: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                int _result = this.getCurrentFocusChangeState();
                reply.writeNoException();
                // The int result is written after the no-exception marker.
                reply.writeInt(_result);
                return true;
            }
            case 30: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // The listener binder is the only argument.
                IAudioFocusChangeListener _arg0 = IAudioFocusChangeListener.Stub.asInterface(data.readStrongBinder());
                this.setAudioFocusChangeListener(_arg0);
                reply.writeNoException();
                return true;
            }
            case 31: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                IAudioStateChangedByAudioFocusListener _arg0 = IAudioStateChangedByAudioFocusListener.Stub.asInterface(data.readStrongBinder());
                this.registerAudioStateChangedByAudioFocusListener(_arg0);
                reply.writeNoException();
                return true;
            }
            case 32: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // Register and unregister read the listener in the same way.
                IAudioStateChangedByAudioFocusListener _arg0 = IAudioStateChangedByAudioFocusListener.Stub.asInterface(data.readStrongBinder());
                this.unregisterAudioStateChangedByAudioFocusListener(_arg0);
                reply.writeNoException();
                return true;
            }
            case 33: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // Three ints, six strings and a binder, read in the proxy's exact order.
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                String _arg3 = data.readString();
                String _arg4 = data.readString();
                String _arg5 = data.readString();
                String _arg6 = data.readString();
                String _arg7 = data.readString();
                String _arg8 = data.readString();
                ISearchResult _arg9 = ISearchResult.Stub.asInterface(data.readStrongBinder());
                this.search2(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
                reply.writeNoException();
                return true;
            }
            case 34: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // cpid is read first here, unlike search2, which starts with the ints.
                String _arg0 = data.readString();
                int _arg1 = data.readInt();
                int _arg2 = data.readInt();
                int _arg3 = data.readInt();
                String _arg4 = data.readString();
                String _arg5 = data.readString();
                String _arg6 = data.readString();
                String _arg7 = data.readString();
                String _arg8 = data.readString();
                String _arg9 = data.readString();
                ISearchResult _arg10 = ISearchResult.Stub.asInterface(data.readStrongBinder());
                this.search3(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9, _arg10);
                reply.writeNoException();
                return true;
            }
            case 35: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                // The command string, then the result listener.
                String _arg0 = data.readString();
                IExecuteResult _arg1 = IExecuteResult.Stub.asInterface(data.readStrongBinder());
                this.executeWithCallback(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case 36: {
                data.enforceInterface("com.pelvolio.sdk.client.IClientAPI");
                String _arg0 = data.readString();
                String _result = this.execute(_arg0);
                reply.writeNoException();
                // writeString and readString carry null, so a null result reaches the caller as
                // null.
                reply.writeString(_result);
                return true;
            }
            // Answers with the descriptor string alone and no enforceInterface check, so a caller
            // can learn which interface this binder serves.
            case 1598968902:
                reply.writeString("com.pelvolio.sdk.client.IClientAPI");
                return true;
            // Codes not handled above fall back to Binder's own onTransact.
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IClientAPI {
            /**
             * Binder of the remote service; every call goes through its transact.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the remote binder, so passing this proxy onward hands over the service's
             * binder rather than a new one.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Not part of IClientAPI; reports the token written at the start of each call.
             */
            public String getInterfaceDescriptor() {
                return "com.pelvolio.sdk.client.IClientAPI";
            }

            /**
             * Pattern shared by every proxy method: obtain two Parcels, write the token and the
             * arguments, transact with flags 0 so that the thread blocks until the service
             * replies, then check the reply for a reported exception.
             */
            public void launchApp(boolean isPlay) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // Encodes the boolean as 1 or 0.
                    _data.writeInt(isPlay?1:0);
                    // Code 1 must match the case that reads this call in onTransact.
                    this.mRemote.transact(1, _data, _reply, 0);
                    // Rethrows an exception that the service wrote into the reply; otherwise the
                    // call returns normally.
                    _reply.readException();
                } finally {
                    // Recycling both Parcels in finally returns them to the pool whether transact
                    // succeeded or threw.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void exitApp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void back() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void play() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void download() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void playNext() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void playPre() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void setPlayListener(PlayListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // A null listener is sent as a null binder instead of failing here.
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(9, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void removePlayListener(PlayListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // Sends the same binder that setPlayListener would send for this listener.
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(10, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public int getPlayState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    // The int result is read only after readException has confirmed there was no
                    // error.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                // Read inside try but returned after finally, once both Parcels are recycled.
                return _result;
            }

            public long getProgress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    // readLong matches the stub's writeLong.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public Music getCurrentMusicInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Music _result;

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    // A non-zero flag means a Music body follows; 0 means the service returned
                    // null.
                    if(0 != _reply.readInt()) {
                        _result = (Music)Music.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void forward() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(14, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void backward() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(15, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void switchChannel(Radio radio) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // Flag 1 and then the Radio's parcel form, or flag 0 for null.
                    if(radio != null) {
                        _data.writeInt(1);
                        radio.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(16, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void playMusic(Music music) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    if(music != null) {
                        _data.writeInt(1);
                        // Written with flags 0; the stub rebuilds it with Music.CREATOR.
                        music.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(17, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void playMusicList(List<Music> list, int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // writeTypedList writes the size first, or -1 for a null list, and then each
                    // element.
                    _data.writeTypedList(list);
                    // index follows the list, so the stub must read the list first.
                    _data.writeInt(index);
                    this.mRemote.transact(18, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void showSearchResult(List<Music> list, String keyword) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // The list, then the keyword, which is the order case 19 reads them in.
                    _data.writeTypedList(list);
                    _data.writeString(keyword);
                    this.mRemote.transact(19, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void getRadioList(IRadioResult listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // Only the listener binder is sent, and no result is read from the reply.
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(20, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void playSearchData(SearchData searchData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // Same null-flag encoding as in playMusic.
                    if(searchData != null) {
                        _data.writeInt(1);
                        searchData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.mRemote.transact(21, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void search(String keywords, ISearchResult listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // keywords come before the binder, matching the stub.
                    _data.writeString(keywords);
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(22, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void searchByType(int type, String keyword, int page, int size, ISearchResultV2 listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // Written as type, keyword, page, size and listener; the stub reads them in
                    // this order.
                    _data.writeInt(type);
                    _data.writeString(keyword);
                    _data.writeInt(page);
                    _data.writeInt(size);
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(23, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public boolean hasPre() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(24, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int is true.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public boolean hasNext() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(25, _data, _reply, 0);
                    _reply.readException();
                    // Same decoding as hasPre.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void playByKeywords(String keyword, IPlayResult listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // keyword first, then the listener binder.
                    _data.writeString(keyword);
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(26, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void subscribe(long itemId, ISubscribeResult listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // itemId is written as a 64-bit long.
                    _data.writeLong(itemId);
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(27, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unsubscribe(long itemId, ISubscribeResult listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // Same layout as subscribe.
                    _data.writeLong(itemId);
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(28, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public int getCurrentFocusChangeState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    this.mRemote.transact(29, _data, _reply, 0);
                    _reply.readException();
                    // Reads the int result after the exception check.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public void setAudioFocusChangeListener(IAudioFocusChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // A null listener becomes a null binder.
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(30, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void registerAudioStateChangedByAudioFocusListener(IAudioStateChangedByAudioFocusListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // Register and unregister send the listener binder in the same way.
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(31, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unregisterAudioStateChangedByAudioFocusListener(IAudioStateChangedByAudioFocusListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // Same single-binder payload as the register call.
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(32, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void search2(int type, int page, int pageSize, String from, String codes, String filters, String sort, String jsonSearch, String sessionId, ISearchResult listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // Three ints, then from, codes, filters, sort, jsonSearch and sessionId as
                    // strings, then the binder; case 33 reads them in this order.
                    _data.writeInt(type);
                    _data.writeInt(page);
                    _data.writeInt(pageSize);
                    _data.writeString(from);
                    _data.writeString(codes);
                    _data.writeString(filters);
                    _data.writeString(sort);
                    _data.writeString(jsonSearch);
                    _data.writeString(sessionId);
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(33, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void search3(String cpid, int type, int page, int pageSize, String from, String codes, String filters, String sort, String jsonSearch, String sessionId, ISearchResult listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    // cpid leads, followed by the same sequence as search2.
                    _data.writeString(cpid);
                    _data.writeInt(type);
                    _data.writeInt(page);
                    _data.writeInt(pageSize);
                    _data.writeString(from);
                    _data.writeString(codes);
                    _data.writeString(filters);
                    _data.writeString(sort);
                    _data.writeString(jsonSearch);
                    _data.writeString(sessionId);
                    _data.writeStrongBinder(listener != null?listener.asBinder():null);
                    this.mRemote.transact(34, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void executeWithCallback(String command, IExecuteResult result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    _data.writeString(command);
                    // The result listener's binder, or null when result is null.
                    _data.writeStrongBinder(result != null?result.asBinder():null);
                    this.mRemote.transact(35, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public String execute(String command) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;

                try {
                    _data.writeInterfaceToken("com.pelvolio.sdk.client.IClientAPI");
                    _data.writeString(command);
                    this.mRemote.transact(36, _data, _reply, 0);
                    _reply.readException();
                    // readString may return null when the service returned null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
