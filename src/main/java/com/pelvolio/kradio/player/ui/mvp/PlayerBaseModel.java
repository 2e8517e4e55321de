/*
 * Empty model for player presenters; destroy has nothing to release.
 */
package com.pelvolio.kradio.player.ui.mvp;

import com.pelvolio.kradio.lib.base.mvp.BaseModel;

public class PlayerBaseModel extends BaseModel {

    PlayerBaseModel() {
    }

    @Override
    public void destroy() {

    }

}
