/*
 * Handles the QueryHistory action. It reads an album id from the call, searches HistoryManager
 * with a callback, and posts the found data to ComponentContext under the call's id.
 */
package com.pelvolio.kradio.history.processor;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.kradio.component.ActionProcessor;
import com.pelvolio.kradio.component.ActionResult;
import com.pelvolio.kradio.component.ComponentContext;
import com.pelvolio.kradio.component.RealComponentCall;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.history.HistoryManager;

@SharedConst
public class QueryHistoryProcessor implements ActionProcessor {
    @Override
    public boolean onAction(RealComponentCall call) {
        String key = (String) call.getParam("key_album_id_history");
        Log.i("QueryHistoryProcessor", "onAction: " + key);
        if (!TextUtils.isEmpty(key)) {
            HistoryManager.getInstance().search(key, data -> {
                ComponentContext.putResult(call.getCallId(),
                        ActionResult.ofSingle("key_result_album_history", data));
            });
        }
        // True is returned even when the key is empty and no result is posted; the data reaches
        // the caller only through putResult, never through this return value.
        return true;
    }

    @Override
    public String actionName() {
        return "QueryHistory";
    }
}
