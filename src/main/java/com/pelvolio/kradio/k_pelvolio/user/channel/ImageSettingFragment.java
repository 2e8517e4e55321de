/*
 * Settings page for image preferences, all read from and written to the PerformanceSettingMananger
 * singleton. initView first wires the quality radio group and restores its selection, then
 * attaches one shared change handler to the five switches before setting their stored states, and
 * finally wires a button that saves a typed size number. Quality and typed sizes are always
 * written to both the home and the categories image size, while the restore reads only the
 * categories value.
 */
package com.pelvolio.kradio.k_pelvolio.user.channel;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.sdk.utils.PerformanceSettingMananger;
import com.pelvolio.kradio.lib.utils.StringUtils;

public class ImageSettingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.player_blur_switch)
    SwitchCompat playerImageSwitch;
    @BindView(R.id.broadcast_playlist_switch)
    SwitchCompat broadcastPlaylistSwitch;
    @BindView(R.id.home_image_switch)
    SwitchCompat homeImageSwitch;
    @BindView(R.id.jpgorwebp_switch)
    SwitchCompat jpgOrWebpSwitch;
    @BindView(R.id.splash_switch)
    SwitchCompat splashSwitch;
    @BindView(R.id.image_radiogroup)
    RadioGroup imageRadiogroup;
    @BindView(R.id.image_low)
    RadioButton imageLow;
    @BindView(R.id.image_medium)
    RadioButton imageMedium;
    @BindView(R.id.image_high)
    RadioButton imageHigh;


    @BindView(R.id.ImageSizeComitButton)
    Button ImageSizeComitButton;
    @BindView(R.id.ImageSwitchCustomizeEt)
    EditText ImageSwitchCustomizeEt;

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_image_setting;
    }

    @Override
    public void initView(View view) {
        // Radio ids map to size levels low 0, medium 1, high 2; any other id keeps 0. The same
        // level goes to both the home and categories size.
        imageRadiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            int imgType = 0;
            if(checkedId == R.id.image_high){
                imgType = 2;
            }else if (checkedId == R.id.image_medium){
                imgType = 1;
            }else if (checkedId == R.id.image_low){
                imgType = 0;
            }
            PerformanceSettingMananger.getInstance().setHomeImageSize(imgType);
            PerformanceSettingMananger.getInstance().setCategoriesImageSize(imgType);
        });
        // Runs after the listener is attached, so if this changes the checked button the listener
        // writes the restored level back to both sizes.
        imageRadiogroup.check(getCurrentImageQualityId());

        broadcastPlaylistSwitch.setOnCheckedChangeListener(this);
        playerImageSwitch.setOnCheckedChangeListener(this);
        homeImageSwitch.setOnCheckedChangeListener(this);
        jpgOrWebpSwitch.setOnCheckedChangeListener(this);
        splashSwitch.setOnCheckedChangeListener(this);

        // The shared handler is already attached, so any switch whose layout state differs from
        // the stored value fires onCheckedChanged, which writes the same value back.
        boolean needBlur = PerformanceSettingMananger.getInstance().isNeedBlur();
        playerImageSwitch.setChecked(needBlur);
        boolean needMongolia = PerformanceSettingMananger.getInstance().isPlayerNeedMongolia();
        broadcastPlaylistSwitch.setChecked(needMongolia);
        boolean needHomeMongolia = PerformanceSettingMananger.getInstance().isHomeNeedMongolia();
        homeImageSwitch.setChecked(needHomeMongolia);
        boolean isJPGOrWEBP = PerformanceSettingMananger.getInstance().isHomeJpgOrWebp();
        jpgOrWebpSwitch.setChecked(isJPGOrWEBP);
        boolean isSplash = PerformanceSettingMananger.getInstance().isHomeStartSplash();
        splashSwitch.setChecked(isSplash);
        
        // Empty input is ignored; text that is not an integer makes parseInt throw and nothing is
        // saved. Any parsed number, even outside 0 to 2, goes to both sizes.
        ImageSizeComitButton.setOnClickListener(view1 -> {
            String sizeText = ImageSwitchCustomizeEt.getText().toString();
            if(StringUtils.isEmpty(sizeText)){
                return;
            }
            try {
                int index = Integer.parseInt(sizeText);
                PerformanceSettingMananger.getInstance().setHomeImageSize(index);
                PerformanceSettingMananger.getInstance().setCategoriesImageSize(index);
            }catch (Exception e){

            }
        });
    }

    /**
     * Derives the radio id from the categories size only; values other than 0, 1 or 2 fall back to
     * low, e.g. a typed size of 5 later shows as low.
     */
    private int getCurrentImageQualityId(){

        int homeImageSize = PerformanceSettingMananger.getInstance().getCategoriesImageSize();
        switch (homeImageSize) {
            case 0: return R.id.image_low;
            case 1: return R.id.image_medium;
            case 2: return R.id.image_high;
            default: return R.id.image_low;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One handler serves all five switches and picks the setting by view id; any other id is
        // ignored.
        int id = buttonView.getId();
        if (id == R.id.player_blur_switch) {
            PerformanceSettingMananger.getInstance().setNeedBlur(isChecked);
        } else if (id == R.id.broadcast_playlist_switch) {
            PerformanceSettingMananger.getInstance().setPlayerNeedMongolia(isChecked);
        } else if (id == R.id.home_image_switch) {
            PerformanceSettingMananger.getInstance().setHomeNeedMongolia(isChecked);
        } else if (id == R.id.jpgorwebp_switch) {
            PerformanceSettingMananger.getInstance().setHomeJpgOrWebp(isChecked);
        } else if (id == R.id.splash_switch) {
            PerformanceSettingMananger.getInstance().setHomeStartSplash(isChecked);
        }
    }

    @Override
    protected com.pelvolio.kradio.lib.base.mvp.IPresenter createPresenter() {
        return null;
    }


}
