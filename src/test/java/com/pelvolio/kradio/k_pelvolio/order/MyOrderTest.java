package com.pelvolio.kradio.k_pelvolio.order;

import static com.pelvolio.kradio.StandInHost.startedActivity;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The profile's "my orders" button opens the order list, which shows the order the logged-in user
 * paid on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest extends UserCenterTest {

    @Test
    public void thePaidOrderIsListed() throws Exception {
        BackUserFragment center = userCenterAfterBuyingAnAlbum(3);
        MyOrderActivity orders = openMyOrders(center);
        RecyclerView list = orders.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Harbour Lights", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("paid", ((TextView) row.findViewById(R.id.tvState)).getText().toString());
        // an album order has no VIP rows; its first row is the pay time as a date
        assertEquals(View.GONE, row.findViewById(R.id.ivVip).getVisibility());
        String paid = ((TextView) ((ViewGroup) row.findViewById(R.id.llContent)).getChildAt(0)
                .findViewById(R.id.tvContent0)).getText().toString();
        assertTrue(paid, paid.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    /** The user center's "my orders" on the Mine tab opens the orders screen. */
    static MyOrderActivity openMyOrders(BackUserFragment center) throws Exception {
        View mine = center.getChildFragmentManager().getFragments().get(3).getView();
        waitFor(() -> mine.findViewById(R.id.user_my_order).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mine.findViewById(R.id.user_my_order).performClick();
        return startedActivity(center.getActivity(), MyOrderActivity.class);
    }
}
