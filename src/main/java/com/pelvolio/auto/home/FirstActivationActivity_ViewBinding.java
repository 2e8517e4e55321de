/*
 * Wires FirstActivationActivity's gender radio buttons, program list and activate button to views
 * found in the source hierarchy, and routes activate clicks to onViewClicked. The constructor must
 * run before the activity touches those fields, and unbind may run once afterwards to drop every
 * reference and the click listener.
 */
package com.pelvolio.auto.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edog.car.R;

public class FirstActivationActivity_ViewBinding implements Unbinder {
    private FirstActivationActivity target;

    private View clickView;

    public FirstActivationActivity_ViewBinding(FirstActivationActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception quoting the field name when the id is absent or has
        // the wrong type.
        target.mRbActivationMan = Utils.findRequiredViewAsType(source, R.id.rb_activation_man, "field 'mRbActivationMan'", RadioButton.class);
        target.mRbActivationWoman = Utils.findRequiredViewAsType(source, R.id.rb_activation_woman, "field 'mRbActivationWoman'", RadioButton.class);
        target.mRgActivationGender = Utils.findRequiredViewAsType(source, R.id.rg_activation_gender, "field 'mRgActivationGender'", RadioGroup.class);
        target.mRvActivationProgram = Utils.findRequiredViewAsType(source, R.id.rv_activation_program, "field 'mRvActivationProgram'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click binding, so its error text names both.
        view = Utils.findRequiredView(source, R.id.tv_activation_activate, "field 'mTvActivationActivate' and method 'onViewClicked'");
        target.mTvActivationActivate = Utils.castView(view, R.id.tv_activation_activate, "field 'mTvActivationActivate'", TextView.class);
        // Kept so unbind can detach the listener after the target fields are cleared.
        clickView = view;
        // The debouncing listener drops a rapid repeat click instead of calling onViewClicked
        // twice.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FirstActivationActivity target = this.target;
        // A second unbind is rejected rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRbActivationMan = null;
        target.mRbActivationWoman = null;
        target.mRgActivationGender = null;
        target.mRvActivationProgram = null;
        target.mTvActivationActivate = null;

        // Removing the listener stops the anonymous class from holding the old target through this
        // binding.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
