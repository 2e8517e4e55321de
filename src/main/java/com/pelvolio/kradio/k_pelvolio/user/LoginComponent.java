package com.pelvolio.kradio.k_pelvolio.user;

import com.pelvolio.kradio.component.BaseComponent;
import com.pelvolio.kradio.k_pelvolio.user.backaction.SwitchToLoginAction;

/**
 * Opens the login page of the user center ("swith_to_login_frag").
 */
public class LoginComponent extends BaseComponent {

    @Override
    protected void initProcessors() {
        addProcessor(new SwitchToLoginAction());
    }
}
