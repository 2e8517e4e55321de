/*
 * Component whose onCall does nothing with the call it receives and always returns false.
 */
package com.pelvolio.kradio.player.radiolive;

import com.pelvolio.kradio.component.Component2;
import com.pelvolio.kradio.component.RealComponentCall;

public class RadioLiveComponent implements Component2 {
    public RadioLiveComponent() {
    }

    @Override
    public boolean onCall(RealComponentCall call) {
        return false;
    }
}
