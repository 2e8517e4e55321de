/*
 * Handles component calls that manage a user-state observer. On an "addObserver" request it
 * registers a listener with the UserManager singleton, at most once per instance. The listener
 * forwards login, logout and info-change events as event strings to "UserComponent" through
 * DynamicComponentManager.dispatch. Any request name other than the two handled ones gets a null
 * result stored under its call id, and every path returns false.
 */
package com.pelvolio.kradio.user.action;

import com.pelvolio.kradio.component.ActionProcessor;
import com.pelvolio.kradio.component.ActionResult;
import com.pelvolio.kradio.component.ComponentContext;
import com.pelvolio.kradio.component.RealComponentCall;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.lib.utils.DynamicComponentManager;
import com.pelvolio.kradio.user.UserComponent;
import com.pelvolio.kradio.user.UserManager;

@SharedConst
public class UserObserverAction implements ActionProcessor {

    private UserComponent userComponent;

    /**
     * Created lazily on the first addObserver call. A non-null value means the listener is already
     * registered, so repeated calls add no duplicate.
     */
    private UserManager.UserInfoStateListener observer;

    public UserObserverAction(UserComponent userComponent) {
        this.userComponent = userComponent;
    }

    @Override
    public String actionName() {
        return "addObserver";
    }

    @Override
    public boolean onAction(RealComponentCall call) {
        String callName = call.getRequestName();
        // A null request name would throw NullPointerException here, since switching on a String
        // dereferences it.
        switch (callName) {
            case "addObserver":
                if (observer == null) {
                    this.observer = new UserManager.UserInfoStateListener() {
                        @Override
                        public void onUserLogin() {
                            logEvent("user_login");
                        }

                        @Override
                        public void onUserLogout() {
                            logEvent("user_logout");
                        }

                        @Override
                        public void onUserInfoChanged() {
                            logEvent("user_cancel");
                        }
                    };
                    UserManager.getInstance().addUserInfoStateListener(observer);
                }
                break;
            case "removeObserver":
                break;
            default:
                ComponentContext.putResult(call.getCallId(), ActionResult.nullResult());
        }
        return false;
    }

    /**
     * Sends the event string to the component named "UserComponent"; every listener callback goes
     * through here.
     */
    private void logEvent(String content) {
        DynamicComponentManager.dispatch("UserComponent", content, true);
    }
}
