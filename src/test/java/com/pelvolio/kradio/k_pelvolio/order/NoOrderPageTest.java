package com.pelvolio.kradio.k_pelvolio.order;

import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.widget.TextView;

import com.pelvolio.kradio.StandInHost;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A logged-in user who bought nothing opens "my orders" from the profile and sees the no-order
 * page (the shared error page, whose root the order list casts to RelativeLayout). A reload that
 * fails then turns it into the network error page with its retry.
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

        // the server is lost, then the car moves from wifi to mobile data: the reload fails and
        // the page shows the network error with its retry
        StandInHost.stopServer();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "网络未连接".equals(message.getText().toString()));
        assertTrue(orders.findViewById(R.id.network_nosigin).hasOnClickListeners());
    }
}
