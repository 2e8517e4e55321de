/*
 * Component action that checks whether a user is bound and, if not, pushes a poppable login
 * fragment onto the fragment passed as the event's "context" param. Either way it passes the login
 * flag to ComponentSession under the event's tag.
 */
package com.pelvolio.kradio.mine;

import com.pelvolio.kradio.component.Action;
import com.pelvolio.kradio.component.ActionParams;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.log.Logging;

@SharedConst
public class ShowLoginFragmentAction implements Action{
    @Override
    public boolean onAction(ComponentEvent event) {
        boolean isLogin = UserManager.getInstance().isUserBound();

        Logging.d("检查是否登录=%s，未登录显示登录页面", isLogin);
        if(!isLogin){

            // With no context fragment the login page is skipped, but the flag below is still
            // registered.
            BaseFragment baseFragment= (BaseFragment)event.getParam("context");

            if(baseFragment!=null){
                baseFragment.extraTransaction().start(BackUserFragmentFactory.INSTANCE.createFragment(true));
            }
        }

        ActionParams params = ActionParams.of("isUserLogin",isLogin);

        ComponentSession.registerListener(event.getTag(),params);
        return false;
    }

    @Override
    public String actionName() {
        return "showLoginFragmentIfNotLogin";
    }
}
