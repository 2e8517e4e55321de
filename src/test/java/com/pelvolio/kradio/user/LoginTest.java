package com.pelvolio.kradio.user;

import static com.pelvolio.kradio.StandInHost.startedActivity;
import static com.pelvolio.kradio.StandInHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.k_pelvolio.user.UserCenterTest;
import com.pelvolio.kradio.user.ui.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The user center's "mine" tab sends an unbound user to the QR login; once the phone confirms, the
 * tab shows the profile; logging out returns it to the login view.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UserCenterTest {

    @Test
    public void qrLoginShowsTheProfileAndLogoutEndsIt() throws Exception {
        startProgram();
        BackUserFragment center = openUserCenter(3);
        View root = center.getView();
        waitFor(() -> root.findViewById(R.id.btn_to_login) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.findViewById(R.id.btn_to_login).performClick();
        UserLoginActivity login = startedActivity(center.getActivity(), UserLoginActivity.class);
        // the code's image comes from the server over https
        waitFor(() -> login.findViewById(R.id.user_qr_layout).getVisibility() == View.VISIBLE);

        confirmQrLogin("Ada");
        waitFor(() -> UserManager.getInstance().isUserBound() && login.isFinishing());
        View mine = center.getChildFragmentManager().getFragments().get(3).getView();
        TextView name = mine.findViewById(R.id.user_name);
        waitFor(() -> "Ada".equals(name.getText().toString()) && mine.findViewById(R.id.btn_logout).isShown());

        // logout asks first; confirming signs out on the server and shows the login view again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mine.findViewById(R.id.btn_logout).performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) center.getChildFragmentManager().getFragments().get(3)
                .getFragmentManager().findFragmentByTag("clear_history")) != null && dialog[0].getView() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog[0].getView().findViewById(R.id.tv_dialog_bottom_define).performClick();
        waitFor(() -> !UserManager.getInstance().isUserBound() && mine.findViewById(R.id.btn_to_login).isShown());
    }
}
