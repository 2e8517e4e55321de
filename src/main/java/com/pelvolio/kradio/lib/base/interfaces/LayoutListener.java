/*
 * Broad varargs contract with four boolean methods (accept, validate, reject, finish), ten void
 * varargs hooks, and applyLayout taking ConstraintLayout params; an implementing class must define
 * all fifteen.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.support.constraint.ConstraintLayout;

public interface LayoutListener {

    boolean accept(Object... args);

    boolean validate(Object... args);

    boolean reject(Object... args);

    void select(Object... args);

    void show(Object... args);

    void hide(Object... args);

    void begin(Object... args);

    boolean finish(Object... args);



    void refresh(Object... args);

    void reset(Object... args);

    void update(Object... args);

    void prepare(Object... args);

    void commit(Object... args);

    void release(Object... args);

    void applyLayout(ConstraintLayout.LayoutParams args);
}
