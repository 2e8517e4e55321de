package com.pelvolio.auto.home;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks named boolean conditions and calls the listener when every one of them is true.
 */
public class ConditionChecker {
    public final Map<String, Boolean> conditions = new HashMap<>();
    private ConditionCallback listener;

    /**
     * Does not notify the listener. Values must be non-null, because setCondition unboxes every
     * stored value.
     */
    public void putCondition(String key, Boolean value) {
        conditions.put(key, value);
    }

    public void setOnConditionsMetListener(ConditionCallback listener) {
        this.listener = listener;
    }

    /**
     * Notifies on every call while all values are true, so repeated calls fire the listener
     * repeatedly. Nothing fires when no listener is set.
     */
    public void setCondition(String key, boolean value) {
        Log.i("app_start", "updateConditions key = " + key + " , value = " + value);
        conditions.put(key, value);
        boolean isAllOk = true;
        for (String k : conditions.keySet()) {
            if (!conditions.get(k)) {
                isAllOk = false;
            }
        }
        Log.i("app_start", "isAllOk = " + isAllOk);
        if (isAllOk && listener != null) {
            listener.onConditionsMet();
        }
    }

    public interface ConditionCallback {
        void onConditionsMet();
    }

}
