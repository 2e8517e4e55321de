/*
 * Mutable holder for one int, readable directly or through getValue.
 */
package com.pelvolio.kradio.common.state;

/**
 * Counter.
 */
public class Counter {
    public int value; // Counter value
    public int getValue() { return value; }
}
