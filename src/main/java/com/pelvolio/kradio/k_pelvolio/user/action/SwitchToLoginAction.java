/*
 * Action that, when fired, only marks the PageJumper singleton as needing login and returns false;
 * it is looked up under the name returned by actionName.
 */
package com.pelvolio.kradio.k_pelvolio.user.action;

import com.pelvolio.kradio.component.Action;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.k_pelvolio.home.pagejump.PageJumper;

@SharedConst
public class SwitchToLoginAction implements Action {

    @Override
    public boolean onAction(ComponentEvent event) {
        PageJumper.getInstance().setNeedLogin(true);
        return false;
    }

    @Override
    public String actionName() {
        return "swith_to_login_frag";
    }
}
