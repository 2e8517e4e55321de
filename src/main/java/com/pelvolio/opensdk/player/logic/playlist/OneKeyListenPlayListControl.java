/*
 * Loads the user's followed radio audio list one page at a time, using a cursor kept in the id of
 * mPlaylistInfo. Init clears the cursor, so the first request sends an empty id. After each
 * non-null response, updateListInfo stores the clockId of the last entry as the cursor for the
 * next call. Previous-page and next-page requests both run the same loadData with the current
 * cursor, and each non-empty page is appended to the main list.
 */
package com.pelvolio.opensdk.player.logic.playlist;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.subscribe.SubscribeRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.util.PlayListUtils;
import com.pelvolio.opensdk.player.logic.util.PlayerPreconditions;

import java.util.ArrayList;
import java.util.List;

public class OneKeyListenPlayListControl extends BasePlayListControl {

    @Override
    public void initPlayList(final PlayerBuilder builder, final IPlayListGetListener listener) {
        super.initPlayList(builder, listener);
        mPlaylistInfo.setId("");

        loadData(listener);
    }

    @Override
    public void loadPrePage(IPlayListGetListener listener) {
        loadData(listener);
    }

    @Override
    public void loadNextPage(IPlayListGetListener listener) {
        loadData(listener);
    }

    private void loadData(final IPlayListGetListener listener) {
        // With no stored cursor, the request is sent with an empty id.
        String id = "";
        if (!StringUtils.isEmpty(mPlaylistInfo.getId())) {
            try {
                id = mPlaylistInfo.getId();
            } catch (Exception e) {

            }
        }

        SubscribeRequest request = new SubscribeRequest();

        request.getUserFollowRadio(id, new HttpCallback<List<AudioDetails>>() {
            @Override
            public void onSuccess(List<AudioDetails> audioDetailsList) {
                // A null list counts as a failure and is reported with -1 to both the change
                // listeners and the get listener.
                if (PlayerPreconditions.checkNull(audioDetailsList)) {
                    notifyPlayListChangeError(-1);
                    notifyPlayListGetError(listener, -1);
                    return;
                }

                // Runs before conversion, so the mPlaylistInfo passed below already holds the next
                // cursor.
                updateListInfo(audioDetailsList);

                ArrayList<PlayItem> playItems = PlayListUtils.audioDetailToOneKeyPlayItem(audioDetailsList, mPlaylistInfo);

                if (CollectionUtils.isEmpty(playItems)) {
                    notifyPlayListChangeError(-1);
                    notifyPlayListGetError(listener, -1);
                    return;
                }

                mPlayItemArrayList.addAll(playItems);

                notifyPlayListChange(playItems);
                // Change listeners hear first, then the get listener receives the first item of
                // this page together with the page itself.
                notifyPlayListGet(listener, playItems.get(0), playItems);
            }

            @Override
            public void onError(ApiException e) {
                notifyPlayListChangeError(e.getCode());
                notifyPlayListGetError(listener, e.getCode());
            }
        });
    }

    final void updateListInfo(List<AudioDetails> audioDetailsList) {
        if (CollectionUtils.isEmpty(audioDetailsList)) {
            return;
        }

        // Only the last entry sets the cursor; when that entry is null, the stored cursor stays
        // the same.
        AudioDetails details = audioDetailsList.get(audioDetailsList.size() - 1);
        if (PlayerPreconditions.checkNull(details)) {
            return;
        }

        mPlaylistInfo.setId(details.getClockId());
    }

    /**
     * Paging never reports an end. An empty response shows up only as an error.
     */
    @Override
    public boolean hasNextPage() {
        return true;
    }
}
