/*
 * Eagerly created singleton that forwards register and unregister straight to the request and
 * cancel methods of the PollClientManager singleton; it keeps no state of its own.
 */
package com.pelvolio.kradio.socket;

/**
 * Registers subscriptions on the push connection of {@link PollClientManager}.
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void register(ApiRequest request) {
        PollClientManager.getInstance().request(request);
    }

    public void unregister(ApiRequest request) {
        PollClientManager.getInstance().cancel(request);
    }
}
