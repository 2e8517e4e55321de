/*
 * Holds string constants for the open API host, its https base URL and the domain-name routing
 * header.
 */
package com.pelvolio.opensdk;

public class Constant {

    public static final String BASE_HOST_URL_OPEN_KAOLA_FM = "https://" + Constant.OPEN_KAOLA_HOST;

    public static final String OPEN_KAOLA_HOST = "api.example ";

    public static final String DOMAIN_HEADER_OPEN_KAOLA = "Domain-Name:open_kaola";

    public static final String DOMAIN_NAME_OPEN_KAOLA = "open_kaola";
}
