/*
 * Defines the contract for a player bar. Its nested view interface lists every operation that the
 * code driving the bar can call: enabling controls, attaching click listeners, switching between
 * loading, play and pause displays, and pushing item, progress, collect and error updates.
 */
package com.pelvolio.kradio.k_pelvolio.home.playerbar;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.view.View;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class PlayBarContract {
    /**
     * Extends LifecycleOwner so that lifecycle-aware observers can be bound to the view's
     * lifecycle.
     */
    public interface PlayBarView extends android.arch.lifecycle.LifecycleOwner {

        /**
         * 设置回退按钮是否可用
         */
        void setPrevState(boolean state);


        /**
         * 设置前进按钮是否可用
         */
        void setNextState(boolean state);


        /**
         * The four listener setters hand click handling for previous, next, play/pause and collect
         * to the caller, rather than having the view decide.
         */
        void setPreClickListener(View.OnClickListener listener);


        void setNextClickListener(View.OnClickListener listener);

        void setPlayOrPauseClickListener(View.OnClickListener listener);


        void setCollectClickListener(View.OnClickListener listener);

        /**
         * 设置播放条的可用状态
         */
        void setEnabled(boolean enable);


        /**
         * 是否显示加载状态
         */
        void showLoading(boolean result);

        /**
         * 显示播放状态
         */
        void showPlayState();


        /**
         * 显示暂停状态
         */
        void showPauseState();


        /**
         * 更改专辑列表、电台、导播列表
         */
        void showPlayBarType();


        /**
         * 获取上下文
         */
        Activity getRootActivity();


        /**
         * 更新没收藏的状态
         */
        void setCollectState(boolean collect);


        /**
         * 显示toast
         */
        void showToast(String msg);


        /**
         * 显示错误请求
         */
        void showError(@StringRes int errorRequestMsg);

        /**
         * 更新专辑信息
         *
         * @param albumIndex 专辑下标
         * @param albumInfo  专辑信息
         */
        void updateInfo(int albumIndex, PlayItem albumInfo);


        /**
         * 设置执行进度
         *
         * @param progress 进度
         */
        void updateProgress(int progress);

        /**
         * Sets the enabled state of the progress display on its own, apart from setEnabled, which
         * covers the whole bar.
         */
        void setProgressEnabled(boolean enabled);

        void updateBroadcastErrorInfo();

        /**
         * Takes a CharSequence, so a styled or formatted title can be passed as it is.
         */
        void setTitle(CharSequence format);
    }


}
