/*
 * Holds a floating notification view that is shown through ToastUtil's custom-view toast. Callers
 * set the icon, text and two click listeners with chained setters, then call show(), which applies
 * them to the inflated view. hide() dismisses the view and calls NotifyQueue unlock, and
 * scheduleHide() runs hide() later through a Handler. The showing flag makes hide() take effect
 * only once per show().
 */
package com.pelvolio.launcher.scene.window;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.notify.NotifyQueue;

import java.lang.ref.WeakReference;

public final class SceneFlowWindow {

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * window; any message it receives hides the window.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hide();
        }
    };

    /**
     * Weak, so the window does not keep its activity alive; once the activity is collected, show()
     * does nothing.
     */
    private WeakReference<Context> contextRef;

    private View rootView;
    private ImageView iconView;
    private TextView textView;
    private View secondIconView;

    private String iconUrl;
    private String text;
    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;
    private boolean showing;

    public SceneFlowWindow(Context context) {
        contextRef = new WeakReference<>(context);
        // 获取 LayoutInflater 对象
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 创建浮动窗口布局
        rootView = inflater.inflate(R.layout.scene_flow_window, null);
        View placeholderView = rootView.findViewById(R.id.placeholder);
        iconView = (ImageView) rootView.findViewById(R.id.flow_iv1);
        textView = (TextView) rootView.findViewById(R.id.flow_text);
        secondIconView = rootView.findViewById(R.id.flow_iv2);
        // The placeholder is removed when the full-screen boolean resource is true and shown
        // otherwise.
        if (ResUtil.getBoolean3(R.bool.isWindowFullScreen)) {
            ViewUtils.setVisibilityIfChanged(placeholderView, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(placeholderView, View.VISIBLE);
        }
    }

    /**
     * The setters only store values; nothing reaches the view until the next show().
     */
    public SceneFlowWindow setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public SceneFlowWindow setText(String text) {
        this.text = text;
        return this;
    }

    public SceneFlowWindow setPrimaryClickListener(View.OnClickListener listener) {
        primaryClickListener = listener;
        return this;
    }

    public SceneFlowWindow setSecondaryClickListener(View.OnClickListener listener) {
        secondaryClickListener = listener;
        return this;
    }

    public void show() {
        if (contextRef.get() != null) {
            int sres = -1;
            // Three keywords map to bundled drawables; any other value is handed to ImageLoader as
            // an image URL.
            if (StringUtils.isEqual(iconUrl, "car_start")) {
                sres = R.drawable.ic_scene_acc;
            } else if (StringUtils.isEqual(iconUrl, "traffic_jam")) {
                sres = R.drawable.ic_scene_jam;
            } else if (StringUtils.isEqual(iconUrl, "high_speed")) {
                sres = R.drawable.ic_scene_high;
            }
            if (sres == -1) {
                ImageLoader.getInstance().loadImageInto(contextRef.get(), iconUrl, iconView);
            } else {
                iconView.setImageDrawable(ResUtil.getDrawable(sres));
            }
            textView.setText(text);
            rootView.setOnClickListener(primaryClickListener);
            secondIconView.setOnClickListener(secondaryClickListener);
            // Cancels a delayed hide left by an earlier scheduleHide, so a timer started for
            // previous content cannot close the window just shown.
            hideHandler.removeMessages(0);
            ToastUtil.showCustomView(contextRef.get(), rootView);
            showing = true;
        }
    }

    public void hide() {
        NoopLogger.trackInfo("scene", "hide: isShow=" + showing);
        // Only the first hide after a show dismisses the toast and unlocks the queue; later calls,
        // such as a delayed hide after a click, only log.
        if (showing) {
            showing = false;
            ToastUtil.dismissCustom();
            NotifyQueue.getInstance().unlock();
        }
    }

    /**
     * 延时关闭
     *
     * @param sec 秒
     */
    public void scheduleHide(int sec) {
        // Converts seconds to milliseconds: scheduleHide(5) hides after 5000 ms unless show() runs
        // first and removes the message.
        hideHandler.sendEmptyMessageDelayed(0, sec * 1000);
    }
}
