package com.pelvolio.kradio.coin;

/**
 * Tag on the head icon: checked is true while the gold animation runs and false after stop.
 */
public class CoinState {
    public boolean checked;
}
