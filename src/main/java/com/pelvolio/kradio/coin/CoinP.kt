/*
 * Presenter whose attach and detach hooks both do nothing.
 */
package com.pelvolio.kradio.coin

import com.pelvolio.kradio.lib.base.mvp.IPresenter

class CoinP : IPresenter {

    override fun attach() {
    }

    override fun detach() {
    }
}
