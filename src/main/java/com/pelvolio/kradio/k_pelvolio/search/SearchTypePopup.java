/*
 * Shows a popup grid of search types from which the user picks one. init inflates the content
 * view, sets up a grid RecyclerView with a spacing decoration and a single-selection adapter, and
 * sizes the window for the current orientation. showTypes hides the loading view and any error
 * panel, then hands the list to the adapter. showNetworkError lazily inflates an error panel. A
 * click moves the selection, reports the item through the listener from setOnTypeSelectedListener,
 * and dismisses. updateLayoutForScreen is public so it can be run again when orientation or
 * multi-window state changes.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.utils.MultiWindowUtils;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;

import java.util.List;

/**
 * 搜索弹窗
 */

public class SearchTypePopup extends PopupWindow {

    private RecyclerView typeRecyclerView;
    private SearchTypeListener listener;
    private View contentView;
    private SearchTypeAdapter adapter;
    /**
     * Stays null until showNetworkError first inflates the stub, so showTypes checks it before
     * hiding it.
     */
    RelativeLayout networkErrorView;
    private LinearLayout loadingView;
    private ViewStub networkErrorStub;
    /**
     * Kept as a field so updateLayoutForScreen can change its span count without creating a new
     * manager.
     */
    private GridLayoutManager gridLayoutManager;

    public SearchTypePopup(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // View.setElevation only exists from API 21, so older devices get no shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(16);
        }

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

        contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_search_type, null);

        setBackgroundDrawable(ResUtil.getDrawable2(R.drawable.bg_item_corner));
        setContentView(contentView);
        // Outside touches reach the popup and, with a background drawable set, dismiss it;
        // focusable lets it take key and back events.
        setOutsideTouchable(true);
        setFocusable(true);

        loadingView = contentView.findViewById(R.id.search_type_loading);
        typeRecyclerView = contentView.findViewById(R.id.rv_search_type);
        networkErrorStub = contentView.findViewById(R.id.vs_search_type_network_error);

        // The four columns here are provisional; updateLayoutForScreen at the end of init sets the
        // real span count and spacing.
        gridLayoutManager = new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false);
        typeRecyclerView.setLayoutManager(gridLayoutManager);

        typeRecyclerView.addItemDecoration(
                new GridDividerItemDecoration(
                        ResUtil.getDimenPixelSize(R.dimen.x30),
                        ResUtil.getDimenPixelSize(R.dimen.y30)));

        adapter = new SearchTypeAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchType>() {

            @Override
            public void onItemClick(View view, int layoutId, SearchType item, int position) {
                // Single-selection walk. Example: items [A*, B, C] with C clicked (position 2): A
                // is deselected, C is selected, both rows are redrawn, and the listener gets C.
                // Clicking A (position 0, already selected) only dismisses, with no callback.
                List<SearchType> itemLists = adapter.getDataList();
                for (int i = 0; i < itemLists.size(); i++) {
                    SearchType type = itemLists.get(i);
                    if (i == position && type.isSelected()) {
                        dismiss();
                        return;
                    }
                    if (type.isSelected()) {
                        type.setSelected(false);
                        adapter.notifyItemChanged(i);
                    }
                    if (i == position) {
                        type.setSelected(true);
                        adapter.notifyItemChanged(i);
                    }
                }
                // The listener must be set before any click, since it is called without a null
                // check.
                listener.onTypeSelected(item);
                dismiss();
            }
        });
        typeRecyclerView.setAdapter(adapter);

        int orientation = ResUtil.getOrientation();
        updateLayoutForScreen(orientation);
    }

    public void showTypes(List<SearchType> searchTypes) {
        ViewUtils.setVisibilityIfChanged(loadingView, View.GONE);
        if (networkErrorView != null) {
            ViewUtils.setVisibilityIfChanged(networkErrorView, View.GONE);
        }
        // The adapter is read back from the RecyclerView; this is the same instance created in
        // init.
        SearchTypeAdapter adapter = (SearchTypeAdapter) typeRecyclerView.getAdapter();
        adapter.setDataList(searchTypes);
    }

    public void setOnTypeSelectedListener(SearchTypeListener listener) {
        this.listener = listener;
    }

    public interface SearchTypeListener {
        void onTypeSelected(SearchType type);
    }

    public void updateLayoutForScreen(int orientation) {

        // Multi-window is treated like portrait, so a landscape split screen gets the narrow
        // two-column size.
        if (orientation == Configuration.ORIENTATION_PORTRAIT || MultiWindowUtils.isInMultiWindowMode2()) {
            setWidth(ResUtil.getDimenPixelSize(R.dimen.x424));
            setHeight(ResUtil.getDimenPixelSize(R.dimen.y517));
            gridLayoutManager.setSpanCount(2);
            setDecorationSpacing(ResUtil.getDimenPixelSize(R.dimen.x20),
                    ResUtil.getDimenPixelSize(R.dimen.y26));
            typeRecyclerView.setLayoutManager(gridLayoutManager);
        } else {
            setWidth(ResUtil.getDimenPixelSize(R.dimen.x905));
            setHeight(ResUtil.getDimenPixelSize(R.dimen.y293));
            gridLayoutManager.setSpanCount(4);
            setDecorationSpacing(ResUtil.getDimenPixelSize(R.dimen.x30),
                    ResUtil.getDimenPixelSize(R.dimen.y30));
            typeRecyclerView.setLayoutManager(gridLayoutManager);
        }

        // The top margin is the same in both branches and is applied before the adapter and
        // manager are reattached below.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) typeRecyclerView.getLayoutParams();
        layoutParams.topMargin = ResUtil.getDimenPixelSize(R.dimen.search_type_spinner_recycleview_top);
        // 清空回收池并重新设置布局管理器和适配器
        if (typeRecyclerView != null) {
            RecyclerView.Adapter adapter = typeRecyclerView.getAdapter();
            RecyclerView.LayoutManager layoutManager = typeRecyclerView.getLayoutManager();
            // Detaching the adapter and manager and emptying the recycled pool makes every item
            // view be created and measured again for the new column count, instead of reusing
            // views laid out for the old one.
            typeRecyclerView.setAdapter(null);
            typeRecyclerView.setLayoutManager(null);
            typeRecyclerView.getRecycledViewPool().clear();
            typeRecyclerView.setLayoutManager(layoutManager);
            typeRecyclerView.setAdapter(adapter);
        }
    }

    private void setDecorationSpacing(int h, int v) {
        // The only decoration added, in init, is the GridDividerItemDecoration, so index 0 is
        // where it is expected.
        RecyclerView.ItemDecoration itemDecorationAt = typeRecyclerView.
                getItemDecorationAt(0);
        if (itemDecorationAt != null &&
                itemDecorationAt instanceof GridDividerItemDecoration) {
            GridDividerItemDecoration dividerItemDecoration = (GridDividerItemDecoration) itemDecorationAt;
            dividerItemDecoration.setHorizontalSpacing(h);
            dividerItemDecoration.setVerticalSpacing(v);
        }
    }

    public void showNetworkError(String tips) {
        // The stub can be inflated only once, so the text is set only on the first call; later
        // calls just make the existing panel visible and keep the first text.
        if (networkErrorView == null) {
            networkErrorView = (RelativeLayout) networkErrorStub.inflate();
            TextView tv = networkErrorView.findViewById(R.id.tv_network_nosign);
            tv.setText(tips);
        }
        ViewUtils.setVisibilityIfChanged(networkErrorView, View.VISIBLE);
    }
}
