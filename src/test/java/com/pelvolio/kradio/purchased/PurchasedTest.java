/*
 * Buys an album as the logged-in user through the inherited helper, then opens the user center's
 * page at index 2. The test reads the purchased list's adapter data and expects one album with its
 * name and id.
 */
package com.pelvolio.kradio.purchased;

import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * An album the logged-in user bought on the phone is listed on the user center's purchased tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasedTest extends UserCenterTest {

    @Test
    public void theBoughtAlbumIsListed() throws Exception {
        BackUserFragment center = userCenterAfterBuyingAnAlbum(2);
        PurchasedFragment purchased = page(center, 2, PurchasedFragment.class);
        RecyclerView list = purchased.getView().findViewById(R.id.rv_sub);
        // The wait covers both an adapter that is not yet set and one that is still empty.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The adapter's data list is read rather than the drawn rows, so items off screen count
        // too.
        List<PurchasedListItem> items = ((PurchasedFragment.PurchasedAdapter) list.getAdapter()).getDataList();
        assertEquals(1, items.size());
        assertEquals("Harbour Lights", items.get(0).getName());
        assertEquals(1202L, items.get(0).getId());
    }
}
