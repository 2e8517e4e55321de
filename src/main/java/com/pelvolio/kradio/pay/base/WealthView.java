/*
 * Purchase view that also shows the user's wealth, its errors and its loading state.
 */
package com.pelvolio.kradio.pay.base;

import com.pelvolio.opensdk.api.login.model.UserWealth;

public interface WealthView extends PurchaseView {
    void showWealth(UserWealth result);
    void onWealthError(String error, boolean success);
    void showWealthLoading();
    void hideWealthLoading();
}
