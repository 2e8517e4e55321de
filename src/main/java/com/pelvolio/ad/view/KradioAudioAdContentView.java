/*
 * A concrete audio-ad overlay built on KradioAdAudioSuperView. The constructor adds the inflated
 * view to the activity's content container. show() makes the view VISIBLE and cancel() sets it
 * GONE, so the view stays attached and can be shown again. The other overrides only delegate to
 * the base class, whose hooks are mostly empty.
 */
package com.pelvolio.ad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelvolio.kradio.lib.utils.ViewUtils;

/**自定义样式
 * 音频广告悬浮方法(使用设置的布局)
 */
public class KradioAudioAdContentView extends KradioAdAudioSuperView {

    public KradioAudioAdContentView(Context context, KradioAdAudioViewStyleConfig config) {
        super(context, config);
        // Runs after the base constructor has inflated mView; a non-Activity context makes
        // getViewGroup throw here.
        initAudioAdView(this);
    }

    @Override
    public void timerend() {
        super.timerend();
    }

    @Override
    public void playAdOver() {
        super.playAdOver();
    }

    @Override
    public void interrupt() {
        super.interrupt();
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void show() {
        super.show();
        displayAudioAdView(this);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void updateTime() {
        super.updateTime();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void cancel() {
        // Replaces the base no-op. The base click handler calls cancel(), so a skip hides this
        // view.
        cancelAudioAdView(this);
    }

    @Override
    public KradioAdAudioSuperView create() {
        super.create();
        // The view is still built by the base create(), but callers receive null instead of this
        // instance.
        return null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void distroy() {
        super.distroy();
    }

    /***************
     * 取消广告的方法(隐藏广告视图)
     ****************/
    private void cancelAudioAdView(KradioAdAudioSuperView view) {
        if (view == null || view.getmView() == null) {
            return;
        }
        if (view.getViewGroup() == null) {
            return;
        }
        // GONE keeps the view in the container, so displayAudioAdView can reveal it again without
        // adding it.
        ViewUtils.setVisibilityIfChanged(view.getmView(), View.GONE);
    }

    /********************
     * 显示广告的 方法
     *********************/
    private void displayAudioAdView(KradioAdAudioSuperView view) {
        // Already visible on screen means there is nothing to do.
        if (view.isShowing()) {
            return;
        }
        if (view.getViewGroup() == null) {
            return;
        }
        ViewUtils.setVisibilityIfChanged(view.getmView(), View.VISIBLE);
    }


    /**************
     * 初始化广告
     ***************/
    private void initAudioAdView(KradioAdAudioSuperView view) {
        // A view already on screen is not added a second time.
        if (view.isShowing()) {
            return;
        }
        if (view.getViewGroup() == null) {
            return;
        }
        try {
            // The view spans the container's full width, with height wrapping its content.
            RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.getViewGroup().addView(view.getmView(), lpp);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
