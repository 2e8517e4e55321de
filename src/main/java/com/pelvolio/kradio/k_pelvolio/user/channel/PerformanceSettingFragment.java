/*
 * Performance settings screen: a vertical list of titles chooses which child settings page fills
 * the container layout. initView builds the list from a string array, highlights the first row and
 * loads the animation page to match it; each later click swaps in a new child page for rows 0 to 2
 * and moves the highlight. The close button pops this fragment.
 */
package com.pelvolio.kradio.k_pelvolio.user.channel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 性能设置
 */
public class PerformanceSettingFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {


    @BindView(R.id.setting_recyclerview)
    RecyclerView settingRecyclerview;

    @BindView(R.id.setting_fragment_layout)
    FrameLayout settingFragmentLayout;
    @BindView(R.id.login_close_btn)
    ImageView loginCloseBtn;
    PerformanceSettingAdapter mAdapter;
    LinearLayoutManager mLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_performance_setting;
    }

    @Override
    public void initView(View rootView) {
        String quarterStr = getString(R.string.quarter_str);
        // The same quarter string is passed as all three format arguments of the title resource.
        String desc = getString(R.string.person_center_performance_setting, quarterStr, quarterStr, quarterStr);
        ((TextView) rootView.findViewById(R.id.login_title)).setText(desc);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        settingRecyclerview.setLayoutManager(mLayoutManager);
        mAdapter = new PerformanceSettingAdapter();
        settingRecyclerview.setAdapter(mAdapter);
        List<PerformanceSettingAdapter.Item> list = buildSettingItems();
        mAdapter.setDataList(list);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setSelectedPosition(0);
        loginCloseBtn.setOnClickListener(v -> pop());

        // Loads the page for row 0 so the first content shown agrees with the highlight set above.
        AnimationSettingFragment fragmet = new AnimationSettingFragment();
        loadRootFragment(R.id.setting_fragment_layout, fragmet);
    }

    /**
     * Creates one unselected item per title, in array order; onItemClick picks the page by row
     * index, so reordering the array changes which title opens which page.
     */
    private List<PerformanceSettingAdapter.Item> buildSettingItems() {
        String[] titles = ResUtil.getStringArray2(R.array.performance_setting_title);
        List<PerformanceSettingAdapter.Item> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            PerformanceSettingAdapter.Item item = new PerformanceSettingAdapter.Item();
            item.setTitle(titles[i]);
            item.setSelected(false);
            list.add(item);
        }
        return list;
    }

    @Override
    public void onItemClick(View view, int itemType, Object itemData, int position) {
        // Each click builds a fresh child fragment rather than reusing one. Positions beyond 2
        // load nothing but still move the highlight, e.g. a fourth title would be highlighted
        // while the old page stays shown.
        switch (position) {
            case 0:
                AnimationSettingFragment animationSettingFragmet = new AnimationSettingFragment();
                loadRootFragment(R.id.setting_fragment_layout, animationSettingFragmet);
                break;
            case 1:
                ImageSettingFragment imageSettingFragmet = new ImageSettingFragment();
                loadRootFragment(R.id.setting_fragment_layout, imageSettingFragmet);
                break;
            case 2:
                InterfaceSettingFragment performanceSettingChildFragment = new InterfaceSettingFragment();
                loadRootFragment(R.id.setting_fragment_layout, performanceSettingChildFragment);
                break;
        }
        mAdapter.setSelectedPosition(position);
    }

    @Override
    protected com.pelvolio.kradio.lib.base.mvp.IPresenter createPresenter() {
        return null;
    }


}
