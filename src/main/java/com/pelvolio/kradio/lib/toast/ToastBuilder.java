/*
 * Builds a toast from a ToastStyle and hands it to the shared ToastHandler for display. Setters
 * fill in the style. buildView inflates the layout and applies size, margins, gravity, background,
 * text and icon. show then enqueues the builder and sends an accessibility event, so buildView (or
 * setView) has to come first because both steps read the view. The handler calls back into the
 * getters and createWindowParams. A display level of 20 places the view in the Activity's content
 * container, and 10 adds it as a window.
 */
package com.pelvolio.kradio.lib.toast;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

/**
 * Toast的builder,通过setter方法配置toast，并且可以在builder中show出toast
 */
public class ToastBuilder {

    /**
     * Read by ToastHandler, which passes the toast view to it when the toast is removed.
     */
    private DismissListener dismissListener;
    private Context context;
    private ToastStyle style;
    private View view;
    private TextView messageView;
    /**
     * The Activity's android.R.id.content view for level-20 toasts. It is found lazily by
     * getContainer, or set by inflateView.
     */
    private ViewGroup container;

    public ToastBuilder(Context context) {
        this.context = context;
        this.style = new ToastStyle();
    }

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public int getPriority() {
        return style.priority;
    }

    public Animator getShowAnimator() {
        return style.showAnimator;
    }

    public Animator getHideAnimator() {
        return style.hideAnimator;
    }

    public Context getContext() {
        return context;
    }

    public int getDisplayLevel() {
        return style.displayLevel;
    }

    public int getDuration() {
        return style.duration;
    }

    public long getStartTime() {
        return style.startTime;
    }

    public int getGravity() {
        return style.gravity;
    }

    public View getView() {
        return view;
    }

    /**
     * Lazily resolves the Activity content view. A non-Activity context throws
     * IllegalArgumentException, so level-20 toasts need an Activity context.
     */
    public ViewGroup getContainer() {
        if (container == null) {
            if (!(context instanceof Activity)) {
                throw new IllegalArgumentException("使用LEVEL_ACTIVITY层级的toast Context需要是Activity");
            }
            container = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        }
        return container;
    }

    /**
     * Used by ToastHandler to add level-10 toasts as windows. Width, height, gravity and offsets
     * all come from the style.
     */
    public ViewGroup.LayoutParams createWindowParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = style.height;
        layoutParams.width = style.width;
        // A touchable toast takes touches but not focus, and lets touches outside pass to the
        // windows behind. A non-touchable toast lets every touch pass through and keeps the screen
        // on.
        if (style.touchable) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        } else {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // API 26+ gets APPLICATION_OVERLAY, 25 gets PHONE, and 24
        // and below get TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // animationStyle defaults to the platform toast animation in ToastStyle.
        layoutParams.windowAnimations = style.animationStyle;
        layoutParams.gravity = style.gravity;
        layoutParams.x = style.xOffset;
        layoutParams.y = style.yOffset;
        return layoutParams;
    }

    //****************toast的自定义api****************//

    public ToastBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public ToastBuilder setMessage(String msg) {
        style.message = msg;
        return this;
    }

    public ToastBuilder setBackgroundColor(@ColorInt int color) {
        style.backgroundColor = color;
        return this;
    }

    public ToastBuilder setCornerRadius(int cornerRadius) {
        style.cornerRadius = cornerRadius;
        return this;
    }

    public ToastBuilder setDisplayLevel(int displayLevel) {
        style.displayLevel = displayLevel;
        return this;
    }

    public ToastBuilder setTouchable(boolean touchable) {
        style.touchable = touchable;
        return this;
    }

    public ToastBuilder setDuration(int duration) {
        style.duration = duration;
        return this;
    }

    public ToastBuilder setGravity(int gravity) {
        style.gravity = gravity;
        return this;
    }

    public ToastBuilder setXOffset(int xOffset) {
        style.xOffset = xOffset;
        return this;
    }

    public ToastBuilder setYOffset(int yOffset) {
        style.yOffset = yOffset;
        return this;
    }

    public ToastBuilder setWidth(int width) {
        style.width = width;
        return this;
    }

    public ToastBuilder setHeight(int height) {
        style.height = height;
        return this;
    }

    /**
     * @return true if the toast has a negative duration and stays until it is dismissed, false otherwise
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isIndefinite() {
        return style.duration < 0;
    }

    /**
     * @return true if the toast is currently being shown to user, otherwise false.
     */
    public boolean isShowing() {
        return view != null && view.isShown();
    }

    /**
     * Inflates a {@link View} to be displayed
     *
     * @return the view
     */
    protected View inflateView() {
        // A view supplied through setView wins, so the layout resource and messageView are skipped
        // for custom views and text and icon settings have no effect.
        if (view != null) {
            return view;
        }
        View inflate;
        // For level 20 the layout is inflated against the content container without attaching, so
        // the root's layout attributes are resolved for a FrameLayout-style parent. ToastHandler
        // attaches it later.
        if (style.displayLevel == 20) {
            if (!(context instanceof Activity)) {
                throw new IllegalArgumentException("使用LEVEL_ACTIVITY层级的toast Context需要是Activity");
            }
            container = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            inflate = LayoutInflater.from(context).inflate(style.layoutRes, container, false);
        } else {
            inflate = LayoutInflater.from(context).inflate(style.layoutRes, null);
        }
        try {
            // messageView stays null when the layout has no tv_toast_message view, and buildView
            // then skips all text styling.
            messageView = (TextView) inflate.findViewById(R.id.tv_toast_message);
        } catch (Resources.NotFoundException exception) {
            messageView = null;
        }
        return inflate;
    }

    /**
     * 触发toast显示
     *
     * @return builder
     */
    @SuppressWarnings("UnusedReturnValue")
    public ToastBuilder show() {
        // Goes to the process-wide ToastHandler. DefaultToast and OrientationToast override this
        // to use their own queue.
        ToastHandler.getInstance().enqueue(this);
        sendAccessibilityEvent();
        return this;
    }

    /**
     * 创建视图但不显示
     *
     * @return builder
     */
    public ToastBuilder buildView() {
        // Must run before show, because the handler and sendAccessibilityEvent dereference the
        // view.
        view = inflateView();
        // A background already set by the layout or the custom view is kept. Otherwise one is made
        // from the style.
        if (view.getBackground() == null) {
            view.setBackground(createBackground());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(3);
        }
        // The same offsets are used as opposite margins. With xOffset 0 and yOffset -90, both the
        // top and bottom margins are -90 and both side margins are 0.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(style.width, style.height);
        layoutParams.width = style.width;
        layoutParams.height = style.height;
        layoutParams.bottomMargin = style.yOffset;
        layoutParams.topMargin = style.yOffset;
        layoutParams.leftMargin = style.xOffset;
        layoutParams.rightMargin = style.xOffset;
        // CENTER_HORIZONTAL is OR-ed into the gravity, so a gravity of TOP becomes
        // TOP|CENTER_HORIZONTAL in the container.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | style.gravity;
        view.setLayoutParams(layoutParams);
        // The start time is taken at build time and used by the handler's comparator to order
        // toasts of equal priority.
        style.startTime = System.currentTimeMillis();
        if (messageView != null) {
            view.setMinimumWidth(ResUtil.getDimenPixelSize(R.dimen.x342));
            messageView.setText(style.message);
            messageView.setTextColor(style.textColor);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize);
            // A zero iconRes means no icon. iconPosition follows ToastStyle: 1 left, 2 right, 3
            // bottom, 4 top. Any other value shows no icon.
            if (style.iconRes > 0) {
                switch (style.iconPosition) {
                    case 4:
                        messageView.setCompoundDrawablesWithIntrinsicBounds(0, style.iconRes, 0, 0);
                        break;
                    case 2:
                        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, style.iconRes, 0);
                        break;
                    case 3:
                        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, style.iconRes);
                        break;
                    case 1:
                        messageView.setCompoundDrawablesWithIntrinsicBounds(style.iconRes, 0, 0, 0);
                        break;
                    default:
                        break;
                }
            }
        }
        // A non-touchable toast consumes every touch on its view, so touches do not reach the
        // views beneath it in the container.
        if (!style.touchable) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        return this;
    }

    /**
     * Cancels all toasts of the shared {@link ToastHandler}
     */
    public void cancel() {
        ToastHandler.getInstance().cancelAll();
    }

    /**
     * Creates a background {@link Drawable} of this {@link ToastBuilder} before displaying
     *
     * @return a {@link GradientDrawable} as background
     */
    private Drawable createBackground() {
        // An explicit style.background takes precedence. Otherwise a rounded rectangle is built
        // from backgroundColor and cornerRadius.
        if (style.background == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(style.backgroundColor);
            background.setCornerRadius(style.cornerRadius);
            return background;
        } else {
            return style.background;
        }
    }

    /**
     * Send {@link AccessibilityEvent} if system-level {@link AccessibilityManager} is enabled.
     */
    protected void sendAccessibilityEvent() {
        // Reads view without a null check, so it relies on buildView or setView having run.
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) context.getApplicationContext().getSystemService(
                        Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null && accessibilityManager.isEnabled()) {
            AccessibilityEvent event =
                    AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
            event.setClassName(view.getClass().getName());
            event.setPackageName(context.getPackageName());
            view.dispatchPopulateAccessibilityEvent(event);
            accessibilityManager.sendAccessibilityEvent(event);
        }
    }

    /**
     * Removes this toast from the shared queue and hides it. Subclasses redirect this to their own
     * handler.
     */
    public void dismiss() {
        ToastHandler.getInstance().dismiss(this);
    }

    /**
     * Listener notified when the toast is dismissed
     */
    public interface DismissListener {
        void onDismiss(View view);
    }
}
