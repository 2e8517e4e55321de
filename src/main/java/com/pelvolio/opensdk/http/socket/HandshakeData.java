/*
 * Parses the open packet's JSON text into the session id, the offered upgrade transports and the
 * ping interval and timeout.
 */
package com.pelvolio.opensdk.http.socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payload of the engine.io open packet.
 */
class HandshakeData {

    String sid;
    String[] upgrades;
    long pingInterval;
    long pingTimeout;

    /**
     * All four members are required. A missing one or a wrong type makes the getters throw
     * JSONException, so no partly filled object is built.
     */
    HandshakeData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        JSONArray upgrades = json.getJSONArray("upgrades");
        this.upgrades = new String[upgrades.length()];
        for (int i = 0; i < upgrades.length(); i++) {
            this.upgrades[i] = upgrades.getString(i);
        }
        sid = json.getString("sid");
        pingInterval = json.getLong("pingInterval");
        pingTimeout = json.getLong("pingTimeout");
    }
}
