package com.pelvolio.kradio.skin;

import com.pelvolio.kradio.component.Component2;
import com.pelvolio.kradio.component.RealComponentCall;

public class SkinComponent implements Component2 {

    /**
     * 在这里处理各种组件间的通信.
     *
     * @param call 组件间要传递的数据.
     * @return 若返回true, 则表明已成功处理该call, 否则返回false
     */
    @Override
    public boolean onCall(RealComponentCall call) {
        // Always false, so every call is reported as not handled by this component.
        return false;
    }
}
