/*
 * Two-call contract for a play list panel: one call toggles it, the other refreshes it.
 */
package com.pelvolio.kradio.player.ui.widget;

/**
 * 播放列表面板：显示/隐藏切换，以及显隐变化后的刷新
 */
public interface PlayListView {

    void togglePanel();

    void refresh();
}
