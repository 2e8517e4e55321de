/*
 * Screen contract the presenter drives: it replaces or appends item pages, toggles the pending
 * hint, and shows counts, errors and loading state.
 */
package com.pelvolio.kradio.purchased;

import com.pelvolio.kradio.lib.base.mvp.BaseView;

import java.util.List;

public interface PurchasedView extends BaseView {

    void showItems(List<PurchasedListItem> items, boolean append);

    void showPendingHint(boolean pending);

    void showErrorMessage(String msg, boolean retry);

    void showTotalCount(int totalCount);

    void clearList();

    void hideErrorPage();

    void hideLoading();

    void showError();

}
