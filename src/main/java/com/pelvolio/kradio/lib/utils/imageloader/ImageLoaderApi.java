package com.pelvolio.kradio.lib.utils.imageloader;

/**
 * 图片加载工具的对外接口
 */
public interface ImageLoaderApi {
}
