/*
 * Presenter for the live screen that connects the view to the chat room and the live recorder,
 * both held as shared singletons (NimManager, LiveRecorder). enterChatRoom registers cached member
 * and message listeners, then enters the room; the enter callback keeps NimManager's entered flag
 * up to date and fetches the online count once the account is ready. sendAudioMessage takes the
 * current recording, uploads it to OSS while also sending it as a chat-room audio message, and
 * reports progress, failure or success to the view. Each callback checks view for null before
 * using it.
 */
package com.pelvolio.kradio.live.mvp;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.live.model.ChatMessage;
import com.pelvolio.kradio.live.model.ChatRoomMemberInfo;
import com.pelvolio.kradio.live.player.AliyunOssUploader;
import com.pelvolio.kradio.live.player.AudioMessageRequest;
import com.pelvolio.kradio.live.player.LiveRecorder;
import com.pelvolio.kradio.live.player.NimManager;
import com.pelvolio.kradio.live.player.RecorderStatus;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class LivePresenter extends BasePresenter<LiveModel, LiveView> {

    private static final String TAG = "LivePresenter";

    /**
     * Created lazily by getChatRoomCallback and then reused, so every enterChatRoom call passes
     * the same callback object.
     */
    private NimManager.EnterCallback chatRoomCallback;

    /**
     * Built lazily by getMessageListener; forwards member-enter events to the view.
     */
    private NimManager.MemberListener messageListener;

    /**
     * Built lazily by getMessageListListener; forwards batches of received chat messages to the
     * view.
     */
    private NimManager.MessageListener messageListListener;

    @Override
    protected LiveModel createModel() {
        return createLiveModel();
    }

    public LivePresenter(LiveView view) {
        super(view);
    }

    @Override
    public void attach() {
        super.attach();
    }

    /**
     * Initialises the chat SDK and starts the recorder's live service through their singletons;
     * detach is where that service is stopped again.
     */
    public void release() {
        NimManager.getInstance().initSdk();
        LiveRecorder.getInstance().startLiveService();
    }

    protected LiveModel createLiveModel() {
        // The view must be a BaseFragment or this cast throws ClassCastException; the lifecycle
        // transformer ties the model's work to the fragment's DESTROY_VIEW event.
        return new LiveModel(((BaseFragment) view).bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    @Override
    public void detach() {
        super.detach();
        // Runs after the base detach, so the recorder's live service ends together with the
        // presenter's attachment.
        LiveRecorder.getInstance().stopLiveService();
    }


    public String getRoomId() {
        return NimManager.getInstance().getRoomId();
    }

    public String getNickName() {
        return NimManager.getInstance().getNickName();
    }

    public void fetchListenerCount() {
        String roomId = NimManager.getInstance().getRoomId();
        Log.i(TAG, "getListenerNumber roomId: " + roomId);
        // Asks the chat room service for the room's info asynchronously; only the success path
        // reaches the view, while failures and exceptions are just logged.
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {

            @Override
            public void onSuccess(ChatRoomInfo param) {
                Log.i(TAG, "getListenerNumber onSuccess param: " + param);
                if (view != null) {
                    if (param != null) {
                        // Both the view and the returned info may be null; the online count is
                        // shown only when neither is.
                        view.showListenerNumber(param.getOnlineUserCount());
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                Log.i(TAG, "getListenerNumber onFailed code: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.i(TAG, "getListenerNumber onException: ", exception);
            }
        });
    }

    /**
     * Requires a recorded file on disk: with no record path or a missing file it shows the
     * not-exist message and returns before the recorder status is touched.
     */
    public void sendAudioMessage(final Context context, final AliyunOssUploader.VoiceMailParams voiceMailParams, final String ossObjectKey) {
        final String recordPath = LiveRecorder.getInstance().getRecordPath();
        if (recordPath == null) {
            if (view != null) {
                view.showFileNotExist();
            }
            return;
        }
        File file = new File(recordPath);
        if (!file.exists()) {
            if (view != null) {
                view.showFileNotExist();
            }
            return;
        }

        // Marked as uploading only after both file checks have passed.
        LiveRecorder.getInstance().setRecorderStatus(RecorderStatus.UPLOADING);

        // Read now, so the message goes to the room that is current at call time even though the
        // send itself runs later on an io thread.
        final String roomId = NimManager.getInstance().getRoomId();
        // Upload to OSS and send to the chat room in parallel; only the upload emits progress values
        Observable<Integer> uploadObservable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                // Both callbacks share this emitter: progress calls onNext, a successful upload
                // completes it and a failed one errors it.
                AliyunOssUploader.uploadToAliyunOss(context, recordPath, voiceMailParams, ossObjectKey, new UploadCallback(emitter), new UploadProgressCallback(emitter));
            }
        });
        Observable<Boolean> sendObservable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                // This source never emits items; it only completes or errors through
                // SendMessageCallback.
                sendMessage(roomId, recordPath, voiceMailParams.getTimeLength(), new SendMessageCallback(emitter));
            }
        });

        // merge completes only after both sources complete, and the first error from either ends
        // the stream and disposes the other. subscribeOn(io) runs both subscribe bodies on an io
        // thread, observeOn delivers to the main thread. Example: progress 30, 70, 100, then
        // upload and send both complete, so the view gets three progress calls and one success.
        Observable.merge(uploadObservable, sendObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        if (view != null) {
                            // Only the upload source emits items, so this type check passes
                            // exactly the progress values.
                            if (result instanceof Integer) {
                                Log.i(TAG, "sendAudioMessage showRecordUploadProgress: " + result);
                                view.showRecordUploadProgress((Integer) result);
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Any error from the upload or the send lands here and shows one failure;
                        // the completion Action then never runs.
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.showRecordUploadFailure();
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (view != null) {
                            view.showRecordUploadSuccess();
                        }
                    }
                });
    }

    private class UploadCallback implements OSSCompletedCallback {
        private ObservableEmitter<Integer> emitter;

        public UploadCallback(ObservableEmitter<Integer> emitter) {
            this.emitter = emitter;
        }

        public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
            Log.i(TAG, "onSuccess responseJson : " + result.toString());
            emitter.onComplete();
        }

        public void handleFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
            // 请求异常
            String clientMessage = clientExcepion != null ? clientExcepion.getMessage() : null;
            String serviceMessage = serviceException != null ? serviceException.getMessage() : null;
            Log.i(TAG, "onFailure client errorMessage : " + clientMessage + " ; onFailure server errorMessage :" + serviceMessage);
            // Once the merged stream has errored or been disposed, a second onError would be
            // routed to RxJavaPlugins as an undeliverable error, so it is skipped.
            if (!emitter.isDisposed()) {
                // The client message is used whenever a client exception exists, even if its
                // message is null; otherwise the server message is used, which may also be null.
                emitter.onError(new RuntimeException(clientExcepion != null ? clientMessage : serviceMessage));
            }
        }

        /**
         * The callback interface is untyped here, so both overrides cast to the put-object types;
         * any other request or result type would throw ClassCastException.
         */
        @Override
        public void onSuccess(OSSRequest request, OSSResult result) {
            handleSuccess((PutObjectRequest) request, (PutObjectResult) result);
        }

        @Override
        public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
            handleFailure((PutObjectRequest) request, clientException, serviceException);
        }
    }

    private class UploadProgressCallback implements OSSProgressCallback {
        private ObservableEmitter<Integer> emitter;

        private UploadProgressCallback(ObservableEmitter<Integer> emitter) {
            this.emitter = emitter;
        }

        /**
         * Converts byte counts to a whole percentage. Example: 512 of 2048 gives 25.0 and emits
         * 25; 2047 of 2048 gives 99.95, truncated to 99. When totalSize is zero or negative the
         * value stays -1 and -1 is emitted.
         */
        public void publishProgress(PutObjectRequest request, long currentSize, long totalSize) {
            float percentage = -1;
            if (totalSize > 0) {
                percentage = (float) currentSize / totalSize * 100;
            }
            Log.i(TAG, String.format("onProgress Progress %d from %d (%f)", currentSize, totalSize, percentage));
            emitter.onNext((int)percentage);
        }

        @Override
        public void onProgress(Object request, long currentSize, long totalSize) {
            publishProgress((PutObjectRequest) request, currentSize, totalSize);
        }
    }

    private class SendMessageCallback implements NimManager.AudioSendCallback {
        private ObservableEmitter<Boolean> emitter;

        public SendMessageCallback(ObservableEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSendSucceeded(ChatMessage chatMessage) {
            Log.i(TAG, "SendMsgListener onSendSuccess");
            // Completing only signals the send half; the merged stream still waits for the upload
            // to complete.
            emitter.onComplete();
        }

        @Override
        public void onSendFailed(ChatMessage chatMessage) {
            Log.i(TAG, "SendMsgListener onSendFailed");
            // Skipped once disposed, for the same undeliverable-error reason as the upload
            // failure.
            if (!emitter.isDisposed()) {
                // The failed message's content becomes the error text passed on to the subscriber.
                emitter.onError(new RuntimeException(chatMessage.content));
            }
        }
    }

    public void enterChatRoom(Context context, String roomId) {
        Log.i(TAG, "enterChatRoom roomId: " + roomId + ", entered: " + NimManager.getInstance().isChatRoomEntered());
        // Both listeners are registered before the enter request is issued; they are the cached
        // instances, so repeated calls hand NimManager the same objects.
        NimManager.getInstance().addMemberListener(getMessageListener());
        NimManager.getInstance().addMessageListener(getMessageListListener());
        NimManager.getInstance().enterChatRoom(context, roomId, getChatRoomCallback());
    }

    public void exitChatRoom() {
        Log.i(TAG, "exitChatRoom");
        NimManager.getInstance().leaveChatRoom();
    }

    /**
     * Packs room, file path and duration into an AudioMessageRequest; NimManager reports the send
     * outcome through the given callback.
     */
    public void sendMessage(String roomId, String filePath, int timeLength, NimManager.AudioSendCallback callback) {
        AudioMessageRequest request = new AudioMessageRequest();
        request.roomId = roomId;
        request.filePath = filePath;
        request.duration = timeLength;
        NimManager.getInstance().sendAudioMessage(request, callback);
    }

    /**
     * Builds the listener on the first call and returns the same instance afterwards.
     */
    private NimManager.MemberListener getMessageListener() {
        if (messageListener != null) {
            return messageListener;
        }
        messageListener = new NimManager.MemberListener() {
            @Override
            public void onMemberEntered(ChatRoomMemberInfo memberInfo) {
                if (view != null) {
                    view.showRoomMemberEnter(memberInfo);
                }
            }
        };
        return messageListener;
    }

    /**
     * Same lazy, cached construction as getMessageListener, for received message batches.
     */
    private NimManager.MessageListener getMessageListListener() {
        if (messageListListener != null) {
            return messageListListener;
        }
        messageListListener = new NimManager.MessageListener() {
            @Override
            public void onMessagesReceived(ArrayList<ChatMessage> messages) {
                if (view != null) {
                    view.showChatMessageReceived(messages);
                }
            }
        };
        return messageListListener;
    }

    /**
     * Returns the one cached enter callback. Token, auth and enter-exception failures clear
     * NimManager's entered flag and success sets it, while a plain enter failure only logs and
     * leaves the flag as it was.
     */
    private NimManager.EnterCallback getChatRoomCallback() {
        if (chatRoomCallback != null) {
            return chatRoomCallback;
        }
        chatRoomCallback = new NimManager.EnterCallback() {
            @Override
            public void onTokenFailed(int code) {
                Log.i(TAG, "enterChatRoom getAccountFailed code: " + code);
                NimManager.getInstance().setChatRoomEntered(false);
            }

            @Override
            public void onEnterFailed(int code) {
                Log.i(TAG, "enterChatRoom enterChatRoomFailed code: " + code);
            }

            @Override
            public void onEnterSucceeded(EnterChatRoomResultData resultData) {
                Log.i(TAG, "enterChatRoom enterChatRoomSuccess account: " + resultData);
                NimManager.getInstance().setChatRoomEntered(true);
            }

            @Override
            public void onAccountReady(String account) {
                Log.i(TAG, "enterChatRoom loginSuccess account: " + account);
                // Once the account is ready the online count is requested; it reaches the view
                // through fetchListenerCount's success callback.
                fetchListenerCount();
            }

            @Override
            public void onAuthFailed(int code) {
                Log.i(TAG, "enterChatRoom loginFailed code: " + code);
                NimManager.getInstance().setChatRoomEntered(false);
            }

            @Override
            public void onEnterException(Throwable exception) {
                Log.i(TAG, "enterChatRoom onException: ", exception);
                NimManager.getInstance().setChatRoomEntered(false);
            }
        };
        return chatRoomCallback;
    }
}
