/*
 * Turns user login-state changes into component notifications. On an "addObserver" action it
 * builds and registers a UserManager listener once. That listener forwards login, logout and
 * info-change callbacks to DynamicComponentObservers under the name "UserComponent".
 * "removeObserver" does nothing, and any other action only registers the session with empty
 * params. onAction returns false in every case.
 */
package com.pelvolio.kradio.user.action;

import com.pelvolio.kradio.component.Action;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.ActionParams;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.lib.utils.DynamicComponentObservers;
import com.pelvolio.kradio.user.UserComponent;
import com.pelvolio.kradio.user.UserManager;

/**
 * 注册登录信息的观察者
 */

@SharedConst
public class UserObserverHandler implements Action {

    /**
     * Stored by the constructor; onAction does not read it.
     */
    private UserComponent component;
    private UserManager.UserInfoStateListener observer;

    public UserObserverHandler(UserComponent component) {
        this.component = component;
    }

    @Override
    public String actionName() {
        return "addObserver";
    }

    @Override
    public boolean onAction(ComponentEvent event) {
        String action = event.getActionName();
        switch (action) {
            case "addObserver":

                // The listener is created and registered only on the first "addObserver"; later
                // calls leave it as is, so UserManager never receives it twice from this handler.
                if (observer == null) {
                    observer = new UserManager.UserInfoStateListener() {
                        @Override
                        public void onUserLogin() {
                            logUserEvent("user_login");
                        }

                        @Override
                        public void onUserLogout() {
                            logUserEvent("user_logout");
                        }

                        @Override
                        public void onUserInfoChanged() {
                            // An info change is reported under the event name "user_cancel".
                            logUserEvent("user_cancel");
                        }

                    };
                    UserManager.getInstance().addUserInfoStateListener(observer);
                }

                break;
            case "removeObserver":
                break;
            default:
                ComponentSession.registerListener(event.getSessionId(), ActionParams.create());
                break;
        }
        return false;
    }

    /**
     * Every event goes out with the fixed name "UserComponent" and true as the third argument.
     */
    private void logUserEvent(String action) {
        DynamicComponentObservers.notifyObservers("UserComponent", action, true);
    }
}
