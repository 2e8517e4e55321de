/*
 * Routes ad report events to network requests by numeric event type and hands each outcome to an
 * optional caller callback as a boolean. sendEvent passes the event to a switch that picks one
 * send method per type. Types 0 to 8 each call a different ReportRequest method with the event's
 * session id and date, and type 2 also adds the play time. Types 9 and 10 both build a monitor URL
 * and report it through a lazily created MonitorRequest. The single shared instance comes from a
 * holder class, and its ReportRequest must be injected through setReportRequest before types 0 to
 * 8 are sent.
 */
package com.pelvolio.ad.report.net;

import android.util.Log;

import com.pelvolio.ad.report.MonitorParameterManager;
import com.pelvolio.ad.report.api.ReportRequest;
import com.pelvolio.ad.report.api.monitor.MonitorRequest;
import com.pelvolio.ad.report.bean.AdReportMonitorEvent;
import com.pelvolio.ad.report.bean.AdReportPlayEndEvent;
import com.pelvolio.ad.report.bean.BaseAdEvent;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

/**
 * 用于上报广告数据 PV,曝光，点击事件的发送 支持单例
 *
 */

public class AdReportNetHelper {
    private static final String TAG = "AdReportNetHelper";

    /**
     * Injected collaborator used by types 0 to 8; it stays null until setReportRequest is called,
     * so those types throw NullPointerException before then.
     */
    private ReportRequest mReportRequest;
    /**
     * Created on the first monitor event (type 9 or 10) and reused afterward; nothing outside this
     * class can read or replace it.
     */
    private MonitorRequest mMonitorRequest;

    /**
     * Private so that the holder's INSTANCE is the only object of this class.
     */
    private AdReportNetHelper() {
    }


    /**
     * Later non-monitor sends use whichever request was set last.
     */
    public void setReportRequest(ReportRequest request) {
        this.mReportRequest = request;
    }


    /**
     * 发送广告上报事件
     *
     * @param event    BaseAdEvent
     * @param callback AdReportCallback
     */
    public void sendEvent(BaseAdEvent event, AdReportCallback callback) {
        sendEventInternal(event, callback);
    }


    private void sendEventInternal(BaseAdEvent event, AdReportCallback callback) {
        // The event must be non-null, because both this log and the switch call getEventType on
        // it.
        Log.i(TAG, "start send ad report ,event type:" + event.getEventType() + " event data:" + event.toString());
        int eventType = event.getEventType();
        // A type outside 0 to 10 matches no case, so nothing is sent and the callback is never
        // called, which leaves the caller without any result.
        switch (eventType) {
            case 0:
                sendPV(event, callback);
                break;

            case 1:
                sendStartPlay(event, callback);
                break;
            case 2:
                sendEndPlay(event, callback);
                break;
            case 3:
                sendClick(event, callback);
                break;
            case 4:
                sendSkid(event, callback);
                break;
            case 5:
                sendInterruptDisplay(event, callback);
                break;
            case 6:
                sendDisPlayEnd(event, callback);
                break;
            case 7:
                sendDisplayMoreInteraction(event, callback);
                break;
            case 8:
                sendDisplayMoreInteractionEnd(event, callback);
                break;
            // Types 9 and 10 share one path; the type itself is forwarded to
            // MonitorParameterManager, which is the only step where the two can differ.
            case 9:
                sendMonitor(event, callback);

                break;

            case 10:
                sendMonitor(event, callback);
                break;

        }
    }

    /**
     * 发送监测上报
     *
     * @param event    AdReportMonitorEvent
     * @param callback AdReportCallback
     */
    private void sendMonitor(BaseAdEvent event, AdReportCallback callback) {
        // The cast assumes every type 9 or 10 event is an AdReportMonitorEvent; any other subclass
        // throws ClassCastException here before a request is made.
        AdReportMonitorEvent monitorEvent = (AdReportMonitorEvent) event;
        String url = MonitorParameterManager.getInstance().getMonitorParameter(monitorEvent.getMonitorUrl(), event.getEventType());
        Log.i(TAG, "sendMonitor url:" + url);
        // Lazy creation means the first monitor event allocates the request and later monitor
        // events reuse the same one.
        if (null == mMonitorRequest) {
            mMonitorRequest = new MonitorRequest();
        }

        mMonitorRequest.report(url, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Forwards the server's Boolean unchanged, so a successful call whose reply is
                // false still reaches the caller as false.
                notifyCallback(callback, aBoolean);
            }

            @Override
            public void onError(ApiException e) {
                // Every transport or API error collapses to false, so the ApiException details
                // never reach the caller.
                notifyCallback(callback, false);
            }
        });
    }

    private void sendPV(BaseAdEvent event, final AdReportCallback callback) {
        mReportRequest.display(event.getSessionId(), event.getDate(), new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                notifyCallback(callback, aBoolean);
            }

            @Override
            public void onError(ApiException e) {
                notifyCallback(callback, false);
            }
        });
    }

    private void sendStartPlay(BaseAdEvent event, final AdReportCallback callback) {
        mReportRequest.play(event.getSessionId(), event.getDate(), new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                notifyCallback(callback, aBoolean);
            }

            @Override
            public void onError(ApiException e) {
                notifyCallback(callback, false);
            }
        });
    }

    private void sendEndPlay(BaseAdEvent event, final AdReportCallback callback) {
        // Type 2 must be an AdReportPlayEndEvent because only that subclass supplies getPlayTime,
        // the extra argument endPlay needs.
        AdReportPlayEndEvent playEndEvent = (AdReportPlayEndEvent) event;
        mReportRequest.endPlay(playEndEvent.getSessionId(), playEndEvent.getDate(), playEndEvent.getPlayTime(), new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                notifyCallback(callback, aBoolean);
            }

            @Override
            public void onError(ApiException e) {
                notifyCallback(callback, false);
            }
        });
    }

    private void sendClick(BaseAdEvent event, final AdReportCallback callback) {
        mReportRequest.click(event.getSessionId(), event.getDate(), new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                notifyCallback(callback, aBoolean);
            }

            @Override
            public void onError(ApiException e) {
                notifyCallback(callback, false);
            }
        });
    }

    private void sendDisPlayEnd(BaseAdEvent event, final AdReportCallback callback) {
        mReportRequest.endDisplay(event.getSessionId(), event.getDate(), new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                notifyCallback(callback, aBoolean);
            }

            @Override
            public void onError(ApiException e) {

                notifyCallback(callback, false);
            }
        });
    }

    private void sendSkid(BaseAdEvent event, final AdReportCallback callback) {
        mReportRequest.skip(event.getSessionId(), event.getDate(), new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                notifyCallback(callback, aBoolean);
            }

            @Override
            public void onError(ApiException e) {
                notifyCallback(callback, false);
            }
        });
    }

    private void sendInterruptDisplay(BaseAdEvent event, final AdReportCallback callback) {
        mReportRequest.interruptDisplay(event.getSessionId(), event.getDate(), new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                notifyCallback(callback, aBoolean);
            }

            @Override
            public void onError(ApiException e) {
                notifyCallback(callback, false);
            }
        });
    }


    private void sendDisplayMoreInteraction(BaseAdEvent event, final AdReportCallback callback) {
        mReportRequest.displayMoreInteraction(event.getSessionId(), event.getDate(), new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                notifyCallback(callback, aBoolean);
            }

            @Override
            public void onError(ApiException e) {
                notifyCallback(callback, false);
            }
        });
    }

    private void sendDisplayMoreInteractionEnd(BaseAdEvent event, final AdReportCallback callback) {
        mReportRequest.displayMoreInteractionEnd(event.getSessionId(), event.getDate(), new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                notifyCallback(callback, aBoolean);
            }

            @Override
            public void onError(ApiException e) {
                notifyCallback(callback, false);
            }
        });
    }

    /**
     * All request outcomes leave through here. A null callback turns the report into
     * fire-and-forget, and the primitive success is boxed back into the Boolean that onResult
     * takes.
     */
    final void notifyCallback(AdReportCallback callback, boolean success) {
        if (null != callback) {
            callback.onResult(success);
        }
    }

    public static AdReportNetHelper getInstance() {
        return KRADIO_AD_REPORT_NET_HELPER.INSTANCE;
    }


    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which getInstance
     * triggers, and JVM class initialization creates it once even with concurrent callers.
     */
    public static class KRADIO_AD_REPORT_NET_HELPER {
        private static final AdReportNetHelper INSTANCE = new AdReportNetHelper();
    }


    /**
     * Receives true only when a request succeeded and the server returned true; errors and false
     * replies both arrive as false.
     */
    public interface AdReportCallback {
        void onResult(Boolean success);
    }
}
