/*
 * Shows PlayerDetailFragment beside a side navigation RadioGroup whose only handled button is
 * back. The fragment's container is shifted right by the navigation's measured width minus a blank
 * size. Leaving the page plays a slide-out animation and tells MainActivity's fragment manager
 * that the page returned.
 */
package com.pelvolio.auto.home;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragmentManager;
import com.pelvolio.auto.base.KaolaBaseFragmentActivity;
import com.pelvolio.auto.fragment.PlayerDetailFragment;
import com.pelvolio.auto.util.ToastUtils;

public class SecondPlayerActivity extends KaolaBaseFragmentActivity {

    public PlayerDetailFragment playerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity_layout);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Toasts are switched on each time this page comes to the front.
        ToastUtils.enabled = true;
    }

    private void initViews() {
        playerFragment = new PlayerDetailFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.second_player_frameLayout, playerFragment).commit();
        int blankWidth = getResources().getDimensionPixelSize(R.dimen.navigation_blank_size);

        RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.second_player_navigation_parent_radioGroup);
        // measure(0, 0) passes unspecified specs, so the group reports its natural width before
        // any layout pass.
        radioGroup.measure(0, 0);
        int width = radioGroup.getMeasuredWidth();

        // For example, a measured navigation width of 120 px and a blank size of 20 px give a left
        // margin of 100 px.
        int realNavigationWidth = width - blankWidth;

        FrameLayout frameLayout = (FrameLayout) this.findViewById(R.id.second_player_frameLayout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        params.leftMargin = realNavigationWidth;

        RadioButton backButton = (RadioButton) this.findViewById(R.id.second_player_navigation_back_radioButton);
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (buttonView.getId()) {
                    // Checking the back button closes the page; other ids are ignored.
                    case R.id.second_player_navigation_back_radioButton:
                        onBackPressed();
                        break;

                    default:
                        break;
                }
            }
        };


        backButton.setOnCheckedChangeListener(listener);
    }

    @Override
    public void onBackPressed() {
        try {
            // Exceptions from the default back handling are printed and swallowed so the animation
            // and notification below still run.
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }

        overridePendingTransition(0, R.anim.push_right_out);
        // 通知主页面的Fragment管理器
        MainActivity activity = ActivityHolder.getInstance().getMainActivity();

        if (activity != null) {
            BaseFragmentManager fm = activity.getBaseFragmentManager();

            if (fm != null) {
                // Lets MainActivity's fragment manager react to this page returning; skipped when
                // MainActivity or its manager is null.
                fm.onPageReturned();
            }
        }
    }


}
