package com.pelvolio.auto.flavor;

/**
 * 专辑页面一些配置的接口
 */

public interface AlbumDetailsSettingsInter {

    /**
     * 更新专辑封面图片尺寸
     */
    boolean doUpdateAlbumCoverImageSize(Object... args);
}
