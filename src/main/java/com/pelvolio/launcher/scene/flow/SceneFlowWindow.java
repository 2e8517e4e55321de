/*
 * Shows a scene notice as a custom toast view with an icon, a line of text and two click targets,
 * and hides it later. Callers set the scene key, text and listeners through the chaining setters,
 * then call show(), which reads them. The icon is a built-in drawable when the scene key contains
 * a known substring, or otherwise comes from the ImageLoader with the key as its source. hide()
 * runs either directly or from a delayed handler message queued by scheduleHide(), and releases
 * the NotifyQueue lock only if the window was showing.
 */
package com.pelvolio.launcher.scene.flow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.toast.ToastUtils;
import com.pelvolio.kradio.lib.utils.ResourceUtils;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.utils.LogUtils;
import com.pelvolio.notify.NotifyQueue;

import java.lang.ref.WeakReference;

public final class SceneFlowWindow{


    /**
     * Held weakly so the window does not keep the Context alive; show() returns without doing
     * anything once it has been cleared.
     */
    private WeakReference<Context> contextRef;

    private View rootView;
    private TextView textView;
    private ImageView iconView;
    private View secondIconView;

    private String text;
    private String sceneKey;
    private View.OnClickListener mainClickListener;
    private View.OnClickListener secondClickListener;

    /**
     * Set by show() and cleared by hide(), so a manual hide followed by a delayed one hides the
     * toast and unlocks NotifyQueue only once.
     */
    private boolean showing;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * construction must happen on a Looper thread. Any message that arrives calls hide().
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hide();
        }
    };

    public SceneFlowWindow(Context context) {
        contextRef = new WeakReference<>(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.scene_flow_window, null);
        View placeholder = rootView.findViewById(R.id.placeholder);
        iconView = (ImageView) rootView.findViewById(R.id.flow_iv1);
        textView = (TextView) rootView.findViewById(R.id.flow_text);
        secondIconView = rootView.findViewById(R.id.flow_iv2);

        // When the isWindowFullScreen resource is true, the placeholder is removed from the
        // layout; otherwise it stays visible.
        boolean fullScreen = ResourceUtils.getBoolean(R.bool.isWindowFullScreen);
        if (fullScreen) {
            ViewUtils.setVisibilitySafely(placeholder, View.GONE);
        } else {
            ViewUtils.setVisibilitySafely(placeholder, View.VISIBLE);
        }
    }

    public SceneFlowWindow setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
        return this;
    }

    public SceneFlowWindow setText(String text) {
        this.text = text;
        return this;
    }

    public SceneFlowWindow setMainClickListener(View.OnClickListener mainClickListener) {
        this.mainClickListener = mainClickListener;
        return this;
    }

    public SceneFlowWindow setSecondClickListener(View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
        return this;
    }

    public void show() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        // -1 means no built-in icon matched. The checks run in order, so a key containing both
        // "car_start" and "high_speed" gets the acc icon.
        int drawableRes = -1;
        boolean acc = StringUtils.contains(sceneKey, "car_start");
        if (acc) {
            drawableRes = R.drawable.ic_scene_acc;
        } else if (StringUtils.contains(sceneKey, "traffic_jam")) {
            drawableRes = R.drawable.ic_scene_jam;
        } else if (StringUtils.contains(sceneKey, "high_speed")) {
            drawableRes = R.drawable.ic_scene_high;
        }

        // 未知场景时将sceneKey作为图标地址加载
        if (drawableRes == -1) {
            ImageLoader.getInstance().load(contextRef.get(), sceneKey, iconView);
        } else {
            Drawable icon = ResourceUtils.getDrawable(drawableRes);
            iconView.setImageDrawable(icon);
        }
        textView.setText(text);
        rootView.setOnClickListener(mainClickListener);
        secondIconView.setOnClickListener(secondClickListener);

        // Drops any pending delayed hide so that an earlier scheduleHide cannot close this new
        // showing. To auto-hide, call scheduleHide after show.
        hideHandler.removeMessages(0);
        ToastUtils.show(contextRef.get(), rootView);

        showing = true;
    }

    /**
     * The log records the flag before the check, including calls that do nothing.
     */
    public void hide() {
        LogUtils.debug("scene", "hide: isShow=" + showing);
        if (showing) {
            showing = false;
            ToastUtils.hide();
            NotifyQueue.getInstance().unlock();
        }
    }

    public void scheduleHide(int delaySecond) {
        // The delay is converted to milliseconds, so 5 gives 5000 ms. The value is always sent as
        // message 0, which show() cancels.
        hideHandler.sendEmptyMessageDelayed(0, delaySecond * 1000);
    }
}
