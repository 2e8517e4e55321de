/*
 * Extends ViewContract with a success callback taking BroadcastDateData and a failure callback
 * taking an int code and message.
 */
package com.pelvolio.kradio.player.ui.mvp;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;
import com.pelvolio.kradio.player.http.model.BroadcastDateData;

/**
 * @desc 电台日期View
 */
public interface BroadcastDateView extends ViewContract {

    void showDates(BroadcastDateData dateData);

    void showError(int errCode, String msg);
}
