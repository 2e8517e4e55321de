package com.pelvolio.kradio.subscribe;

import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeCallback;
import com.pelvolio.kradio.common.SubscribeError;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The player subscribes the playing album (the way its subscribe button builds the item), the
 * user center lists it, a tap on its row plays it, and its button in the list unsubscribes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest extends UserCenterTest {

    @Test
    public void theSubscribedAlbumIsListedAndItsButtonUnsubscribes() throws Exception {
        startProgram();
        loginByQr("Ada");
        PlayerManager player = PlayerManager.getInstance();
        player.start(new PlayerBuilder().setId("1102").setType(0));
        // Waiting for the title as well as isPlaying ensures the PlayItem read next belongs to
        // album 1102.
        waitFor(() -> player.isPlaying() && "Tiny Inventors".equals(player.getCurPlayItem().getAlbumTitle()));

        PlayItem playing = player.getCurPlayItem();
        ContentInfo item = new ContentInfo();
        // The album id goes into createdAt, and the play type goes into sortOrder. The later
        // isSubscribed check asks for "1102", and the row tap plays with that type.
        item.setCreatedAt(1102);
        item.setName(playing.getAlbumTitle());
        item.setSortOrder(playing.getType());
        item.setCoverUrl(playing.getPicUrl());
        item.setSummary("1");
        // 0 means no answer yet. onResult stores the status, or -2 if it ran off the main thread,
        // and onError stores -1, so the wait ends on any answer.
        int[] code = {0};
        new SubscribeModel().subscribe(item, new SubscribeCallback() {
            @Override
            public void onResult(boolean success, int status) {
                // the player bar shows the result, so it must arrive on the main thread
                code[0] = Looper.myLooper() == Looper.getMainLooper() ? status : -2;
            }

            @Override
            public void onError(SubscribeError error) {
                code[0] = -1;
            }
        });
        waitFor(() -> code[0] != 0);
        // Only status 1 passes. A value of -2 would mean the result arrived on another thread.
        assertEquals(1, code[0]);
        // Switching to album 1101 makes the row tap observable, because the tap must bring album
        // 1102 back.
        player.start(new PlayerBuilder().setId("1101").setType(0));
        waitFor(() -> player.isPlaying() && "Bedtime Tales".equals(player.getCurPlayItem().getAlbumTitle()));

        BackUserFragment center = openUserCenter(0);
        // Page 0 of the user center holds the subscription list.
        SubscriptionFragment subscriptions = page(center, 0, SubscriptionFragment.class);
        RecyclerView list = subscriptions.getView().findViewById(R.id.rv_sub);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<SubscribeConfig> rows = ((SubscriptionFragment.SubscriptionAdapter) list.getAdapter()).getDataList();
        // Exactly one row: the album subscribed above, listed under its title.
        assertEquals(1, rows.size());
        assertEquals("Tiny Inventors", rows.get(0).getTitle());

        // the host's screen: the generated page layout gives the list no size of its own
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        // Runs the main-thread work left after the manual layout, so that a view holder exists at
        // position 0 for the clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a tap on the row plays its album (the row's type is the item's play type)
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> player.isPlaying() && "1102".equals(player.getCurPlayItem().getAlbumId()));
        // The subscribe button on the same row now unsubscribes the album.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_subscription_subscribe).performClick();
        int[] subscribed = {-1};
        // Each poll asks again and idles the main looper so that a callback posted there can run.
        // -1 stays until an answer arrives, and the loop ends only on "no".
        waitFor(() -> {
            new SubscribeModel().isSubscribed("1102", new SubscribeCallback() {
                @Override
                public void onResult(boolean yes, int status) {
                    subscribed[0] = yes ? 1 : 0;
                }

                @Override
                public void onError(SubscribeError error) {
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            return subscribed[0] == 0;
        });
        assertTrue(subscribed[0] == 0);
    }

    @Test
    public void aFavouriteSongMenuIsSubscribed() throws Exception {
        startProgram();
        loginByQr("Ada");
        // a song menu in the user's favourites of the music service (the server has none)
        ContentInfo menu = new ContentInfo();
        menu.setCreatedAt(7001);
        // Seeds the cache with one menu whose createdAt is 7001, the id asked for below.
        QqSubscriptionRepository.getInstance(null).updateCache(Collections.singletonList(menu));
        SubscribeModel model = new SubscribeModel();
        // With manage type 2, the model is expected to answer from the seeded favourites rather
        // than from the server.
        model.setManageType(2);
        int[] subscribed = {-1};
        // Only onResult is overridden, so an error leaves -1 in place and does not end the wait.
        model.isSubscribed("7001", new SubscribeCallback() {
            @Override
            public void onResult(boolean yes, int status) {
                subscribed[0] = yes ? 1 : 0;
            }
        });
        waitFor(() -> subscribed[0] != -1);
        assertEquals(1, subscribed[0]);
    }
}
