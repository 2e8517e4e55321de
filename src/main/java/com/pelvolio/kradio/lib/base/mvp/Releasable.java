/*
 * Implemented by objects whose resources must be freed by explicitly calling release.
 */
package com.pelvolio.kradio.lib.base.mvp;

/**
 * 需要用户主动释放资源
 */
public interface Releasable {

    void release();
}
