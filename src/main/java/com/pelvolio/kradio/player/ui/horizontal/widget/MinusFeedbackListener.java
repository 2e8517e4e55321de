/*
 * Registry listener that keeps a reference to one AIRadioMinusFeedbackView, set at construction
 * and never reassigned.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget;

import com.pelvolio.kradio.common.ObserverRegistry;

final class MinusFeedbackListener implements ObserverRegistry.Listener {
    private final AIRadioMinusFeedbackView view;

    MinusFeedbackListener(AIRadioMinusFeedbackView view) {
        this.view = view;
    }
}
