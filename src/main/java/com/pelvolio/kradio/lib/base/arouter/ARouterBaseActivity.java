/*
 * Fragmentation SupportActivity base whose isPopActivity answers false unless overridden;
 * ARouterBaseFragment.removeFrag consults it.
 */
package com.pelvolio.kradio.lib.base.arouter;

import com.pelvolio.kradio.lib.base.mvp.IPresenter;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class ARouterBaseActivity<P extends IPresenter> extends SupportActivity {



    public boolean isPopActivity() {
        return false;
    }
}
