/*
 * Holds string key constants, so code that reads or writes these named entries shares one literal
 * instead of repeating it.
 */
package com.pelvolio.opensdk.player.logic.model;

public class PlayItemConstants {

    public static final String ITEM_KEY_BROADCAST_NO_PLAY = "broadcastNoPlay";

    public static final String ITEM_KEY_AD_ZONE_ID = "adZoneId";

    public static final String ITEM_KEY_AD_ZONE_TYPE = "adZoneChooseType";

    /**
     * Dns sdk è¿”å›çš„ip
     */
    public static final String ITEM_KEY_DNS_ADDRESS="dns_address";


}
