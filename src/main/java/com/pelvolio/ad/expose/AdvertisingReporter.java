/*
 * Host-supplied sink for advert tracking events such as display, click, skip and end of playback
 * with its duration; the manager only stores and returns it.
 */
package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.model.Advert;

public interface AdvertisingReporter {
    void display(Advert advert);

    void displayInteraction(Advert advert);

    void click(Advert advert);

    void skip(Advert advert);

    void endDisplay(Advert advert);

    void endInteraction(Advert advert);

    void interruptDisplay(Advert advert);

    void play(Advert advert);

    void endPlay(Advert advert, long duration);
}
