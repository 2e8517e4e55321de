/*
 * Forms a chain of responsibility over a play item. Each link saves the item, then finds its
 * successor in the shared list through init, and calls proceed to hand the item on. A link with no
 * successor reports the item to the finish listener through finish, which ends the chain.
 */
package com.pelvolio.kradio.player.playback.intercept;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import java.util.ArrayList;

public abstract class InterceptChain {

    protected PlayItem playItem;
    protected FinishListener finishListener;

    protected int index;
    protected ArrayList<InterceptChain> interceptors;
    protected InterceptChain next;

    public interface FinishListener {

        void onFinished(PlayItem playItem);
    }

    /**
     * The stored index is the successor's position. Link 0 of three gets index 1 and next set to
     * element 1, while link 2 gets index 3 and never sets next.
     */
    protected final void init(int index, ArrayList<InterceptChain> interceptors, FinishListener finishListener) {
        this.index = index + 1;
        this.interceptors = interceptors;
        this.finishListener = finishListener;
        if (this.index < interceptors.size()) {
            next = interceptors.get(this.index);
        }
    }

    /**
     * 链路执行
     */
    public abstract void intercept(PlayItem playItem, int index, ArrayList<InterceptChain> interceptors, FinishListener finishListener);

    /**
     * 链路执行
     */

    public void run() {
        // run hands the item to this link's stored successor without running this link's own
        // intercept.
        proceed();
    }

    /**
     * 手动驱动此链路实体执行下一个
     */
    protected void proceed() {
        // finish does nothing when a successor exists, so on a middle link this only passes
        // control on.
        PlayerLogUtil.log(getClass().getSimpleName(), "current intercept :" + getClass().getSimpleName());
        if (next != null) {
            next.intercept(playItem, index, interceptors, finishListener);
        }
        finish();
    }

    /**
     * Only the link with a null next calls the finish listener, passing the item saved in that
     * link.
     */
    protected final void finish() {
        if (next != null) {
            return;
        }
        if (finishListener != null) {
            PlayerLogUtil.log(getClass().getSimpleName(), "intercept end: " + getClass().getSimpleName());
            finishListener.onFinished(playItem);
        }
    }
}
