/*
 * Builds a one-item playlist for a live room. Init asks LiveRequest for the room's details by the
 * builder id, converts them into a single play item and appends it, then reports it to both the
 * get listener and the change listeners. A null response reports -1 to the get listener only,
 * while a request failure forwards the server's error code to both.
 */
package com.pelvolio.opensdk.player.logic.playlist;

import com.pelvolio.opensdk.api.live.LiveRequest;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.util.PlayListUtils;
import com.pelvolio.opensdk.player.logic.util.PlayerPreconditions;

public class LivePlayListControl extends BasePlayListControl {
    @Override
    public void initPlayList(final PlayerBuilder builder, final IPlayListGetListener listener) {
        super.initPlayList(builder, listener);
        // A fresh request object is created for each initialization.
        LiveRequest request = new LiveRequest();

        request.getLiveInfo(builder.getId(), new HttpCallback<LiveInfoDetail>() {
            @Override
            public void onSuccess(LiveInfoDetail liveInfoDetail) {

                if (PlayerPreconditions.checkNull(liveInfoDetail)) {
                    notifyPlayListGetError(listener, -1);
                    return;
                }

                PlayItem playItem = PlayListUtils.liveInfoToPlayItem(liveInfoDetail);
                if (PlayerPreconditions.checkNull(playItem)) {
                    return;
                }

                mPlayItemArrayList.add(playItem);
                notifyPlayListGet(listener, mPlayItemArrayList.get(0), mPlayItemArrayList);
                notifyPlayListChange(mPlayItemArrayList);
            }

            @Override
            public void onError(ApiException e) {
                // Unlike the null-response case, failures also reach the change listeners.
                notifyPlayListGetError(listener, e.getCode());
                notifyPlayListChangeError(e.getCode());
            }
        });
    }
}
