/*
 * Registers the login-check action as this component's only processor.
 */
package com.pelvolio.kradio.mine;

import com.pelvolio.kradio.component.BaseComponent;

public class MineComponent extends BaseComponent {

    @Override
    protected void initProcessors() {
        addProcessor(new ShowLoginIfNotLoginAction());
    }
}
