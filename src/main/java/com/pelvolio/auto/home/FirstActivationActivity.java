/*
 * Collects a listener's gender and preferred programs, then asks HomePresenter to activate with
 * them. onCreate binds the views and wires the listeners in setupViews. It also creates an
 * optional flavor loading/error UI by class name and requests the program list. The presenter
 * reports back through the ActivationView methods, and showPrograms fills the grid. Program clicks
 * and gender checks share selectedIds and gender, and both re-evaluate whether the activate button
 * is enabled. Back, the return link and the exit event all go through onBackPressed, which ends
 * every activity ActivityHolder tracks.
 */
package com.pelvolio.auto.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edog.car.R;
import com.pelvolio.auto.adapter.BaseRecycleAdapter;
import com.pelvolio.auto.adapter.BaseViewHolder;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.base.mvp.BaseMvpActivity;
import com.pelvolio.auto.presenter.HomePresenter;
import com.pelvolio.auto.dao.bean.ExitEvent;
import com.pelvolio.auto.view.ActivationView;
import com.pelvolio.auto.flavor.ActivationUIInter;
import com.pelvolio.auto.util.DebounceClickListener;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.util.ClazzUtil;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 激活页面.
 */

public class FirstActivationActivity extends BaseMvpActivity implements ActivationView {

    @BindView(R.id.rb_activation_man)
    RadioButton mRbActivationMan;
    @BindView(R.id.rb_activation_woman)
    RadioButton mRbActivationWoman;
    @BindView(R.id.rg_activation_gender)
    RadioGroup mRgActivationGender;
    @BindView(R.id.rv_activation_program)
    RecyclerView mRvActivationProgram;
    @BindView(R.id.tv_activation_activate)
    TextView mTvActivationActivate;
    /**
     * 性别
     */
    private int gender = -1;

    /**
     * Created in setupViews, so showPrograms must not run before onCreate has called setupViews.
     */
    private ProgramAdapter adapter;

    /**
     * 选中的标签
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * 加载中/加载失败UI.
     */
    private ActivationUIInter activationUI;

    /**
     * 节目数据及其选中状态.
     */
    public static class Program {
        public String title;
        public int id;
        /**
         * Read when binding. Clicks toggle the view's selected state and keep this field in step.
         */
        public boolean selected;
    }

    /**
     * 创建Presenter.
     */
    @Override
    protected BasePresenter showLoadingView() {
        // Returns a new HomePresenter from newPresenter; the casts to HomePresenter elsewhere in
        // this class rely on that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("FirstActivationActivity", "onCreate------------->");
        setContentView(R.layout.fragment_first_activation);
        ButterKnife.bind(this);
        applyStatusBarColor();
        applyStatusBarForRootView();
        setupViews();
        // The loading/error UI is created by reflection from a flavor class, so builds without
        // that class get null here.
        activationUI = (ActivationUIInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.ActivationUIImpl");
        if (activationUI != null) {
            activationUI.initLoadingView(this);
            // Retry reloads the program list through the same presenter call as the initial load.
            activationUI.retryLoadOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomePresenter) presenter).loadPrograms();
                }
            });
        }
        ((HomePresenter) presenter).loadPrograms();
        // Paired with the unregister call in onDestroy; while registered, the exit subscriber
        // below can close the page.
        EventBus.getDefault().register(this);
    }

    @Override
    public void exitPage() {
        finish();
    }

    /**
     * 展示节目列表.
     */
    @Override
    public void showPrograms(ArrayList<Program> programList) {
        adapter.setData(programList);
    }

    @Override
    public void showActivationLoading() {
        if(activationUI != null) {
            activationUI.showLoading();
        }
    }

    @Override
    public void hideActivationLoading() {
        if(activationUI != null) {
            activationUI.hideLoading();
        }
    }

    @Override
    public void showError(int code) {
        if(activationUI != null) {
            activationUI.showError(code);
        }
    }

    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }

    /**
     * 对页面各个控件设置点击事件.
     */
    public void setupViews() {
        // Five program columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mRvActivationProgram.setLayoutManager(layoutManager);
        adapter = new ProgramAdapter();
        mRvActivationProgram.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public <T> void onItemClick(View itemView, T data, int position) {
                // 选中与未选中状态.
                itemView.setSelected(!itemView.isSelected());
                // Only a Program item has its selected flag updated; the view is toggled either
                // way.
                if (data instanceof Program) {
                    ((Program) data).selected = itemView.isSelected();
                }
                // The view id equals Program.id because bindData set it; for example, a program
                // with id 12 is tracked as "12".
                String id = String.valueOf(itemView.getId());
                if (itemView.isSelected()) {
                    if (!selectedIds.contains(id)) {
                        selectedIds.add(id);
                    }
                } else {
                    if (selectedIds != null && selectedIds.contains(id)) {
                        selectedIds.remove(id);
                    }
                }
                // Enabled only when at least one program and a gender are chosen, the same rule
                // the gender listener applies.
                if (selectedIds.isEmpty() || mRgActivationGender.getCheckedRadioButtonId() == -1) {
                    mTvActivationActivate.setEnabled(false);
                } else {
                    mTvActivationActivate.setEnabled(true);
                }
            }
        });
        mRgActivationGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Uses the newly checked id together with the selection kept by program clicks, so
                // the order in which the user picks them does not matter.
                if (selectedIds.isEmpty() || checkedId == -1) {
                    mTvActivationActivate.setEnabled(false);
                } else {
                    mTvActivationActivate.setEnabled(true);
                }
                if (checkedId == R.id.rb_activation_man) {
                    gender = 0;
                    // The checked button is made unclickable so clicking it again does nothing,
                    // while the other button stays clickable for switching.
                    mRbActivationMan.setClickable(false);
                    mRbActivationWoman.setClickable(true);
                } else if (checkedId == R.id.rb_activation_woman) {
                    gender = 1;
                    mRbActivationMan.setClickable(true);
                    mRbActivationWoman.setClickable(false);
                }
            }
        });
        findViewById(R.id.activation_return_home_page_textView).setOnClickListener(new DebounceClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
            }

            // The back action runs in onClick after super, not in onDebouncedClick, which is
            // empty.
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // 关闭当前页面.
                onBackPressed();
            }
        });
    }

    /**
     * 点击激活按钮开始激活.
     */
    @OnClick(R.id.tv_activation_activate)
    public void onViewClicked() {
        // Repeats the button-enable rule, so a click with no gender (-1) or no programs sends
        // nothing. For gender 1 and ids "3" and "7", the presenter receives 1 and the ids joined
        // with commas.
        boolean isGenderSelect = (gender == 0 || gender == 1) && !selectedIds.isEmpty();
        if (isGenderSelect) {
            ((HomePresenter) presenter).activate(gender, StringUtils.join(selectedIds, ","));
        }
    }

    /**
     * 节目条目的ViewHolder.
     */
    static class ProgramViewHolder extends BaseViewHolder<Program> {

        public ProgramViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(BaseRecycleAdapter<Program> adapter, Program data, int position) {
            // The item layout's root is cast to TextView, so the layout that ProgramAdapter uses
            // must have a TextView root.
            TextView siv = (TextView) itemView;
            siv.setText(data.title);
            siv.setSelected(data.selected);
            // Setting the view id lets the click listener recover Program.id from the clicked
            // view.
            siv.setId(data.id);
        }
    }

    /**
     * 节目展示的Adapter继承自BaseRecycleAdapter.
     */
    static class ProgramAdapter extends BaseRecycleAdapter<Program> {
        @Override
        protected BaseViewHolder<Program> createViewHolder(View layoutView, int viewType) {
            return new ProgramViewHolder(layoutView);
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.activation_reycle_item_intereted_program;
        }

        @Override
        public long getItemId(int position) {
            // Item ids are list positions, not Program ids.
            return position;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The openId is cleared whenever the page leaves the foreground; onResume also passes null
        // to the vehicle SDK.
        InitManager.getInstance().clearOpenId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置openId为null.
        KlSdkVehicle.getInstance().initOpenId(null);
    }

    /**
     * 按返回键处理.
     */
    @Override
    public void onBackPressed() {
        // Ends every activity ActivityHolder tracks before the normal back handling, so leaving
        // this page does not return to an earlier page.
        ActivityHolder.getInstance().finishAll();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so no exit event reaches the page while it is being torn down.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            ((HomePresenter) presenter).release();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * 订阅退出事件.
     */
    @Subscriber(tag = "event_msg_exit")
    public void onEvent(ExitEvent msg) {
        // An exit event posted with the tag event_msg_exit closes the page the same way the back
        // key does.
        onBackPressed();
    }
}
