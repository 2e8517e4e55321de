/*
 * Interaction content view that, when clicked, opens WebViewActivity at the advert's destination
 * URL.
 */
package com.pelvolio.ads.image;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pelvolio.kradio.lib.base.ActivityManager2;

/**
 * 互动广告点击拉取webview的内容view
 *
 */
public class AdInteractWithWebviewContentView extends AdInteractContentView {

    public AdInteractWithWebviewContentView(Context context) {
        super(context);
    }

    public AdInteractWithWebviewContentView(Context context,
                                            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdInteractWithWebviewContentView(Context context,
                                            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onContentClick(View view) {
        super.onContentClick(view);
        // The view's own context is tried first; if it is null, the top activity from
        // ActivityManager2 is used, and if that is also null nothing opens.
        if (!initView(this.getContext())) {
            initView(ActivityManager2.getInstance().getTopActivity());
        }
    }

    /**
     * Returns false only for a null context, which lets the caller try another one.
     */
    private boolean initView(Context context) {
        if (context != null) {
            WebViewActivity.start(context, destUrl);
            return true;
        }
        return false;
    }
}
