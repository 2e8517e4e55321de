package com.pelvolio.opensdk.api.music.qq.model;

/**
 * An album list of a singer or a category label (QQ music).
 */
public class AlbumResult {
}
