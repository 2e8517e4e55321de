/*
 * Registers the ad status and timed ad processors as this component's action handlers.
 */
package com.pelvolio.kradio.player.processor;

import com.pelvolio.kradio.component.BaseComponent;

public class playComponent extends BaseComponent {

    @Override
    protected void initProcessors() {
        addProcessor(new PlayAdStatusProcessor());
        addProcessor(new PlayAdTimerProcessor());
    }
}
