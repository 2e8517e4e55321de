/*
 * Answers user-related requests routed through the component framework. Actions that change or
 * observe user state go to handler objects registered in initProcessors. onCall resolves the
 * read-only actions itself from the UserManager singleton and registers each value with
 * ComponentSession under the event's call id. Every event, resolved or not, is then passed on to
 * the base class.
 */
package com.pelvolio.kradio.user;

import android.text.TextUtils;

import com.pelvolio.kradio.component.ActionParams;
import com.pelvolio.kradio.component.BaseComponent;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.user.action.UserObserverHandler;
import com.pelvolio.kradio.user.action.UserPropertiesHandler;

public class UserComponent extends BaseComponent {

    /**
     * Action names that onCall answers itself. Callers must use these exact strings.
     */
    private static final String GET_LIVING_UID_TOKEN = "getLivingUidToken";
    private static final String IS_USER_BOUND = "isUserBound";
    private static final String GET_USER_ID = "getUserId";
    private static final String GET_OPEN_ID = "getOpenId";
    private static final String GET_USER_NICKNAME = "getUserNickName";
    private static final String GET_USER_FAVICON = "getUserFavicon";
    private static final String GET_TOKEN = "getToken";

    @Override
    protected void initProcessors() {
        // One observer handler serves both observer actions, and one properties handler serves
        // both setter actions.
        UserObserverHandler userObserverHandler = new UserObserverHandler(this);
        addProcessor("addObserver", userObserverHandler);
        addProcessor("removeObserver", userObserverHandler);

        UserPropertiesHandler userPropertiesHandler = new UserPropertiesHandler();
        addProcessor("SET_PROPERTIES", userPropertiesHandler);
        addProcessor("setLivingUidToken", userPropertiesHandler);
    }

    @Override
    public boolean onCall(ComponentEvent event) {
        String action = event.getActionName();
        Object state = null;
        switch (action) {
            case IS_USER_BOUND:
                state = UserManager.getInstance().isUserBound();
                break;
            case GET_OPEN_ID:
                state = UserManager.getInstance().getOpenId();
                break;
            case GET_USER_ID:
                state = UserManager.getInstance().getUserId();
                break;
            case GET_USER_FAVICON:
                state = UserManager.getInstance().getFavicon();
                break;
            case GET_LIVING_UID_TOKEN:
                state = UserManager.getInstance().getNimAccount();
                break;
            case GET_USER_NICKNAME:
                state = UserManager.getInstance().getNickName();
                break;
            case GET_TOKEN:
                state = UserManager.getInstance().getAccessToken();
                break;
            default:
                // An unknown action has its name cleared, so no listener is registered for it. The
                // event still goes to super.onCall below.
                action = null;
                break;
        }
        // A known action is registered even when its state is null, for example when there is no
        // open id. For isUserBound the state is a Boolean.
        if (!TextUtils.isEmpty(action)) {
            ComponentSession.registerListener(event.getCallId(),
                    ActionParams.create(action, state));
        }
        return super.onCall(event);
    }
}
