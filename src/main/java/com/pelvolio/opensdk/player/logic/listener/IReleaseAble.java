/*
 * Declares one release method for objects that have something to free.
 */
package com.pelvolio.opensdk.player.logic.listener;

/**
 * 涓€浜涜兘澶熼噴鏀＄殑瀵硅薄
 */
public interface IReleaseAble {

    void release();
}
