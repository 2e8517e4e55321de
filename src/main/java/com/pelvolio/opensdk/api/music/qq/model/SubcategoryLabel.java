package com.pelvolio.opensdk.api.music.qq.model;

/**
 * Detail of a QQ music category label.
 */
public class SubcategoryLabel {
}
