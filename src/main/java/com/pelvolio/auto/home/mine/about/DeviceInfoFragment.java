/*
 * Shows a closable page that lists device and SDK identifiers as plain text rows. initView builds
 * the string list once through buildDeviceInfoList and hands it to InfoAdapter, which makes one
 * bare TextView per row. It then registers the page with the host's navigation presenter at level
 * 2. The rows are a snapshot taken when the view is set up, and values that change later are not
 * refreshed. onViewClicked asks the page host to close this fragment.
 */
package com.pelvolio.auto.home.mine.about;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.ScreenUtil;
import com.pelvolio.auto.view.nav.SimpleNavigationPresenter;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoFragment extends BaseFragment {
    @BindView(R.id.iv_device_info_close)
    ImageView mIvDeviceInfoClose;
    @BindView(R.id.rv_device_info)
    RecyclerView mRvDeviceInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_device_info;
    }

    @Override
    public void initView(View view) {
        // The layout is vertical and not reversed, so rows appear in the order buildDeviceInfoList
        // adds them.
        mRvDeviceInfo.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRvDeviceInfo.setAdapter(new DeviceInfoFragment.InfoAdapter(buildDeviceInfoList()));
        // The presenter can be null. In that case the page level, focus target and page code are
        // all left unset.
        SimpleNavigationPresenter snp = getPageHost().getNavigationPresenter();
        if (snp != null) {
            snp.switchPageLevel(2, getPageTag());
            SimpleNavigationPresenter.isPlayerFrameSelected = true;
            // The back-focus target is set only in focus mode, and only if the switch above
            // actually left the presenter at level 2.
            if (AppConfig.isFocusMode && snp.getCurPageLevel() == 2) {
                snp.setBackNewFocus(this);
            }
            snp.setSecondPageCode("200012");
        }

    }

    /**
     * itemView must be the TextView built in onCreateViewHolder, because bindText casts it.
     */
    static class InfoViewHolder extends RecyclerView.ViewHolder {
        public InfoViewHolder(View itemView) {
            super(itemView);
        }

        public void bindText(String text) {
            ((TextView) itemView).setText(text);
        }
    }

    static class InfoAdapter extends RecyclerView.Adapter<InfoViewHolder> {
        private final List<String> infoList;

        public InfoAdapter(List<String> infoList) {
            this.infoList = infoList;
        }

        @Override
        public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code with no layout inflation and wrap their content in both
            // directions. The white text color is resolved through the skin resources, so it
            // follows the active skin.
            TextView textView = new TextView(parent.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(skin.support.content.res.SkinCompatResources.getColor(MyApplication.appContext, R.color.text_color_white));
            return new InfoViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(InfoViewHolder holder, int position) {
            holder.bindText(infoList.get(position));
        }

        @Override
        public int getItemCount() {
            return infoList.size();
        }
    }

    @OnClick
    public void onViewClicked() {
        getPageHost().closeFragment(DeviceInfoFragment.this);
    }

    /**
     * Returns eight rows in a fixed order: five identity and build values, then density in dpi,
     * then width and height in pixels. getActivity() must be non-null, because the metrics come
     * from the activity's window manager.
     */
    private List<String> buildDeviceInfoList() {
        ArrayList<String> infoList = new ArrayList<>();
        infoList.add("openId: " + InitManager.getInstance().getOpenId());
        infoList.add("appId: " + KlSdkVehicle.getInstance().getAppId());
        infoList.add("deviceId: " + KlSdkVehicle.getInstance().getUdid());
        infoList.add("channel: " + ScreenUtil.getChannel(getAppContext()));
        infoList.add("version: " + ScreenUtil.getVersionName(getAppContext()));
        DisplayMetrics metric = new DisplayMetrics();
        // Fills metric in place, so the numbers describe the default display at the moment
        // initView runs.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        infoList.add("densityDpi: " + metric.densityDpi);
        infoList.add("width: " + metric.widthPixels);
        infoList.add("height: " + metric.heightPixels);
        return infoList;
    }
}
