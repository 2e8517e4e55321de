/*
 * Layout contract for a ConstraintLayout screen: it applies LayoutParams, runs a set of varargs
 * bind hooks, some returning booleans and the rest void, reports whether a custom layout exists,
 * positions a function view through a ConstraintSet, and adjusts a GridLayoutManager for
 * multi-window given a host object.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;

public interface LayoutBinder {
    void applyLayout(ConstraintLayout.LayoutParams v);

    boolean bindA(Object... args);
    boolean bindB(Object... args);
    boolean bindC(Object... args);
    boolean bindF(Object... args);

    void bindD(Object... args);
    void bindE(Object... args);

    void bindG(Object... args);
    void bindH(Object... args);
    void bindI(Object... args);
    void bindJ(Object... args);
    void bindK(Object... args);
    void bindL(Object... args);
    void bindM(Object... args);
    void bindN(Object... args);

    boolean hasCustomLayout();
    void applyFunctionConstraints(ConstraintSet set, View functionView);
    void adjustFunctionView(View functionView);
    boolean adjustForMultiWindow(android.support.v7.widget.GridLayoutManager layoutManager, Object host);
}
