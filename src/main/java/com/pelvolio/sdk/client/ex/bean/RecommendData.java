package com.pelvolio.sdk.client.ex.bean;

/**
 * 推荐的PGC专辑. The app answers this command with code -111 (not supported) and no data.
 */
public class RecommendData {
}
