/*
 * Fills the five view fields of an OfflineFragment from an inflated layout by id, failing when a
 * view is missing or of the wrong type, and sets them all back to null on unbind.
 */
package com.pelvolio.auto.home.download.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;
import com.pelvolio.auto.view.LoadingView;

@SuppressWarnings("unchecked")
public class OfflineFragment_ViewBinding<T extends OfflineFragment> implements Unbinder {
    protected T target;

    public OfflineFragment_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup passes its field name, so a missing or wrongly typed view reports which
        // field failed.
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.offline_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.offline_radio_listview, "field 'mListView'", ListView.class);
        target.mDownloadedTotalFileSizeTv = Utils.findRequiredViewAsType(source, R.id.downloaded_file_total_file_size_tv, "field 'mDownloadedTotalFileSizeTv'", TextView.class);
        target.mDownloadingFileCountsLayout = Utils.findRequiredViewAsType(source, R.id.downloading_file_counts_layout, "field 'mDownloadingFileCountsLayout'", RelativeLayout.class);
        target.mDownloadingFileCountsTv = Utils.findRequiredViewAsType(source, R.id.downloading_file_counts_tv, "field 'mDownloadingFileCountsTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadingView = null;
        target.mListView = null;
        target.mDownloadedTotalFileSizeTv = null;
        target.mDownloadingFileCountsLayout = null;
        target.mDownloadingFileCountsTv = null;

        this.target = null;
    }
}
