/*
 * Component action that checks whether a user is bound and, if none is, opens the login fragment
 * on top of the fragment passed as the call's context parameter. In either case it stores the
 * bound state as the call's result.
 */
package com.pelvolio.kradio.mine;

import com.pelvolio.kradio.component.ActionProcessor;
import com.pelvolio.kradio.component.ActionResult;
import com.pelvolio.kradio.component.ComponentContext;
import com.pelvolio.kradio.component.RealComponentCall;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.log.Logging;

@SharedConst
public class ShowLoginIfNotLoginAction implements ActionProcessor {

    @Override
    public boolean onAction(RealComponentCall call) {
        boolean userBound = UserManager.getInstance().isUserBound();
        Logging.d("检查是否登录=%s，未登录显示登录页面", userBound);
        if (!userBound) {
            // The context parameter must be a BaseFragment or null; any other type throws a
            // ClassCastException. With null, no page is shown but the result is still stored.
            BaseFragment baseFragment = (BaseFragment) call.getParam("context");
            if (baseFragment != null) {
                baseFragment.extraTransaction().start(BackUserFragmentFactory.INSTANCE.createFragment(true));
            }
        }
        // The login state is stored under isUserLogin for this call id whether or not the login
        // page was opened.
        ComponentContext.putResult(call.getCallId(), ActionResult.ofSingle("isUserLogin", userBound));
        return false;
    }

    @Override
    public String actionName() {
        // Callers invoke this action by this name.
        return "showLoginFragmentIfNotLogin";
    }
}
