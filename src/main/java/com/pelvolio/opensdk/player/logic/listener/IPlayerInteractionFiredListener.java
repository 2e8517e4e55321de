/*
 * Single callback passing a play item, an integer remaining time and a question id.
 */
package com.pelvolio.opensdk.player.logic.listener;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public interface IPlayerInteractionFiredListener {

    void onInteractionFired(PlayItem playItem, int remainingTime, int questionId);
}
