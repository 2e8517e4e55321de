/*
 * Shows every category as a list whose rows each hold up to four equal-width text cells, and lets
 * the user pick one. initData reads the current category id and a flat category list from the
 * fragment arguments. It marks the matching bean selected and splits the list into rows of four,
 * which the inner adapter renders. Tapping a cell posts that category's index in the flat list on
 * the EventBus under "flag_from_category" and removes the fragment, while every onPause posts -1
 * under the same tag. EventBus registration in onCreateView is paired with unregistration in
 * onDestroyView, and a page event is reported whenever the page becomes visible.
 */
package com.pelvolio.auto.fragment.programlibrary;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.dao.bean.CategoryAllBean;
import com.pelvolio.auto.home.MainActivity;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.auto.util.TitleBarHelper;
import com.pelvolio.auto.view.nav.SimpleNavigationPresenter;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CategoryAllListViewFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = CategoryAllListViewFragment.class.getSimpleName();

    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.v_line_one)
    View mViewLine1;

    @BindView(R.id.v_line_two)
    View mViewLine2;

    @BindView(R.id.v_line_three)
    View mViewLine3;

    private ImageView closeButton;
    private String categoryId;


    /**
     * Flat category list in argument order; initData replaces it with the list from the arguments.
     * The adapter's row count and findPositionById both read this list, not categoryRows.
     */
    private ArrayList<CategoryAllBean> categoryData = new ArrayList<>();

    CategoryGridAdapter adapter;
    /**
     * Width in pixels given to each of the four cells in a row, set in onCreateView; for example a
     * 1280 px UI with a 200 px navigation bar gives (1280 - 200) / 4 = 270, and integer division
     * drops any remainder.
     */
    int itemWidth;
    /**
     * categoryData cut into consecutive rows of at most four beans, filled once in initData; the
     * adapter's list position indexes this list directly.
     */
    List<List<CategoryAllBean>> categoryRows = new ArrayList<>();


    TitleBarHelper titleBar;

    /**
     * Paddings applied by setItemPadding; onCreateView reads the normal and selected sets from the
     * same dimensions, so a selected cell differs only by its background.
     */
    int normalPaddingLeft = 0;
    int normalPaddingTop = 0;
    int normalPaddingRight = 0;
    int normalPaddingBottom = 0;
    int selectedPaddingLeft = 0;
    int selectedPaddingTop = 0;
    int selectedPaddingRight = 0;
    int selectedPaddingBottom = 0;

    /**
     * Reports a page event whose event type is the current categoryId, which is null until
     * initData has read the arguments.
     */
    public void reportPageEvent() {
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventCode("200005");
        commonEvent.setPageCode("200005");
        commonEvent.setEventType(categoryId);
        StatisticsManager.getInstance().reportEventToServer(commonEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only reports when the page is actually showing, so a resume behind another page does not
        // count as a view.
        if (isPageVisible()) {
            reportPageEvent();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden gets no onResume, so the page event is
        // reported here instead.
        if (!hidden) {
            reportPageEvent();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate.inflate(R.layout.fragment_program_library_categoryall, container, false);
        ButterKnife.bind(this, view);
        Resources res = getAppResources();

        // Uses the live navigation presenter's width when there is one, otherwise the fixed
        // navigation dimension, so itemWidth covers only the area beside the navigation bar.
        SimpleNavigationPresenter mSimpleNavigationPresenter = getNavigator().getNavigationPresenter();
        int navWidth;
        if (mSimpleNavigationPresenter == null) {
            navWidth = getAppResources().getDimensionPixelOffset(R.dimen.nav_radio_width);
        } else {
            navWidth = getNavigator().getNavigationPresenter().navigationWidth;
        }

        itemWidth = (MainActivity.getAppUiWidth(getAppContext()) - navWidth) / 4;
        normalPaddingLeft = res.getDimensionPixelOffset(R.dimen.standard_x_small_margin);
        normalPaddingTop = res.getDimensionPixelOffset(R.dimen.y20);
        normalPaddingRight = res.getDimensionPixelOffset(R.dimen.standard_x_small_margin);
        normalPaddingBottom = res.getDimensionPixelOffset(R.dimen.y20);
        selectedPaddingLeft = res.getDimensionPixelOffset(R.dimen.standard_x_small_margin);
        selectedPaddingTop = res.getDimensionPixelOffset(R.dimen.y20);
        selectedPaddingRight = res.getDimensionPixelOffset(R.dimen.standard_x_small_margin);
        selectedPaddingBottom = res.getDimensionPixelOffset(R.dimen.y20);

        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the view.
        EventBus.getDefault().register(this);
        titleBar = new TitleBarHelper();
        titleBar.initTitle(view, R.string.all_category);

        closeButton = titleBar.getRightImageView(view);
        closeButton.setImageResource(R.drawable.selector_program_library_close_category_btn);
        closeButton.setOnClickListener(this);

        // Tapping the title layout does the same as the close button; onClick sends both to back
        // navigation.
        titleBar.getTitleLayout(view).setOnClickListener(this);


        return view;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife has bound the views in onCreateView, so mListView is available
        // when bindAdapter sets the adapter.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // With no arguments, or an empty category list, no adapter is set and the list stays
        // blank.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("categoryId");
            categoryData = bundle.getParcelableArrayList("KEY_CATEGORY_DATA");

            if (!ListUtils2.isEmpty(categoryData)) {
                adapter = new CategoryGridAdapter(getAppContext());
                List<CategoryAllBean> tempData = new ArrayList<>();
                int size = categoryData.size();
                // 每行四个栏目
                for (int i = 0; i < size; i++) {
                    CategoryAllBean categoryAllBean = categoryData.get(i);
                    // The bean id is an int but the argument id is a String, so the comparison is
                    // made on the text form; a matching bean is marked selected so getView draws
                    // it with the pressed background.
                    if (StringUtils.isEqual(String.valueOf(categoryAllBean.getCategoryId()), categoryId)) {
                        categoryAllBean.setSelected(1);
                    }
                    tempData.add(categoryData.get(i));
                    // Closes a row after every fourth bean, that is after indices 3, 7, 11 and so
                    // on.
                    if ((i + 1) % 4 == 0) {
                        categoryRows.add(tempData);
                        tempData = new ArrayList<>();
                    }
                }
                // Keeps the last, shorter row; for example 10 categories give rows of 4, 4 and 2.
                if (tempData.size() > 0) {
                    categoryRows.add(tempData);
                }
                bindAdapter();
            }
        }
    }

    private void bindAdapter() {
        mListView.setAdapter(adapter);
    }

    /**
     * Returns the index of the bean with the given id in the flat list, or 0 when none matches,
     * which cannot be told apart from a match on the first bean.
     */
    private int findPositionById(int id) {
        int position = 0;
        int size = categoryData.size();

        for (int i = 0; i < size; i++) {
            CategoryAllBean categoryAllBean = categoryData.get(i);
            int cid = categoryAllBean.getCategoryId();
            if (id == cid) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Subscribers to "flag_from_category" receive the flat-list index; this page is then removed
     * from the navigator.
     */
    private void onCategorySelected(int id) {
        int position = findPositionById(id);
        EventBus.getDefault().post(position, "flag_from_category");
        getNavigator().removeFragment(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.title_right_imageView:
            case R.id.layout_title:
                // Both the close image and the title bar leave the page through the activity's
                // back handling.
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posts -1 under the same tag that onCategorySelected uses, so subscribers also get -1
        // whenever this page pauses.
        EventBus.getDefault().post(-1, "flag_from_category");

    }

    /**
     * 根据栏目是否点击设置item的pading值
     */
    private void setItemPadding(TextView tv, boolean status) {
        if (status) {
            tv.setPadding(selectedPaddingLeft, selectedPaddingTop, selectedPaddingRight, selectedPaddingBottom);
        } else {
            tv.setPadding(normalPaddingLeft, normalPaddingTop, normalPaddingRight, normalPaddingBottom);
        }
    }

    private class CategoryGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public CategoryGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Returns the number of rows, the category count divided by four and rounded up; for 10
         * categories 10 % 4 is 2, so 10 / 4 + 1 = 3, which matches the three rows initData builds.
         */
        @Override
        public int getCount() {
            int size = categoryData.size();
            return size % 4 == 0 ? size / 4 : size
                    / 4 + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view gets its four cell layouts and texts sized to itemWidth and centred
            // once; recycled rows reuse those sizes through the ViewHolder kept in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout
                        .item_categoryall_grid_single_text, parent, false);
                holder = new ViewHolder();
                holder.firstText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.firstText.setText("全部的分类");
                holder.firstText.measure(0, 0);
                holder.firstText.getMeasuredWidth();
                holder.firstLayout = (RelativeLayout) convertView.findViewById(R.id.layout_one);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)
                        holder.firstLayout.getLayoutParams();
                linearLayoutParams.width = itemWidth;
                linearLayoutParams.gravity = Gravity.CENTER;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder
                        .firstText.getLayoutParams();
                layoutParams.width = itemWidth;
                holder.secondText = (TextView) convertView.findViewById(R.id.tv_name1);
                holder.secondLayout = (RelativeLayout) convertView.findViewById((R.id.layout_two));
                LinearLayout.LayoutParams linearLayoutParams1 = (LinearLayout.LayoutParams) holder
                        .secondLayout.getLayoutParams();
                linearLayoutParams1.width = itemWidth;
                linearLayoutParams1.gravity = Gravity.CENTER;
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder
                        .secondText.getLayoutParams();
                layoutParams1.width = itemWidth;

                holder.thirdText = (TextView) convertView.findViewById(R.id.tv_name2);
                holder.thirdLayout = (RelativeLayout) convertView.findViewById(R.id.layout_three);
                LinearLayout.LayoutParams linearLayoutParams2 = (LinearLayout.LayoutParams) holder
                        .thirdLayout.getLayoutParams();
                linearLayoutParams2.width = itemWidth;
                linearLayoutParams2.gravity = Gravity.CENTER;
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder
                        .thirdText.getLayoutParams();
                layoutParams2.width = itemWidth;

                holder.fourthText = (TextView) convertView.findViewById(R.id.tv_name3);
                holder.fourthLayout = (RelativeLayout) convertView.findViewById(R.id.layout_four);
                LinearLayout.LayoutParams linearLayoutParams3 = (LinearLayout.LayoutParams) holder
                        .fourthLayout.getLayoutParams();
                linearLayoutParams3.width = itemWidth;
                linearLayoutParams3.gravity = Gravity.CENTER;
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) holder.fourthText
                        .getLayoutParams();
                layoutParams3.width = itemWidth;

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each list position is one row of categoryRows, holding one to four beans.
            List<CategoryAllBean> items = categoryRows.get(position);
            if (items != null) {
                int size = items.size();
                if (items.get(0) != null) {
                    final CategoryAllBean categoryBean = items.get(0);
                    holder.firstText.setText(categoryBean.getName());
                    // The id is copied into a final local so each click listener posts the
                    // category shown in its own cell, not whatever the recycled view shows later.
                    final int id = categoryBean.getCategoryId();
                    // Selection comes from the flag set in initData; both branches set padding and
                    // background, because a recycled cell may still carry the other style.
                    if (categoryBean.isSelected()) {
                        setItemPadding(holder.firstText, true);
                        holder.firstText.setBackgroundResource(R.drawable.shape_filter_press_rectangle);

                    } else {
                        setItemPadding(holder.firstText, false);
                        holder.firstText.setBackgroundResource(R.drawable.selector_bg_item);
                    }
                    holder.firstText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            onCategorySelected(id);
                        }
                    });
                } else {
                    holder.firstText.setText("");
                    AppConfig.setBackgroundCompat(holder.firstText, null);
                }
                // A short last row leaves later cells empty; their text, background and click
                // listener are cleared so a recycled row does not keep showing or acting on an
                // earlier row's category.
                if (size > 1 && items.get(1) != null) {
                    final CategoryAllBean categoryBean = items.get(1);
                    final int id = categoryBean.getCategoryId();
                    holder.secondText.setText(categoryBean.getName());
                    if (categoryBean.isSelected()) {
                        setItemPadding(holder.secondText, true);
                        holder.secondText.setBackgroundResource(R.drawable.shape_filter_press_rectangle);
                    } else {
                        setItemPadding(holder.secondText, false);
                        holder.secondText.setBackgroundResource(R.drawable.selector_bg_item);
                    }
                    holder.secondText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCategorySelected(id);
                        }
                    });
                } else {
                    holder.secondText.setText("");
                    AppConfig.setBackgroundCompat(holder.secondText, null);
                    holder.secondText.setOnClickListener(null);
                }
                if (size > 2 && items.get(2) != null) {
                    final CategoryAllBean categoryBean = items.get(2);
                    final int id = categoryBean.getCategoryId();
                    holder.thirdText.setText(categoryBean.getName());
                    if (categoryBean.isSelected()) {
                        setItemPadding(holder.thirdText, true);
                        holder.thirdText.setBackgroundResource(R.drawable.shape_filter_press_rectangle);
                    } else {
                        setItemPadding(holder.thirdText, false);
                        holder.thirdText.setBackgroundResource(R.drawable.selector_bg_item);
                    }
                    holder.thirdText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCategorySelected(id);
                        }
                    });
                } else {
                    holder.thirdText.setText("");
                    AppConfig.setBackgroundCompat(holder.thirdText, null);
                    holder.thirdText.setOnClickListener(null);
                }
                if (size > 3 && items.get(3) != null) {
                    final CategoryAllBean categoryBean = items.get(3);
                    final int id = categoryBean.getCategoryId();
                    holder.fourthText.setText(categoryBean.getName());
                    if (categoryBean.isSelected()) {
                        setItemPadding(holder.fourthText, true);
                        holder.fourthText.setBackgroundResource(R.drawable.shape_filter_press_rectangle);

                    } else {
                        setItemPadding(holder.fourthText, false);
                        holder.fourthText.setBackgroundResource(R.drawable.selector_bg_item);
                    }

                    holder.fourthText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCategorySelected(id);
                        }
                    });
                } else {
                    holder.fourthText.setText("");
                    AppConfig.setBackgroundCompat(holder.fourthText, null);
                    holder.fourthText.setOnClickListener(null);
                }
            }
            return convertView;
        }
    }

    /**
     * Caches the four text cells and their layouts of one row view so getView can skip the lookups
     * when a view is recycled.
     */
    static class ViewHolder {
        private TextView firstText;
        private TextView secondText;
        private TextView thirdText;
        private TextView fourthText;
        private RelativeLayout firstLayout;
        private RelativeLayout secondLayout;
        private RelativeLayout thirdLayout;
        private RelativeLayout fourthLayout;
    }

}
