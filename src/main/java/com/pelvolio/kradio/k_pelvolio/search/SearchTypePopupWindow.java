/*
 * Shows search types as a selectable grid inside a focusable popup that closes when touched
 * outside. The layout starts with a loading view. setData hides the loading view and any error
 * view and passes the list to the adapter, while showNetworkError inflates and shows an error view
 * instead. A click moves the selected flag in the adapter's list to the clicked item, tells the
 * listener and dismisses the popup. adjustForScreen sets the popup size, column count and item
 * spacing, once during construction and again whenever a caller passes a screen type.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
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

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.utils.ResourceUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;

import java.util.List;

/**
 * 搜索类型列表弹窗
 */
public class SearchTypePopupWindow extends PopupWindow {
    private View contentView;
    /**
     * Stays null until showNetworkError first inflates the stub, which is why setData checks it
     * before hiding it.
     */
    RelativeLayout networkErrorLayout;
    private RecyclerView typeRecyclerView;
    private GridLayoutManager layoutManager;
    private LinearLayout loadingLayout;
    private SearchTypeAdapter adapter;
    private OnTypeSelectListener listener;
    private ViewStub networkErrorStub;

    public interface OnTypeSelectListener {
        void onTypeSelected(SearchType searchTypeBean);
    }

    public SearchTypePopupWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(16f);
        }
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_search_type, null);
        setContentView(contentView);

        setOutsideTouchable(true);
        setFocusable(true);

        loadingLayout = (LinearLayout) contentView.findViewById(R.id.search_type_loading);
        typeRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_search_type);
        networkErrorStub = (ViewStub) contentView.findViewById(R.id.vs_search_type_network_error);

        layoutManager = new GridLayoutManager(context,3, GridLayoutManager.VERTICAL, false);
        typeRecyclerView.setLayoutManager(layoutManager);
        // Added first so it sits at index 0, where setDecorationSpacing looks for it.
        typeRecyclerView.addItemDecoration(new GridDividerItemDecoration(
                ResourceUtils.getDimen(R.dimen.x44),ResourceUtils.getDimen(R.dimen.y44)));
        adapter = new SearchTypeAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchType>() {
            @Override
            public void onItemClick(View view, int type, SearchType searchType,
                                    int position) {
                // Clears every other selected item and marks the clicked one, notifying each row
                // that changes; e.g. with item 0 selected and position 2 clicked, item 0 is
                // cleared and item 2 is set.
                List<SearchType> searchTypeList = adapter.getDataList();
                for (int i = 0; i < searchTypeList.size(); i++) {
                    SearchType itemSearchType = searchTypeList.get(i);
                    // Clicking the item that is already selected just closes the popup without
                    // calling the listener.
                    if (i == position && itemSearchType.isSelected()) {
                        dismiss();
                        return;
                    }
                    if (itemSearchType.isSelected()) {
                        itemSearchType.setSelected(false);
                        adapter.notifyItemChanged(i);
                    }

                    if (i == position) {
                        itemSearchType.setSelected(true);
                        adapter.notifyItemChanged(i);
                    }
                }
                // The listener has no null check, so setOnTypeSelectListener must be called before
                // any item can be clicked.
                listener.onTypeSelected(searchType);
                dismiss();
            }
        });
        typeRecyclerView.setAdapter(adapter);
        // Applies the size, column count and spacing for the current orientation value at
        // construction.
        adjustForScreen(ResourceUtils.getScreenOrientation());
    }

    public void setData(List<SearchType> data) {
        // Loading and any already inflated error view are hidden before the list is handed to the
        // adapter.
        ViewUtils.setVisibilityIfChanged(loadingLayout, View.GONE);
        if(networkErrorLayout != null){
            ViewUtils.setVisibilityIfChanged(networkErrorLayout,View.GONE);
        }
        ((SearchTypeAdapter) typeRecyclerView.getAdapter()).setDataList(data);
    }

    /**
     * 设置事件监听器
     */
    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 根据屏幕类型调整popupWindow的宽高和typeRecyclerView的列数和间距
     */
    public void adjustForScreen(int screenType) {
        // A screen type of 1 gives a narrower popup with two columns and tighter spacing; any
        // other value gives the wide three-column layout with the same height.
        if (screenType == 1) {
            setWidth(ResourceUtils.getDimen(R.dimen.x386));
            setHeight(ResourceUtils.getDimen(R.dimen.y412));
            layoutManager.setSpanCount(2);
            setDecorationSpacing(ResourceUtils.getDimen(R.dimen.x20), ResourceUtils.getDimen(R.dimen.y26));
            typeRecyclerView.setLayoutManager(layoutManager);
        } else {
            setWidth(ResourceUtils.getDimen(R.dimen.x843));
            setHeight(ResourceUtils.getDimen(R.dimen.y412));
            layoutManager.setSpanCount(3);
            setDecorationSpacing(ResourceUtils.getDimen(R.dimen.x44), ResourceUtils.getDimen(R.dimen.y44));
            typeRecyclerView.setLayoutManager(layoutManager);
        }
        ((ViewGroup.MarginLayoutParams) typeRecyclerView.getLayoutParams()).topMargin = ResourceUtils.getDimen(R.dimen.search_type_spinner_recycleview_top);
        // 保存当前的adapter和layoutManager
        if (typeRecyclerView!= null){
            // Detaching and reattaching the same adapter and layout manager, with the recycled
            // view pool cleared, makes the grid rebuild its item views so the new span count and
            // spacing take effect.
            RecyclerView.Adapter currentAdapter = typeRecyclerView.getAdapter();
            RecyclerView.LayoutManager lm = typeRecyclerView.getLayoutManager();
            // 清空设置
            typeRecyclerView.setAdapter(null);
            typeRecyclerView.setLayoutManager(null);
            typeRecyclerView.getRecycledViewPool().clear();
            // 重新设置回去
            typeRecyclerView.setLayoutManager(lm);
            typeRecyclerView.setAdapter(currentAdapter);
        }
    }

    private void setDecorationSpacing(int horizontalSpacing, int verticalSpacing) {
        // Only the decoration at index 0 is updated, and only if it is a
        // GridDividerItemDecoration; other decorations are left as they are.
        RecyclerView.ItemDecoration itemDecoration = typeRecyclerView.getItemDecorationAt(0);
        if (itemDecoration != null && itemDecoration instanceof GridDividerItemDecoration) {
            GridDividerItemDecoration gridItemDecoration = (GridDividerItemDecoration) itemDecoration;
            gridItemDecoration.setHorizontalSpacing(horizontalSpacing);
            gridItemDecoration.setVerticalSpacing(verticalSpacing);
        }
    }

    /**
     * 显示网络错误信息
     */
    public void showNetworkError(String tip) {
        // The tip text is set only when the stub is first inflated; later calls show the existing
        // layout with its earlier text.
        if (null == networkErrorLayout) {
            networkErrorLayout = (RelativeLayout) networkErrorStub.inflate();
            TextView textView = (TextView) networkErrorLayout.findViewById(R.id.tv_network_nosign);
            textView.setText(tip);
        }
        ViewUtils.setVisibilityIfChanged(networkErrorLayout, View.VISIBLE);
    }
}
