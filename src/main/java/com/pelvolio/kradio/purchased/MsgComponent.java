/*
 * Answers every component call by registering an ActionParams with result set to true under the
 * event's call id, and always reports the call as handled.
 */
package com.pelvolio.kradio.purchased;

import com.pelvolio.kradio.component.ActionParams;
import com.pelvolio.kradio.component.Component;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;

public class MsgComponent implements Component {
    @Override
    public boolean onCall(ComponentEvent event) {
        ActionParams actionParams = new ActionParams();
        actionParams.put("result", true);
        ComponentSession.registerListener(event.getCallId(), actionParams);
        return true;
    }
}
