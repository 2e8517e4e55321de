/*
 * Builds a notification overlay from the notify_window layout with an image, message text and
 * confirm and cancel buttons. show loads the image and text, puts the view as a custom overlay on
 * AppManager's last activity and schedules the 0x111 message to close it after 12 seconds. A
 * button press reports to the NotifyCallback and reschedules closing to 5 seconds later. Closing
 * removes the overlay and unlocks NotifyQueue so its worker can take the next request; the
 * callback's onDismiss fires only when the timer closes it.
 */
package com.pelvolio.notify;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.lib.base.callback.ColorHandler;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;

import java.lang.ref.WeakReference;

public class NotifyWindow {

    private View rootView;

    private ImageView imageView;
    private TextView textView;
    private View sureButton;
    private View cancelButton;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the creating
     * thread; NotifyQueue creates windows on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x111) {
                dismiss();
                // onDismiss is sent only for timer-driven closing; a direct dismiss() call does
                // not notify the callback.
                NotifyCallback listener = NotifyWindow.this.listener;
                if (listener != null) {
                    listener.onDismiss(NotifyWindow.this);
                }
            }
        }
    };

    /**
     * Weak so a pending window does not keep the context alive; show does nothing once it is
     * cleared.
     */
    private WeakReference<Context> contextRef;

    private String imageUrl;
    private String message;

    public NotifyWindow(Context context) {
        contextRef = new WeakReference<>(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.notify_window, null);
        imageView = (ImageView) rootView.findViewById(R.id.flow_iv1);
        textView = (TextView) rootView.findViewById(R.id.flow_text);
        cancelButton = rootView.findViewById(R.id.btnCancle);
        sureButton = rootView.findViewById(R.id.btnSure);
        View placeholder = rootView.findViewById(R.id.placeholder);
        // In full-screen mode the placeholder is hidden; otherwise a flavor color handler, if one
        // loads, tints the root view and the placeholder is shown.
        boolean windowFullscreen = ResUtil.getBoolean(R.bool.isWindowFullScreen);
        if (windowFullscreen) {
            ViewUtils.setVisibilityIfChanged(placeholder, View.GONE);
        } else {
            ColorHandler handler = (ColorHandler) FlavorImplLoader.newImpl("KRadioTransStatusBarImpl");
            if (handler != null) {
                handler.applyViewColor(rootView, 0);
            }
            ViewUtils.setVisibilityIfChanged(placeholder, View.VISIBLE);
        }
        // An empty listener makes the root view clickable, so taps on the overlay background are
        // consumed rather than passed through.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay stays open after a press; the pending timeout is replaced, so a
                // press 10 s into the 12 s window closes it at 15 s instead.
                handler.removeMessages(0x111);
                handler.sendEmptyMessageDelayed(0x111, 5000);
                NotifyCallback listener = NotifyWindow.this.listener;
                if (listener != null) {
                    listener.onConfirm(NotifyWindow.this);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.removeMessages(0x111);
                handler.sendEmptyMessageDelayed(0x111, 5000);
                NotifyCallback listener = NotifyWindow.this.listener;
                if (listener != null) {
                    listener.onCancel(NotifyWindow.this);
                }
            }
        });
    }

    /**
     * Read only when clicks, timeouts or show run, so a listener set by the chained setter after
     * construction is the one used.
     */
    private NotifyCallback listener;

    public NotifyWindow setImageUrl(String url) {
        this.imageUrl = url;
        return this;
    }

    public NotifyWindow setMessage(String message) {
        this.message = message;
        return this;
    }

    public NotifyWindow setListener(NotifyCallback listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // With a cleared context nothing happens: no overlay, no timer and no onShown.
        if (contextRef.get() != null) {
            handler.removeMessages(0x111);
            ImageLoader.getInstance().loadImageInto(contextRef.get(), imageUrl,
                    imageView);
            textView.setText(message);
            Activity lastActivity = AppManager.getInstance().getLastActivity();
            // Without a last activity the overlay is not added, yet the 12 s timer and onShown
            // still run.
            if (lastActivity != null) {
                ToastUtil.showCustomViewOverlay(lastActivity, rootView);
            }
            handler.sendEmptyMessageDelayed(0x111, 12000);
            NotifyCallback listener = this.listener;
            if (listener != null) {
                listener.onShown(this);
            }
        }
    }

    public void dismiss() {
        handler.removeMessages(0x111);
        ToastUtil.dismissCustom();
        // Releases NotifyQueue's worker, which is waiting on the lock, so it can take the next
        // request.
        NotifyQueue.getInstance().unlock();
    }

}
