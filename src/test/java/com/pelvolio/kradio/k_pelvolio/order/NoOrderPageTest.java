package com.pelvolio.kradio.k_pelvolio.order;

import static com.pelvolio.kradio.StandInHost.startedActivity;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A logged-in user who bought nothing opens "my orders" from the profile and sees the no-order
 * page (the shared error page, whose root the order list casts to RelativeLayout).
 */
@RunWith(RobolectricTestRunner.class)
public class NoOrderPageTest extends UserCenterTest {

    @Test
    public void aUserWithoutOrdersSeesTheNoOrderPage() throws Exception {
        startProgram();
        loginByQr("Bo");
        BackUserFragment center = openUserCenter(3);
        View mine = center.getChildFragmentManager().getFragments().get(3).getView();
        waitFor(() -> mine.findViewById(R.id.user_my_order).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mine.findViewById(R.id.user_my_order).performClick();

        MyOrderActivity orders = startedActivity(center.getActivity(), MyOrderActivity.class);
        waitFor(() -> orders.findViewById(R.id.tv_network_nosign) != null);
        TextView message = orders.findViewById(R.id.tv_network_nosign);
        assertEquals("暂无订单", message.getText().toString());
        assertTrue(message.isShown());
    }
}
