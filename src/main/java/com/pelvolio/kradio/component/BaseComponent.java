/*
 * Routes component calls to per-action processors. A subclass fills processors in initProcessors,
 * which runs lazily on the first onCall. Each call is then handed to the processor registered for
 * its request name.
 */
package com.pelvolio.kradio.component;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基础组件类。
 * 通过将各个action的处理者加入到processors，
 * 组件被调用时按action名交给对应的处理者处理。
 */
@SharedConst
public abstract class BaseComponent implements IComponent {

    protected final HashMap<String, ActionProcessor> processors = new HashMap<>();
    private AtomicBoolean initialized = new AtomicBoolean(false);

    protected abstract void initProcessors();

    protected void addProcessor(ActionProcessor processor) {
        if (processor != null) {
            // Keyed by actionName; a processor whose name is already present replaces the earlier
            // one.
            processors.put(processor.actionName(), processor);
        }
    }

    protected void addProcessor(String action, ActionProcessor processor) {
        if (processor != null && !TextUtils.isEmpty(action)) {
            processors.put(action, processor);
        }
    }

    @Override
    public boolean onCall(ComponentEvent cc) {
        // Only the first call ever runs initProcessors; concurrent callers wait until it has finished.
        if (!initialized.get()) {
            // If initProcessors throws, the flag stays false and the next call tries again.
            synchronized (processors) {
                if (!initialized.get()) {
                    initProcessors();
                    initialized.set(true);
                }
            }
        }
        ActionProcessor processor = processors.get(cc.getRequestName());
        // Unknown action names yield false.
        return processor != null && processor.onAction(cc);
    }
}
