/*
 * View callbacks for a purchase, receiving either the success result or an error message.
 */
package com.pelvolio.kradio.pay.base;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.api.purchase.model.PurchaseSucess;

public interface PurchaseView extends BaseView {
    void onPurchaseSuccess(PurchaseSucess result);
    void onPurchaseError(String error);
}
