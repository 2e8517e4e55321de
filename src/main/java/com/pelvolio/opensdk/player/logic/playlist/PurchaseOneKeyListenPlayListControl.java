/*
 * Builds a playlist of purchased content from PurchaseRequest.getPlayPurchasedList, using a clock
 * id as the request cursor. initPlayList clears the info id and loads the first page. Each
 * successful response takes the last item's clock id into nextClockId and the PlaylistInfo id,
 * converts the details to PlayItems and appends them. It then notifies the state callback and the
 * requesting listener. The request id comes from the PlaylistInfo id whenever that is non-empty.
 */
package com.pelvolio.opensdk.player.logic.playlist;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.purchase.PurchaseRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.util.PlayListUtils;
import com.pelvolio.opensdk.player.logic.util.PlayerPreconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购内容一键听播放列表实现
 */
public class PurchaseOneKeyListenPlayListControl extends BasePlayListControl {
    /**
     * Returned by hasNextPage. Each successful load sets it to false.
     */
    boolean hasNext = false;
    /**
     * Clock id of the last item in the latest page, passed as the cursor by loadNextPage.
     */
    String nextClockId = "";

    @Override
    public void initPlayList(PlayerBuilder playerBuilder,
                             final IPlayListGetListener playListGetListener) {
        // The base call sets the info id from the builder. Clearing it makes the first loadData
        // use the empty id argument.
        super.initPlayList(playerBuilder, playListGetListener);
        mPlaylistInfo.setId("");
        loadData("", playListGetListener);
    }

    @Override
    public void loadNextPage(IPlayListGetListener playListGetListener) {
        loadData(nextClockId, playListGetListener);
    }

    @Override
    public void loadPrePage(IPlayListGetListener playListGetListener) {
        loadData("", playListGetListener);
    }

    /**
     * A non-empty PlaylistInfo id replaces the id argument. After the first page, every request,
     * including loadPrePage's empty id, therefore uses the last received clock id.
     */
    private void loadData(String id, final IPlayListGetListener listener) {
        if (!StringUtils.isEmpty(mPlaylistInfo.getId())) {
            try {
                id = mPlaylistInfo.getId();
            } catch (Exception e) {
            }
        }
        PurchaseRequest audioPurchaseRequest = new PurchaseRequest();
        audioPurchaseRequest.getPlayPurchasedList(id, new HttpCallback<List<AudioDetails>>() {

            @Override
            public void onSuccess(List<AudioDetails> audioDetailsList) {
                // A null or empty page reports an error to the requesting listener.
                if (audioDetailsList == null ||
                        audioDetailsList.size() <= 0) {
                    notifyPlayListGetError(listener, -1);
                    return;
                }

                if (PlayerPreconditions.checkNull(audioDetailsList)) {
                    notifyPlayListChangeError(-1);
                    return;
                }
                hasNext = false;
                // If a page's last item has clock id X, nextClockId becomes X and updateListInfo
                // also sets the info id to X.
                nextClockId = audioDetailsList.get(audioDetailsList.size() - 1).getClockId();
                updateListInfo(audioDetailsList);

                ArrayList<PlayItem> playItemArrayList = PlayListUtils.audioDetailToPurchaseOneKeyPlayItem(audioDetailsList, mPlaylistInfo);
                if (CollectionUtils.isEmpty(playItemArrayList)) {
                    notifyPlayListChangeError(-1);
                    return;
                }

                // Items are appended after earlier pages. The state callback gets only this page,
                // and the listener gets the page's first item plus the page.
                mPlayItemArrayList.addAll(playItemArrayList);
                notifyPlayListChange(playItemArrayList);
                notifyPlayListGet(listener, playItemArrayList.get(0), playItemArrayList);
            }

            @Override
            public void onError(ApiException exception) {
                // The API's error code goes to both the state callback and the requesting
                // listener.
                notifyPlayListChangeError(exception.getCode());
                notifyPlayListGetError(listener, exception.getCode());
            }
        });
    }

    /**
     * 更新PlaylistInfo信息
     */
    final void updateListInfo(List<AudioDetails> details) {
        // Only the last element's clock id is used. An empty list or a null last element leaves
        // the id unchanged.
        if (CollectionUtils.isEmpty(details)) {
            return;
        }
        AudioDetails audioDetails = details.get(details.size() - 1);
        if (PlayerPreconditions.checkNull(audioDetails)) {
            return;
        }
        mPlaylistInfo.setId(audioDetails.getClockId());
    }

    @Override
    public boolean hasNextPage() {
        return hasNext;
    }

}
