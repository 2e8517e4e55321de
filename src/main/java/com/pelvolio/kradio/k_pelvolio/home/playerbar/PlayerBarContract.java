/*
 * Defines the view side of a home player bar as an interface nested in a holder class. An
 * implementation shows the play, pause and loading states, progress, title, item info and collect
 * state. It hands out its root activity and accepts click listeners for previous, play/pause, next
 * and collect from whoever drives it. Because it also extends LifecycleOwner, that driver can tie
 * its work to the view's lifecycle.
 */
package com.pelvolio.kradio.k_pelvolio.home.playerbar;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.StringRes;
import android.view.View;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class PlayerBarContract {

    /**
     * Also extends LifecycleOwner, so implementations must provide whatever LifecycleOwner declares besides these methods.
     */
    public interface PlayerBarView extends LifecycleOwner {

        void showPlayBarType();

        void showPlayState();

        void showPauseState();

        void showLoading(boolean isLoading);

        Activity getRootActivity();

        void setPreClickListener(View.OnClickListener listener);

        void setPlayOrPauseClickListener(View.OnClickListener listener);

        void setNextClickListener(View.OnClickListener listener);

        void setCollectClickListener(View.OnClickListener listener);

        void setPrevState(boolean enable);

        void setNextState(boolean enable);

        void setEnabled(boolean enabled);

        /**
         * Single-value progress update, kept only for older callers; new code should pass both
         * progress and maximum to the two-argument overload.
         */
        @Deprecated
        void updateProgress(int message);

        void updateProgress(int progress, int maxProgress);

        void updateInfo(int type, PlayItem radioBean);

        void updateBroadcastErrorInfo();

        void setTitle(CharSequence title);

        void showError(@StringRes int resId);

        void setProgressEnabled(boolean enabled);

        /**
         * The view holds the collect flag; getCollectState reads back the last value set here.
         */
        void setCollectState(boolean isCollect);

        boolean getCollectState();

        void showToast(String msg);

    }


}
