/*
 * Declares the two sides of the radio dispatch screen: a presenter that takes a category id and a
 * view that can display a fragment.
 */
package com.pelvolio.kradio.category.radio;

import android.support.v4.app.Fragment;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;

public class RadioDispatchContract {

    public interface RadioDispatchView extends ViewContract {

        void showFragment(Fragment fragment);
    }

    public interface IPresenter extends com.pelvolio.kradio.lib.base.mvp.IPresenter {

        void selectCategory(long id);
    }
}
