/*
 * Screen operations the subscription presenter calls: loading and error states, list display,
 * per-row refresh, messages and a flag computed from the entries.
 */
package com.pelvolio.kradio.subscribe;

import android.support.annotation.StringRes;

import com.pelvolio.kradio.lib.base.mvp.BaseView;

import java.util.List;

public interface SubscriptionView extends BaseView {
    void showSubscribeState(boolean enable);

    void showMessageRes(@StringRes int resId);
    void showMessage(String message, boolean isImportant);

    void showError();

    void clearList();

    void showLoading();

    void hideLoading();

    /**
     * isAppend is true when the page is not the first one requested; subscriptions may be null for
     * an empty page.
     */
    void showSubscriptions(List<SubscribeConfig> subscriptions, int totalCount, boolean isAppend);

    void refreshItem(int position);

    void hideErrorPage();
}
