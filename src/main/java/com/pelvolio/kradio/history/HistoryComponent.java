/*
 * Registers this component's two action processors, one saving play history and one querying it,
 * when the base component builds its processor list.
 */
package com.pelvolio.kradio.history;

import com.pelvolio.kradio.component.BaseComponent;
import com.pelvolio.kradio.history.processor.QueryHistoryProcessor;
import com.pelvolio.kradio.history.processor.SaveHistoryProcessor;

public class HistoryComponent extends BaseComponent {

    @Override
    protected void initProcessors() {
        addProcessor(new SaveHistoryProcessor());
        addProcessor(new QueryHistoryProcessor());
    }
}
