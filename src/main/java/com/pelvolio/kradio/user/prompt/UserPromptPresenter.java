/*
 * Presenter pairing UserPromptModel with a UserPromptView; it only hands the view to
 * BasePresenter.
 */
package com.pelvolio.kradio.user.prompt;

import com.pelvolio.kradio.lib.base.mvp.BasePresenter;

public class UserPromptPresenter extends BasePresenter<UserPromptModel, UserPromptView> {


    public UserPromptPresenter(UserPromptView view) {
        super(view);
    }
}
