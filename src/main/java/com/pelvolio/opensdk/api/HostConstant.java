/*
 * Holds the base addresses of the remote services that requests are sent to, together with header
 * strings that each join a Domain-Name: or Protocol-Type: prefix to a value. Every member is a
 * static final String constant, and the class has no methods or state.
 */
package com.pelvolio.opensdk.api;

/**
 * 域名
 */

public final class HostConstant {

    public static final String BASE_HOST_URL_OPEN_KAOLA_FM =
            "https://media-gateway.example ";

    public static final String OPEN_KAOLA_HOST = "media-gateway.example ";

    /**
     * 官方提供的第三方接入域名标志
     */
    public static final String DOMAIN_NAME_OPEN_KAOLA = "open_kaola";

    /**
     * DOMAIN_NAME_OPEN_KAOLA通过http进行访问的头部标示
     */
    public static final String DOMAIN_HEADER_OPEN_KAOLA = "Domain-Name:"
            + DOMAIN_NAME_OPEN_KAOLA;

    /**
     * DOMAIN_NAME_OPEN_KAOLA通过https进行访问的头部标示
     */
    public static final String DOMAIN_HEADER_HTTPS_PROTOCOL = "Protocol-Type:https";

    /**
     * 搜索：音频搜索
     */
    public static final String BASE_HOST_SEARCH_HTTP = "http://lookup-legacy.example";
    public static final String BASE_HOST_SEARCH_HTTPS = "https://lookup.example";

    /**
     * DOMAIN_HEADER_SEARCH is concatenated from this value, and both are folded at compile time,
     * so renaming this only changes the header in classes that are recompiled afterwards.
     */
    public static final String DOMAIN_NAME_SEARCH = "voice_search";

    public static final String DOMAIN_HEADER_SEARCH = "Domain-Name:"
            + DOMAIN_NAME_SEARCH;

    public static final String QQMUSIC_HOST = "http://open.music.qq.com";

    public static final String QQMUSIC_DOMAIN_NAME = "QQMusic";

    public static final String QQMUSIC_DOMAIN_HEADER = "Domain-Name:"
            + QQMUSIC_DOMAIN_NAME;
}
