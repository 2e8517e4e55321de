/*
 * Base for a chain of providers. getUdid reads a value, passes it to the next provider in the
 * shared list through configure, and returns that provider's result. A provider that already holds
 * a value skips reading and sends the value backward through propagate instead. configure must run
 * before getUdid so that the list and index are set.
 */
package com.pelvolio.base.udid;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * 基于Chain of Responsibility设计模式的UDID提供者基类。
 */
public abstract class ChainedUdidProvider implements UdidProvider {

    protected String value;
    private List<UdidProvider> chain;
    private UdidProvider next;
    /**
     * index is the position of the next provider, one past this provider's own position.
     */
    private int index;

    @Override
    public String getUdid(Context context) {
        if(TextUtils.isEmpty(value)) {
            value = readUdid(context);

            if(next != null) {
                next.configure(value, chain, index + 1);
                return next.getUdid(context);
            }
        } else {
            // Example: the provider at position 2 has index 3, so propagation starts from source 2
            // and calls providers 1 and then 0.
            propagate(value, index - 1);
        }

        return value;
    }

    @Override
    public void configure(String udid, List<UdidProvider> chain, int index) {
        this.value = udid;
        this.chain = chain;
        this.index = index;

        // next is set only for an index inside the list; the provider at the end of the list keeps
        // next unset, and the chain stops there.
        if(index < chain.size() && index >= 0) {
            next = chain.get(index);
        }
    }

    @Override
    public void propagate(String udid, int sourceIdx) {
        sourceIdx -= 1;

        if(sourceIdx >= 0 && sourceIdx < chain.size()) {
            UdidProvider back = chain.get(sourceIdx);
            back.propagate(udid, sourceIdx);
        }
    }

    protected abstract String readUdid(Context context);
}
