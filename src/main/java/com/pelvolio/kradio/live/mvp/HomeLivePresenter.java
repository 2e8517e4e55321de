/*
 * Presenter for the home live screen, linking LiveModel, the NimManager and LiveManager
 * singletons, and HomeLiveView. Program details come through the model's HTTP callback, and
 * listener counts come from the NIM chat-room service. Chat and member events arrive through
 * listeners registered before entering the room. Sending a recorded voice message uploads the file
 * to OSS and sends it to the chat room in parallel, then reports progress, failure or success on
 * the main thread. Every call into the view is guarded by a null check on view.
 */
package com.pelvolio.kradio.live.mvp;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.live.model.ChatMessage;
import com.pelvolio.kradio.live.model.ChatRoomMemberInfo;
import com.pelvolio.kradio.live.player.AliyunOssUploader;
import com.pelvolio.kradio.live.player.AudioMessageRequest;
import com.pelvolio.kradio.live.player.ErrorStatus;
import com.pelvolio.kradio.live.player.LiveManager;
import com.pelvolio.kradio.live.player.NimManager;
import com.pelvolio.kradio.live.player.RecorderStatus;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;

public class HomeLivePresenter extends BasePresenter<LiveModel, HomeLiveView> {

    public HomeLivePresenter(HomeLiveView view) {
        super(view);
    }

    @Override
    public void attach() {
        super.attach();
    }

    public void stopLive() {
        NimManager.getInstance().initSdk();
        LiveManager.getInstance().stopLiveService();
    }

    @Override
    protected LiveModel createModel() {
        // The view must be a BaseFragment, or this cast throws; model requests are bound to the
        // fragment lifecycle until DESTROY_VIEW.
        return new LiveModel(((BaseFragment) view).bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    @Override
    public void detach() {
        super.detach();
        // LiveManager is reset after the base detach runs.
        LiveManager.getInstance().reset();
    }

    /**
     * Returns NimManager's nick name (the room id is what fetchListenerNumber and
     * sendAudioMessage use).
     */
    public String getNickName() {
        return NimManager.getInstance().getNickName();
    }

    public void loadShowingInfo(long programId) {
        Logging.i("HomeLivePresenter", "getShowingInfo programid: " + programId);
        // Without a model the request is skipped silently; the view gets no error.
        if (model == null) {
            return;
        }
        model.requestLiveInfo(String.valueOf(programId), new HttpCallback<LiveInfoDetail>() {
            @Override
            public void onSuccess(LiveInfoDetail liveInfoDetail) {
                //获取到该主播节目的详细信息
                if (liveInfoDetail != null) {
                    if (view != null) {
                        view.showLiveInfo(liveInfoDetail);
                    }

                } else {
                    // A null body is reported the same way as a failed request, as ERROR_REQUEST.
                    if (view != null) {
                        view.showErrorInfo(ErrorStatus.ERROR_REQUEST);
                    }
                }
            }

            @Override
            public void onError(ApiException t) {
                Log.i("HomeLivePresenter", "getShowingInfo onError throwable: " + t.getMessage());
                if (view != null) {
                    view.showErrorInfo(ErrorStatus.ERROR_REQUEST);
                }
            }
        });
    }

    public void fetchListenerNumber() {
        String roomId = NimManager.getInstance().getRoomId();
        Log.i("HomeLivePresenter", "getListenerNumber roomId: " + roomId);
        // Only a successful fetch reaches the view; failures and exceptions are just logged, so
        // the shown count stays as it was.
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo param) {
                Log.i("HomeLivePresenter", "getListenerNumber onSuccess param: " + param);
                if (view != null && param != null) {
                    view.showListenerNumber(param.getOnlineUserCount());
                }
            }

            @Override
            public void onFailed(int code) {
                Log.i("HomeLivePresenter", "getListenerNumber onFailed code: " + code);
            }

            @Override
            public void onException(Throwable exception) {

                Log.i("HomeLivePresenter", "getListenerNumber onException: ", exception);
            }
        });

    }

    public void sendAudioMessage(Context context, AliyunOssUploader.VoiceMailParams params, String fileName) {

        // Sends whatever file LiveManager recorded last. A missing path and a missing file both
        // lead to showFileNotExist and return before the recorder status is touched.
        final String recordPath = LiveManager.getInstance().getRecordPath();
        if (recordPath == null) {
            if (view != null) {
                view.showFileNotExist();
            }
            return;
        }

        File f = new File(recordPath);
        if (!f.exists()) {
            if (view != null) {
                view.showFileNotExist();
            }
            return;
        }
        LiveManager.getInstance().setRecorderStatus(RecorderStatus.UPLOADING);

        // The room id is read once here, so the send targets the room that is current when this
        // method is called.
        final String roomId = NimManager.getInstance().getRoomId();

        // The file is uploaded to OSS and sent to the chat room at the same time; progress arrives as Integer items
        Observable<Boolean> uploadToOss = Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                // The upload callback completes or errors this stream, while the progress callback
                // emits Integer percentages into it.
                AliyunOssUploader.uploadToAliyunOss(context, recordPath, params, fileName, new UploadCallback(emitter), new UploadProgressCallback(emitter));

            }
        });
        Observable<Boolean> sendToNets = Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // The stream completes when NIM reports the audio message as sent.
                sendMessage(roomId, recordPath, params.getTimeLength(), new SendMessageListener(emitter));
            }
        });
        // merge completes only after both sources complete, and the first error from either ends
        // it. Example: the upload succeeds but the send fails → showRecordUploadFailure, even
        // though the file is on OSS.
        Observable.merge(uploadToOss, sendToNets)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only Integer items, the upload percentages, are forwarded; anything else
                        // is ignored.
                        if (view != null && o instanceof Integer) {
                            Log.i("HomeLivePresenter", "sendAudioMessage showRecordUploadProgress: " + o);
                            view.showRecordUploadProgress(((Integer) o).intValue());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.showRecordUploadFailure();
                        }

                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        if (view != null) {
                            view.showRecordUploadSuccess();
                        }
                    }
                });

    }

    public void enterChatRoom(Context context, String roomId) {
        // The guard relies only on the entered flag, which becomes true in onEnterSucceeded. A
        // second call made while an enter is still pending registers and enters again, passing the
        // same cached listener instances.
        boolean entered = NimManager.getInstance().isChatRoomEntered();
        Log.i("HomeLivePresenter", "enterChatRoom roomId: " + roomId + ", entered: " + entered);

        if (!entered) {
            NimManager.getInstance().addMemberListener(getMessageListener());
            NimManager.getInstance().addMessageListener(getChatListener());
            NimManager.getInstance().enterChatRoom(context, roomId, getEnterRoomCallback());
        }
    }

    public void exitChatRoom() {
        Log.i("HomeLivePresenter", "exitChatRoom");
        NimManager.getInstance().leaveChatRoom();

    }

    public void sendMessage(String roomId, String filePath, int timeLength, NimManager.AudioSendCallback listener) {

        AudioMessageRequest request = new AudioMessageRequest();
        request.roomId = roomId;
        request.filePath = filePath;
        request.duration = timeLength;
        NimManager.getInstance().sendAudioMessage(request, listener);
    }

    private NimManager.MemberListener messageListener;

    private NimManager.MessageListener chatListener;

    private NimManager.EnterCallback enterRoomCallback;

    /**
     * Created lazily and reused, so every registration passes one instance per presenter.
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

    private NimManager.MessageListener getChatListener() {
        if (chatListener != null) {
            return chatListener;
        }
        chatListener = new NimManager.MessageListener() {

            @Override
            public void onMessagesReceived(ArrayList<ChatMessage> messages) {
                if (view != null) {
                    view.showChatMessageReceived(messages);
                }
            }
        };
        return chatListener;
    }

    /**
     * The entered flag is reset to false on an exception, an auth failure or a token failure.
     * onEnterFailed and onAccountReady only log and leave the flag as it was.
     */
    private NimManager.EnterCallback getEnterRoomCallback() {
        if (enterRoomCallback == null) {
            enterRoomCallback = new NimManager.EnterCallback() {
                @Override
                public void onEnterException(Throwable exception) {
                    Log.i("HomeLivePresenter", "enterChatRoom onException: ", exception);
                    NimManager.getInstance().setChatRoomEntered(false);
                }

                @Override
                public void onAuthFailed(int code) {
                    Log.i("HomeLivePresenter", "enterChatRoom loginFailed code: " + code);
                    NimManager.getInstance().setChatRoomEntered(false);

                }

                @Override
                public void onAccountReady(String welcomeMessage) {
                    Log.i("HomeLivePresenter", "enterChatRoom loginSuccess account: " + welcomeMessage);

                }

                @Override
                public void onEnterSucceeded(EnterChatRoomResultData errorMsg) {
                    Log.i("HomeLivePresenter", "enterChatRoom enterChatRoomSuccess account: " + errorMsg);
                    NimManager.getInstance().setChatRoomEntered(true);

                }

                @Override
                public void onEnterFailed(int errMsg) {
                    Log.i("HomeLivePresenter", "enterChatRoom enterChatRoomFailed code: " + errMsg);
                }

                @Override
                public void onTokenFailed(int errMsg) {
                    Log.i("HomeLivePresenter", "enterChatRoom getAccountFailed code: " + errMsg);
                    NimManager.getInstance().setChatRoomEntered(false);
                }
            };
        }
        return enterRoomCallback;
    }

    /**
     * Adapts NIM's send result to the merged stream's emitter: success completes it, failure
     * errors it.
     */
    private class SendMessageListener implements NimManager.AudioSendCallback {
        private ObservableEmitter<Boolean> emitter;

        public SendMessageListener(ObservableEmitter<Boolean> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSendSucceeded(ChatMessage message) {
            Log.i("HomeLivePresenter", "SendMsgListener onSendSuccess");
            emitter.onComplete();
        }

        @Override
        public void onSendFailed(ChatMessage message) {
            Log.i("HomeLivePresenter", "SendMsgListener onSendFailed");
            // onError is only called while subscribed, because RxJava 2 passes an error from a
            // disposed emitter to the global RxJavaPlugins handler.
            if (!emitter.isDisposed()) {
                // The failed message's error field becomes the exception message.
                emitter.onError(new RuntimeException(message.error));
            }
        }
    }

    private class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        private ObservableEmitter<Integer> emitter;

        public UploadCallback(ObservableEmitter<Integer> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            Log.i("HomeLivePresenter", "onSuccess responseJson : " + result.toString());
            emitter.onComplete();
        }

        @Override
        public void onFailure(PutObjectRequest
                                      request, ClientException
                                      clientException, ServiceException
                                      serviceException) {
            // Either exception may be null, so both messages are read null-safely before logging.
            String clientMessage = clientException != null ? clientException.getMessage() : null;
            String serviceMessage = serviceException != null ? serviceException.getMessage() : null;
            Log.i("HomeLivePresenter", "onFailure client errorMessage : " + clientMessage + " ; onFailure server errorMessage :" + serviceMessage);
            if (!emitter.isDisposed()) {
                // The client message is used when a clientException exists; otherwise the service
                // message is used, which may be null.
                emitter.onError(new RuntimeException(clientException != null ? clientMessage : serviceMessage));
            }
        }

    }


    private class UploadProgressCallback implements OSSProgressCallback<PutObjectRequest> {

        private ObservableEmitter<Integer> emitter;

        private UploadProgressCallback(ObservableEmitter<Integer> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
            // -1 marks an unknown total. Example: 512 of 2048 bytes → 25.0 → 25; a totalSize of 0
            // sends -1 to the view as is.
            float progress = -1;
            if (totalSize > 0) {
                progress = ((float) currentSize / (float) totalSize) * 100;
            }
            Log.i("HomeLivePresenter", String.format("onProgress Progress %d from %d (%f)", currentSize, totalSize, progress));
            emitter.onNext(Integer.valueOf((int) progress));

        }
    }

}
