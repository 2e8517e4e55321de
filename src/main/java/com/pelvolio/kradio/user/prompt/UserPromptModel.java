/*
 * Model for the user prompt screen; destroy has an empty body, so teardown does nothing.
 */
package com.pelvolio.kradio.user.prompt;

import com.pelvolio.kradio.lib.base.mvp.BaseModel;

public class UserPromptModel extends BaseModel {
    @Override
    public void destroy() {

    }
}
