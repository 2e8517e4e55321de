package com.pelvolio.kradio.coin;

/**
 * 积分推送: the user it is for and that user's coin count.
 */
public class CoinBean {

    private String uid;

    private int integral;

    public String getUid() {
        return uid;
    }

    public int getIntegral() {
        return integral;
    }

    @Override
    public String toString() {
        return "CoinBean{uid=" + uid + ", integral=" + integral + "}";
    }
}
