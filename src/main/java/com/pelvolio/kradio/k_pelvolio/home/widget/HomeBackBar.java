/*
 * Home-screen bar with an exit button and a back-to-settings button; initView inflates and binds
 * them and sets the bar's visibility from AppConfig. A click on either button is debounced per
 * view id. It then goes to a flavor-specific implementation loaded by name through
 * FlavorImplLoader. The registered OnBackListener is used only when no such implementation is
 * returned.
 */
package com.pelvolio.kradio.k_pelvolio.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.BackKeyHandler;
import com.pelvolio.kradio.lib.base.callback.ContextStarter;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.AppConfig;

/**
 * 首页回退栏
 */

public class HomeBackBar extends ConstraintLayout {

    /**
     * Optional fallback target; stays null unless setOnBackListener is called, in which case
     * clicks with no flavor implementation do nothing.
     */
    private OnBackListener listener;

    public HomeBackBar(Context context) {
        this(context, null);
    }

    public HomeBackBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so initView runs exactly once per instance whichever
     * constructor inflation uses.
     */
    public HomeBackBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @OnClick({R.id.iv_home_exit, R.id.iv_home_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        // A repeated click on the same button within the ClickUtils debounce window is dropped
        // before any handler runs.
        if (ClickUtils.isFastDoubleClick(id)) {
            return;
        }
        if (id == R.id.iv_home_exit) {
            // 退出
            BackKeyHandler krBackKeyHandler = (BackKeyHandler) FlavorImplLoader
                    .newImpl("KRadioBackKeyImpl");
            // A loaded flavor implementation takes precedence; listener.onExit is reached only
            // when newImpl returns null.
            if (krBackKeyHandler != null) {
                // The handler receives the activity found from the clicked view rather than this
                // view's context.
                krBackKeyHandler.onBackPressed(ViewUtils.findActivity(view));
            } else if (listener != null) {
                listener.onExit();
            }
        } else if (id == R.id.iv_home_back) {
            // 回到主设置界面
            ContextStarter contextStarter = (ContextStarter) FlavorImplLoader
                    .newImpl("KradioBackToHomeSettingImpl");
            // Same precedence as the exit branch: the loaded starter wins and onHomeBack is only
            // the fallback.
            if (contextStarter != null) {
                contextStarter.startWith(getContext());
            } else if (listener != null) {
                listener.onHomeBack();
            }
        }
    }

    private void initView() {
        setBackgroundColor(ResUtil.getColor(R.color.bg_back_bar));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the buttons become children of this bar and ButterKnife can
        // bind the @OnClick ids on them.
        View backView = inflater.inflate(R.layout.view_home_back_btn, this, true);
        ButterKnife.bind(this, backView);
        boolean showBackBar = AppConfig.getInstance().isShowBackBar();
        // GONE rather than INVISIBLE, so a disabled bar also gives up its layout space.
        setVisibility(showBackBar ? VISIBLE : GONE);
    }

    public void setOnBackListener(OnBackListener listener) {
        this.listener = listener;
    }


    public interface OnBackListener {
        void onHomeBack();

        void onExit();
    }

}
