/*
 * Requests the broadcast date list on each loadDates call and hands the outcome to a
 * BroadcastDateView. Data goes to showDates, while a null body or a failed request goes to
 * showError.
 */
package com.pelvolio.kradio.player.ui.mvp;

import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.base.mvp.IModel;
import com.pelvolio.kradio.player.http.BroadcastDateRequest;
import com.pelvolio.kradio.player.http.model.BroadcastDateData;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

public final class BroadcastDateListPresenter extends BasePresenter<IModel, BroadcastDateView> {

    public BroadcastDateListPresenter(BroadcastDateView view) {
        super(view);
    }

    /**
     * 加载电台日期列表
     */
    public void loadDates() {
        BroadcastDateRequest dateRequest = new BroadcastDateRequest();
        dateRequest.requestBroadcastDates(new HttpCallback<BroadcastDateData>() {
            @Override
            public void onSuccess(BroadcastDateData dateData) {
                // A successful response with no body is reported as error code -1, through the
                // same path a failed request takes.
                if (dateData == null) {
                    showError(-1, null);
                } else {
                    showDates(dateData);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Only the code is forwarded; for example, a failure with code 404 reaches the
                // view as showError(404, null).
                showError(e.getCode(), null);
            }
        });
    }

    private void showDates(BroadcastDateData dateData) {
        // Both helpers return silently when no view is attached, so a response that arrives then
        // is discarded.
        if (view == null) {
            return;
        }
        view.showDates(dateData);
    }

    private void showError(int code, String msg) {
        if (view == null) {
            return;
        }
        view.showError(code, msg);
    }
}
