/*
 * Base for a chain of interceptors that share one list: each handles a play item and hands it to
 * the next, and an end callback runs after the last one. init records the position after the
 * current link and looks up the next link. proceed calls the next link's intercept, and at the end
 * of the list finish runs the end callback.
 */
package com.pelvolio.kradio.player.intercept;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import java.util.ArrayList;

public abstract class Interceptor2 {
    protected int index;
    protected ArrayList<Interceptor2> interceptors;
    protected Interceptor2 next;

    protected EndCallback endCallback;
    protected PlayItem playItem;

    public Interceptor2() {

    }

    protected final void init(int index, ArrayList<Interceptor2> interceptors, EndCallback endCallback) {
        // Example: a link at index 0 of a three-item list stores index 1 and next = element 1; at
        // index 2 it stores 3, and next is not assigned.
        this.index = index + 1;
        this.interceptors = interceptors;
        this.endCallback = endCallback;

        if (this.index < this.interceptors.size()) {
            this.next = this.interceptors.get(this.index);
        }
    }

    public abstract void intercept(PlayItem playItem, int index, ArrayList<Interceptor2> interceptors, EndCallback endCallback);

    public void start() {
        proceed();
    }

    protected void proceed() {
        PlayerLogUtil.log(getClass().getSimpleName(), "current intercept :" + getClass().getSimpleName());
        if (this.next != null) {
            // Passes this link's playItem, so the item flows unchanged down the chain.
            this.next.intercept(playItem, index, interceptors, endCallback);
        }
        finish();
    }

    protected final void finish() {
        // A link with a successor leaves ending to the last link; LiveInterceptor clears next
        // before calling finish to end the chain early.
        if (next != null) {
            return;
        }
        if (this.endCallback != null) {
            PlayerLogUtil.log(getClass().getSimpleName(), "intercept end: " + getClass().getSimpleName());
            this.endCallback.onEnd(playItem);
        }
    }

    public interface EndCallback {
        void onEnd(PlayItem playItem);
    }

}
