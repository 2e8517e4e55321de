/*
 * Binds a GridView and a LoadingView from a root view onto a FilterFragment, and unbind releases
 * both once.
 */
package com.pelvolio.auto.fragment.programlibrary;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;
import com.pelvolio.auto.view.LoadingView;

public class FilterFragment_ViewBinding implements Unbinder {
    private FilterFragment target;

    public FilterFragment_ViewBinding(FilterFragment target, View source) {
        this.target = target;

        // If either id is missing or holds a view of another type, the lookup throws, and the
        // fragment is left partly bound.
        target.mFilerGridView = Utils.findRequiredViewAsType(source, R.id.filer_gridview, "field 'mFilerGridView'", GridView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        FilterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so a repeated unbind hits the null check above.
        this.target = null;
        target.mFilerGridView = null;
        target.loadingView = null;
    }
}
