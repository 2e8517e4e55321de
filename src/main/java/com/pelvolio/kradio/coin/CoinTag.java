/*
 * A view-tag marker that records whether the coin animation is playing.
 */
package com.pelvolio.kradio.coin;

public class CoinTag {
    public boolean playing;
}
