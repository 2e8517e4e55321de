/*
 * Wraps one start request as a Callable, capturing the source, duration, start position and stream
 * channel, then starts the service's media player with those plus the service's fade, proxy and
 * DNS-cache settings.
 */
package com.pelvolio.opensdk.player.core;

import java.util.concurrent.Callable;

class AsyncStartCallable implements Callable<Boolean> {

    private final PlayerService service;
    final String uri;
    final long duration;
    final long position;
    final int streamTypeChannel;

    AsyncStartCallable(PlayerService service, String uri, long duration, long position, int streamTypeChannel) {
        this.service = service;
        this.uri = uri;
        this.duration = duration;
        this.position = position;
        this.streamTypeChannel = streamTypeChannel;
    }

    /**
     * The service settings are read when call runs, not when the object is built, and the result
     * is always true.
     */
    @Override
    public Boolean call() throws Exception {
        service.mContextMediaPlayer.getMediaPlayer()
                .start(uri, duration, position, streamTypeChannel, service.audioFadeEnabled, service.audioFadeConfig, service.httpProxy, service.clearDnsCache);
        return true;
    }
}
