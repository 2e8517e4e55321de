/*
 * Applies user properties that arrive as component calls to the UserManager singleton.
 * SET_PROPERTIES updates the nickname and favicon when they are present and may trigger a local
 * login. setLivingUidToken passes its token to setNimAccount. Any other request name gets a null
 * result stored under its call id, and every path returns false.
 */
package com.pelvolio.kradio.user.action;

import com.pelvolio.kradio.component.ActionProcessor;
import com.pelvolio.kradio.component.ActionResult;
import com.pelvolio.kradio.component.ComponentContext;
import com.pelvolio.kradio.component.RealComponentCall;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.user.UserManager;

@SharedConst
public class UserPropertiesAction implements ActionProcessor {

    @Override
    public String actionName() {
        return null;
    }

    @Override
    public boolean onAction(RealComponentCall call) {
        String callName = call.getRequestName();
        if ("SET_PROPERTIES".equals(callName)) {
            UserManager userManager = UserManager.getInstance();
            String userNickName = (String) (call.getParam("userNickName"));
            String userFavicon = (String) (call.getParam("userFavicon"));
            // Unboxing the Boolean throws NullPointerException if getParam returns null here, so
            // callers must always send localLogin with SET_PROPERTIES.
            boolean localLogin = (Boolean) (call.getParam("localLogin"));
            if (userNickName != null) {
                userManager.setNickName(userNickName);
            }
            if (userFavicon != null) {
                userManager.setFavicon(userFavicon);
            }
            if (localLogin) {
                userManager.localLogin();
            }
        } else if ("setLivingUidToken".equals(callName)) {
            String livingUidToken = (String) call.getParam("livingUidToken");
            UserManager.getInstance().setNimAccount(livingUidToken);
        } else {
            ComponentContext.putResult(call.getCallId(), ActionResult.nullResult());
        }
        return false;
    }

}
