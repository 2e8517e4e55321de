/*
 * Extends QrCodeView with the meal-list, error, loading and balance callbacks that
 * VipOrderPresenter calls.
 */
package com.pelvolio.kradio.pay.vip;

import com.pelvolio.kradio.pay.base.QrCodeView;
import com.pelvolio.opensdk.api.purchase.model.VipMeals;

import java.util.List;

public interface VipOrderView extends QrCodeView {

    void showMeals(List<VipMeals> meals);

    void showError(String message, boolean updateUi);

    void showLoading();

    void loadBalance();
}
