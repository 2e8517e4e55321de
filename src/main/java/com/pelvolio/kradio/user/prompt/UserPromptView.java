/*
 * View contract for the user prompt screen, adding no methods to ViewContract.
 */
package com.pelvolio.kradio.user.prompt;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;

public interface UserPromptView extends ViewContract {
}
