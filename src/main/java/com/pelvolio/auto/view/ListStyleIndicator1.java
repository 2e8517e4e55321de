package com.pelvolio.auto.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.edog.car.R;
import com.pelvolio.auto.home.mine.about.TitleIndicatorAdapter;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.view.pager.ViewPager;

import java.util.List;

import skin.support.widget.SkinCompatSupportable;

/**
 * Vertical title list that drives a VerticalViewPager. setViewPager must be called first, because
 * it is the only place the adapter is created.
 */
public class ListStyleIndicator1 extends RecyclerView implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, SkinCompatSupportable {


    private TitleIndicatorAdapter adapter;

    private VerticalViewPager viewPager;

    private int selectedPosition;

    private PositionListener pageChangedListener;

    @Override
    public void applySkin(){
        // Rebinds every row so skin-dependent colours are applied again after a skin change.
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    TitleIndicatorAdapter.OnItemSelectedListener adapterListener = new TitleIndicatorAdapter.OnItemSelectedListener() {
        @Override
        public void onItemSelected(View selectedView, int current, int old) {
            // Ignored until a pager has been set. The page changes without a smooth scroll.
            if (viewPager != null) {
                adapter.notifyItemChanged(old);
                adapter.notifyItemChanged(current);
                viewPager.setCurrentItem(current, false);
            }
        }

        @Override
        public void onScrollStatus(int statu) {
            // The first visible child's height is taken as one row. Status 3 passes its negative
            // value and status 2 its positive value. Other statuses, or an empty list, do nothing.
            View visibleChild = getChildAt(0);
            if (visibleChild != null) {
                int itemHeight = visibleChild.getHeight();
                if (statu == 3) {
                    smoothScrollBy(0, -itemHeight);
                }
                if (statu == 2) {
                    smoothScrollBy(0, itemHeight);
                }
            }
        }

        @Override
        public void onRequestFocus() {
            if (viewPager != null) {
                viewPager.requestFocus();
                viewPager.requestFocusFromTouch();
            }

        }
    };



    public ListStyleIndicator1(Context context) {
        super(context);
        init();
    }

    public ListStyleIndicator1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListStyleIndicator1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        AppConfig.applyTheme(getContext(), R.color.transparent_color,null);
    }


    public void setViewPager(VerticalViewPager verticalViewPager) {
        // Throws straight away instead of failing later in the click or selection callbacks.
        if (verticalViewPager == null) {
            throw new NullPointerException("VerticalViewPager is null plz make sure to set one");
        }

        viewPager = verticalViewPager;
        // Replaces any page change listener the pager already had.
        viewPager.setOnPageChangeListener(this);

        OfflineAndHistoryLinearLayoutManager mLayoutManager = new OfflineAndHistoryLinearLayoutManager(getContext());
        setLayoutManager(mLayoutManager);

        adapter = new TitleIndicatorAdapter();
        setAdapter(adapter);

        adapter.setOnItemSelectedListener(adapterListener);
    }

    public void focusCurrentItem() {
        if (adapter != null) {
            adapter.refreshItems(adapter.getTitleCount());
            LayoutManager mLayoutManager = getLayoutManager();
            if (mLayoutManager instanceof LinearLayoutManager) {
                int firstPosition;
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mLayoutManager;
                firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                View focusChild;
                // Index example: with item 5 selected and firstPosition 3, the child at 5 − 3 = 2
                // is used. A null child is skipped.
                if (firstPosition == 0) {
                    focusChild = mLinearLayoutManager.getChildAt(0);
                } else {
                    focusChild = mLinearLayoutManager.getChildAt(selectedPosition - firstPosition);
                }

                if (focusChild != null) {
                    focusChild.requestFocus();
                    focusChild.requestFocusFromTouch();
                }
            }

        }

    }

    public void setVerticalViewPagerListener(PositionListener listener) {
        pageChangedListener = listener;
    }


    /**
     * Throws if setViewPager has not been called yet, because the adapter is still null.
     */
    public void setTitles(List<String> titleList) {
        adapter.setTitles(titleList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;

        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        if (pageChangedListener != null) {
            pageChangedListener.onPositionSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public interface PositionListener {
        void onPositionSelected(int position);
    }


}
