/*
 * Applies user properties pushed from outside. "SET_PROPERTIES" updates the nickname and avatar
 * and may trigger a local login. "setLivingUidToken" stores the given token as the NIM account.
 * Any other action registers the session with empty params. onAction returns false in every case.
 */
package com.pelvolio.kradio.user.action;

import com.pelvolio.kradio.component.Action;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.ActionParams;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.user.UserManager;

/**
 * 用户属性相关的功能
 */

@SharedConst
public class UserPropertiesHandler implements Action {

    @Override
    public String actionName() {
        // Returns null rather than a name; onAction picks its branch from the event's action name.
        return null;
    }

    @Override
    public boolean onAction(ComponentEvent event) {
        String action = event.getActionName();
        if ("SET_PROPERTIES".equals(action)) {
            UserManager um = UserManager.getInstance();
            // 外部传入昵称和头像等
            String nickName = (String) event.getParam("userNickName");
            String avatar = (String) event.getParam("userFavicon");
            // The value is unboxed, so a null "localLogin" parameter throws NullPointerException
            // and a non-Boolean one throws ClassCastException.
            boolean localLogin = (boolean) event.getParam("localLogin");

            // A null nickname or avatar skips its setter, so UserManager keeps whatever it had.
            if (nickName != null) {
                um.setNickName(nickName);
            }
            if (avatar != null) {
                um.setFavicon(avatar);
            }

            if (localLogin) {
                um.localLogin();
            }
        } else if ("setLivingUidToken".equals(action)) {
            // The token is passed through unchecked, null included.
            String nimAccountStr = (String) event.getParam("livingUidToken");
            UserManager.getInstance().setNimAccount(nimAccountStr);
        } else {
            ComponentSession.registerListener(event.getSessionId(), ActionParams.create());
        }
        return false;
    }


}
