/*
 * Lets a player accept a caller-supplied end callback; the shown players implement it raw and
 * check the Object's type.
 */
package com.pelvolio.ad.audioad;

public interface IADPlayEndCallback<T> {

    void setCallback(T object);
}
