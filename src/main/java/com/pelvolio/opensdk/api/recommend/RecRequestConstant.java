/*
 * Keeps the scene radio path that RecApiService also writes out literally.
 */
package com.pelvolio.opensdk.api.recommend;

public class RecRequestConstant {

    public static final String REQUEST_GET_RADIO_SCENE = "/radio/scene";
}
