/*
 * Lazily loaded host screen that reads a category id from its arguments, passes it to a
 * RadioDispatchPresenter, and swaps any fragment it is handed into the radio_content container.
 */
package com.pelvolio.kradio.category.radio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseLazyFragment;

/**
 * @Description ：电台
 */

public class RadioDispatchFragment extends BaseLazyFragment implements
        RadioDispatchContract.RadioDispatchView {



    @Override
    public void initView(View view) {
    }
    @Override
    protected IPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void showFragment(Fragment fragment){
        FragmentManager fm = getChildFragmentManager();
        // replace removes whatever fragment is already in the container, so only the latest one
        // stays; commit runs asynchronously.
        fm.beginTransaction().replace(R.id.radio_content, fragment).commit();
        fragment.setUserVisibleHint(true);
    }

    @Override
    protected void lazyLoad() {
        // Requires arguments: a null Bundle throws here, and a missing "category_id" key yields 0.
        long advideId = this.getArguments().getLong("category_id");
        ((RadioDispatchContract.IPresenter)mPresenter).selectCategory(advideId);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio;
    }

    /**
     * Subclasses can override this to supply another presenter without changing createPresenter.
     */
    protected RadioDispatchContract.IPresenter buildPresenter() {
        return new RadioDispatchPresenter(this);
    }
}
