package com.pelvolio.kradio.k_pelvolio.order;

import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        MyOrderActivity orders = MyOrderTest.openMyOrders(center);
        waitFor(() -> orders.findViewById(R.id.tv_network_nosign) != null);
        TextView message = orders.findViewById(R.id.tv_network_nosign);
        assertEquals("暂无订单", message.getText().toString());
        assertTrue(message.isShown());
    }
}
