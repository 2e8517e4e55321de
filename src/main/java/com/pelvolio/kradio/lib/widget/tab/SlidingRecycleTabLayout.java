/*
 * A horizontal tab strip built on RecyclerView: setTabs hands a list of Tab items to the inner
 * TabAdapter, and each row's TabLayoutViewHolder styles its title from that Tab's select flag.
 * Selection is held twice, in mCurrentTab here and in the adapter's currentPosition.
 * scrollToCurrentTab keeps the two in step by marking the tab selected, rebinding every row and
 * smooth-scrolling to it. Row clicks and setCurrentTab/setCurrentTabForce all go through that
 * path, but only clicks notify the OnTabSelectListener. Text sizes, colors and the indicator are
 * fields read at bind time, so a change only shows once rows are rebound.
 */
package com.pelvolio.kradio.lib.widget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.utils.ResUtil;

import java.util.List;

public class SlidingRecycleTabLayout extends RecyclerView {

    /**
     * Created in init and never replaced; it owns the Tab list and the select flags that the view
     * holders read.
     */
    protected TabAdapter mTabAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    protected Drawable mIndicatorDrawable;
    protected int mIndicatorId;

    /**
     * -1 means no tab is selected yet, so the first click on any tab, tab 0 included, counts as a
     * new selection and not a reselect.
     */
    private int mCurrentTab = -1;
    private float mTextSize;
    private float mTextSelectedSize;
    /**
     * 0 means leave the TextView's color as it is, because setupData only applies a non-zero
     * value.
     */
    private int mTextColor = 0;
    protected int mTextSelectorColor = 0;
    /**
     * 1 makes the selected tab bold.
     */
    protected int mTextBold = 0;
    /**
     * Cached by setTabs, so getTabCount reports the size of the last list passed there, not later
     * adapter changes.
     */
    private int mTabCount;
    private OnTabSelectListener mListener;

    public SlidingRecycleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingRecycleTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before init, so the indicator drawable is in place before the adapter
     * can bind any row.
     */
    public SlidingRecycleTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
        init();
    }

    /**
     * Only the indicator resource id and its drawable are read. The id is 0 when attrs is null or
     * the attribute is absent.
     */
    protected void obtainAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingRecycleTabLayout);
            mIndicatorId = ta.getResourceId(R.styleable.SlidingRecycleTabLayout_tl_indicator_drawable,
                    0);
            mIndicatorDrawable = ta.getDrawable(R.styleable.SlidingRecycleTabLayout_tl_indicator_drawable);
            // The TypedArray is returned to the system pool here and must not be read afterwards.
            ta.recycle();
        }
    }

    private void init() {
        mTabAdapter = new TabAdapter();
        // position is the clicked row's adapter position, which is also the Tab's index in the
        // list.
        mTabAdapter.setOnItemClickListener((holder, model, data, position) -> {

            // mCurrentTab is updated before the listener runs, so getCurrentPosition inside
            // onTabSelect already returns the new index. The select flags are only moved
            // afterwards, by scrollToCurrentTab.
            if (mCurrentTab != position) {
                mCurrentTab = position;
                if (mListener != null) {
                    mListener.onTabSelect(mCurrentTab);
                }
                scrollToCurrentTab();
            } else {
                // Clicking the already selected tab only reports a reselect; no rebind or scroll
                // happens.
                if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });

        setAdapter(mTabAdapter);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false);
        setLayoutManager(mLinearLayoutManager);
        addItemDecoration(new TabItemDecoration(ResUtil.getDimenPixelSize(R.dimen.x40)));
        // Default sizes are in pixels because setupData applies them with COMPLEX_UNIT_PX;
        // setTextSize and setTextSelectedSize callers must pass pixels too.
        mTextSize = ResUtil.getDimenPixelSize(R.dimen.text_size4);
        mTextSelectedSize= ResUtil.getDimenPixelSize(R.dimen.text_size15);
    }

    private void scrollToCurrentTab() {
        // With no tabs the new index stays stored in mCurrentTab, but nothing is marked or
        // scrolled, and setTabs does not apply it later by itself.
        if (mTabAdapter.getItemCount() <= 0) {
            return;
        }

        mTabAdapter.setSelected(mCurrentTab);
        smoothScrollToPosition(mCurrentTab);
    }

    /**
     * Neither mCurrentTab nor the adapter's currentPosition is reset. To mark a tab in the new
     * list, use setCurrentTabForce, since setCurrentTab skips an index equal to the stored one.
     */
    public void setTabs(List<Tab> tabs) {
        mTabAdapter.setDataList(tabs);
        this.mTabCount = mTabAdapter.getItemCount();
    }

    /**
     * Always re-marks the tab and scrolls, even for an unchanged index. Unlike a click, it never
     * calls the OnTabSelectListener.
     */
    public void setCurrentTabForce(int currentTab) {
        mCurrentTab = currentTab;
        scrollToCurrentTab();
    }

    /**
     * Example: with tab 3 current, setCurrentTab(3) does nothing, while setCurrentTab(4) re-marks
     * and scrolls.
     */
    public void setCurrentTab(int currentTab) {
        if (currentTab != mCurrentTab) {
            setCurrentTabForce(currentTab);
        }
    }

    public Tab getCurrentTab(){
        return mTabAdapter.getItemData(mCurrentTab);
    }

    public int getCurrentPosition() {
        return mCurrentTab;
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
        mTabAdapter.notifyDataSetChanged();
    }

    /**
     * Only stored; the new size appears when rows are next rebound, for example through
     * setCurrentTab or notifyDataSetChanged.
     */
    public void setTextSelectedSize(float textSize) {
        mTextSelectedSize = textSize;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Like setTextSelectedSize, this waits for the next rebind to take effect.
     */
    public void setTextColor(@ColorInt int textColor){
        this.mTextColor = textColor;
    }

    public int getTabCount(){
        return mTabCount;
    }

    /**
     * Makes the layout manager recycle its child views into the pool when this RecyclerView is
     * detached from the window.
     */
    public void release(){
        mLinearLayoutManager.setRecycleChildrenOnDetach(true);
    }

    public Tab getTab(int position){
       return mTabAdapter.getItemData(position);
    }

    /**
     * Example: with 10 tabs, this is true only when item 9 is fully on screen. With no tabs both
     * sides are -1 (RecyclerView.NO_POSITION), so it returns true.
     */
    public boolean isLastItem(){
        return mLinearLayoutManager.findLastCompletelyVisibleItemPosition() == mTabAdapter.getItemCount() -1;
    }

    public void notifyDataSetChanged() {
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Non-static, so each bind reads the enclosing layout's current size, color, bold and
     * indicator fields.
     */
    class TabLayoutViewHolder extends BaseViewHolder<Tab> {
        @BindView(R.id.tv_tab_title)
        TextView mTvTabTitle;

        public TabLayoutViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setupData(Tab item, int position) {
            mTvTabTitle.setText(item.title);
            mTvTabTitle.setSelected(item.select);
            // The fake-bold flag lives on the reused TextView's Paint, so it is reset on every
            // bind rather than only set for the selected row.
            mTvTabTitle.getPaint().setFakeBoldText(mTextBold == 1 && item.select);
            if (item.select) {
                mTvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSelectedSize);
                // When mTextSelectorColor is 0 the selected row keeps whatever color the TextView
                // already had, including one left by an earlier unselected bind.
                if (mTextSelectorColor != 0) {
                    mTvTabTitle.setTextColor(mTextSelectorColor);
                }
                // The indicator is drawn under the selected title as a bottom compound drawable;
                // when no drawable attribute was given it is null and nothing shows.
                mTvTabTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, mIndicatorDrawable);
            } else {
                if (mTextColor != 0) {
                    mTvTabTitle.setTextColor(mTextColor);
                }
                // Both branches set the size and the bottom drawable, so a recycled row never
                // keeps the other state's size or indicator.
                mTvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                mTvTabTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    class TabAdapter extends BaseRecyclerAdapter<Tab> {

        /**
         * Index of the Tab whose select flag this adapter last set; it starts at -1.
         */
        private int currentPosition = -1;

        @Override
        protected BaseViewHolder<Tab> getViewHolder(ViewGroup parent, int viewType) {
            return new TabLayoutViewHolder(inflate(parent, R.layout.item_sliding_tab, viewType));
        }

        /**
         * Example: currentPosition 2, position 5 → tab 2 gets select = false, tab 5 gets select =
         * true, currentPosition becomes 5, and every row is rebound. Either step is skipped when
         * getItemData yields null for that index.
         */
        public void setSelected(int position) {
            Tab tab = getItemData(currentPosition);
            if (tab != null) {
                tab.select = false;
            }
            tab = getItemData(position);
            if (tab != null) {
                tab.select = true;
            }
            currentPosition = position;
            notifyDataSetChanged();
        }

    }
}
