/*
 * Queries item presence and removability by varargs, adds or removes Marker3 holders, and reports
 * a boolean isSafe state.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface ItemListener {


    boolean hasItem(Object... args);


    boolean isRemovable(Object... args);


    boolean canRemove(Object... args);
    void addItem(Marker3 holder);
    void removeItem(Marker3 holder);
    boolean isSafe();

}
