/*
 * A model exposes one hook, destroy, for releasing what it holds.
 */
package com.pelvolio.kradio.lib.base.mvp;

/**
 * MVP中Model的基础类型，Presenter销毁时调用{@link #destroy()}
 */
public interface BaseModel2 {

    void destroy();
}
