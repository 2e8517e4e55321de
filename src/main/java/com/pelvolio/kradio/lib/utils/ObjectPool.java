/*
 * Hands back released objects before asking the subclass's create for new ones, using an unbounded
 * concurrent queue. Objects implementing OnAcquireListener receive the acquire parameter each time
 * they are handed out. Recyclable objects run onRelease before going back into the queue. Null is
 * never queued.
 */
package com.pelvolio.kradio.lib.utils;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class ObjectPool<T, R> {

    protected ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<>();

    /**
     * param reaches create only when the queue is empty, but it reaches onAcquire on every call.
     */
    public T acquire(R param) {
        T t = queue.poll();
        if (t == null) {
            t = create(param);
        }

        if (t instanceof OnAcquireListener) {
            ((OnAcquireListener) t).onAcquire(param);
        }

        return t;
    }

    protected abstract T create(R params);

    public void release(T t) {
        if (t != null) {
            if (t instanceof Recyclable) {
                ((Recyclable)t).onRelease();
            }
            queue.offer(t);
        }
    }

    public interface Recyclable {
        void onRelease();
    }

    public interface OnAcquireListener<R> {
        void onAcquire(R param);
    }
}
