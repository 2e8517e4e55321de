/*
 * Shows a tab fragment for the chosen category, creating it on the first selectCategory call and
 * reusing it afterwards.
 */
package com.pelvolio.kradio.category.radio;

import android.support.v4.app.Fragment;

import com.pelvolio.kradio.category.CategoryFragmentFactory;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;

public class RadioDispatchPresenter
        extends BasePresenter<RadioDispatchModel, RadioDispatchContract.RadioDispatchView>
        implements RadioDispatchContract.IPresenter {

    private Fragment fragment;

    public RadioDispatchPresenter(RadioDispatchContract.RadioDispatchView view) {
        super(view);
    }

    @Override
    public void selectCategory(long categoryId) {
        // Later calls ignore categoryId, so the fragment stays bound to the first id.
        if (fragment == null) {
            fragment = CategoryFragmentFactory.createTabFragment(categoryId, 0);
        }
        view.showFragment(fragment);
    }
}
