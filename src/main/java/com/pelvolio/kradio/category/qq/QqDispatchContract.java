/*
 * Empty presenter contract; it only extends the shared base IPresenter.
 */
package com.pelvolio.kradio.category.qq;

public class QqDispatchContract {

    public interface IPresenter extends com.pelvolio.kradio.lib.base.mvp.IPresenter {

    }

}
