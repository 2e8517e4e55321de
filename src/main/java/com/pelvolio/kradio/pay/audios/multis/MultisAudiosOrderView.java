/*
 * Callbacks a screen implements to show a page of audios or a loading state, to show an error with
 * an inPage flag, and to clear that error.
 */
package com.pelvolio.kradio.pay.audios.multis;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import java.util.List;

public interface MultisAudiosOrderView extends BaseView{

    public void showAudios(BasePageResult<List<AudioDetails>> result);

    public void  showError(String errorMsg,boolean inPage);

    public void showLoading();

    public void clearError();

}
