/*
 * Answers every component call at once with a parameter set holding result=true, registered under
 * the caller's call id, and reports the call as handled.
 */
package com.pelvolio.kradio.subscribe;

import com.pelvolio.kradio.component.ActionParams;
import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.IComponent;

public class MsgComponent implements IComponent {

    @Override
    public boolean onCall(ComponentEvent caller) {
        //模拟回调，注册接口成功返回数据
        ActionParams params = new ActionParams();
        params.addData("result",true);
        ComponentSession.registerListener(caller.getCallId(), params);
        return true;
    }
}
