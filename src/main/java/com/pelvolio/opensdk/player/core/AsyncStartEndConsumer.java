/*
 * RxJava consumer run after an asynchronous start finishes; it clears the service's async-start
 * flag, which lets progress callbacks reach the outside listener again.
 */
package com.pelvolio.opensdk.player.core;

import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import io.reactivex.functions.Consumer;

class AsyncStartEndConsumer implements Consumer<Boolean> {

    private final PlayerService service;

    AsyncStartEndConsumer(PlayerService service) {
        this.service = service;
    }

    @Override
    public void accept(Boolean result) throws Exception {
        // Locks on PlayerService.class, so the clear is serialized with any other code holding
        // that same class lock.
        synchronized (PlayerService.class) {
            PlayerLogUtil.log(this.getClass().getSimpleName(),"startInner","async start executing end.");
            service.mIsAsyncStartExecuting = false;
        }
    }
}
