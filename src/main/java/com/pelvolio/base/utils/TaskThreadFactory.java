/*
 * Names pool threads "KaolaTask #1", "#2" and so on, using an atomic counter so that threads
 * created at the same time get different numbers.
 */
package com.pelvolio.base.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "KaolaTask #" + threadCounter.getAndIncrement());
    }

}
