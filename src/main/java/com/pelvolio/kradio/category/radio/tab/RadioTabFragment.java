/*
 * Tab host for radio categories. It reads subcategory_id from its arguments and passes it to a
 * RadioTabPresenter as the tab to preselect. It turns on snapping to a tab when clicked and
 * replaces the base error handling. createTabPresenter reads the field as initArgs has left it, so
 * an id not yet stored arrives as 0.
 */
package com.pelvolio.kradio.category.radio.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvolio.kradio.category.base.BaseTabFragment;
import com.pelvolio.kradio.category.base.TabContract;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.opensdk.http.error.ApiException;

public class RadioTabFragment extends BaseTabFragment {

    /**
     * 0 when the argument is absent, because getLong defaults to 0.
     */
    private long subcategoryId;

    @Override
    protected TabContract.IPresenter createPresenter() {
        return createTabPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        // Runs after super.initView, so the strip is already bound to the pager.
        mStbSubcategoryTabTitle.setSnapOnTabClick(true);
    }

    @Override
    public void initArgs() {
        super.initArgs();
        Bundle arguments = getArguments();
        if (arguments != null) {
            subcategoryId = arguments.getLong("subcategory_id");
        }
    }

    /**
     * Replaces the base handling. Code 607 shows no toast here and clears isLoaded instead. Only
     * 20193210 and 20193211 produce a toast.
     */
    @Override
    public void showError(Exception e) {
        String msg = null;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int code = apiException.getCode();
            switch (code) {
                case 20193210:
                case 20193211:
                    msg = ResUtil.getString(R.string.error_subcategory_is_null);
                    break;
                case 607:
                    isLoaded = false;
                    break;
                default:
                    break;
            }
        }
        if (msg != null) {
            ToastUtil.showAlert(getContext(), msg);
        }
    }


    protected TabContract.IPresenter createTabPresenter() {
        // The subcategory id becomes the presenter's selectedId, which is matched against each
        // returned category code.
        return new RadioTabPresenter(this, subcategoryId);
    }

    @Override protected void showAccordingToScreen(int sWidthClass) {
        super.showAccordingToScreen(sWidthClass);
        int dimen = ResUtil.getDimenPixelSize(R.dimen.subtitle_tab_title_size);
    }
}
