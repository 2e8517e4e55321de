/*
 * Drives the program list screen. loadPrograms reads the radio id and date from a request bean and
 * asks BroadcastProgramListModel for the list. It routes the result to showPrograms or showError
 * on the view. The model is built with a lifecycle transformer taken from the view, which ties
 * each request to the fragment's view lifecycle.
 */
package com.pelvolio.kradio.player.ui.mvp;

import android.util.Log;

import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the program list for one radio and date and passes it to a BroadcastProgramView.
 */
public final class BroadcastProgramListPresenter extends
    BasePresenter {

    public BroadcastProgramListPresenter(BroadcastProgramView view) {
        super(view);
    }

    @Override
    protected BroadcastProgramListModel createModel() {
        // The view must be a BaseFragment for this cast to succeed; requests through the model
        // stay bound until the fragment's DESTROY_VIEW event.
        return new BroadcastProgramListModel(
            ((BaseFragment) view).bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    public void loadPrograms(BroadcastProgramRequestBean bean) {
        Log.i("getBroadcastProgramList",
            "bean.getParentId() = " + bean.getParentId() + " bean.getDate() = " + bean.getDate());
        ((BroadcastProgramListModel) model).fetchPrograms(bean.getParentId(), bean.getDate(), new HttpCallback<ArrayList<PlayItem>>() {
            @Override
            public void onSuccess(ArrayList<PlayItem> playItems) {
                showPrograms(playItems);
            }

            @Override
            public void onError(ApiException e) {
                // Both the code and the message reach the view, including the -1 empty-data error
                // that the model raises.
                showError(e.getCode(), e.getMessage());
            }
        });
    }

    /**
     * Returns silently when no view is attached; showError below follows the same rule.
     */
    private void showPrograms(List<PlayItem> playItems) {
        if (view == null) {
            return;
        }
        ((BroadcastProgramView) view).showPrograms(playItems);
    }

    private void showError(int code, String msg) {
        if (view == null) {
            return;
        }
        ((BroadcastProgramView) view).showError(code, msg);
    }

}
