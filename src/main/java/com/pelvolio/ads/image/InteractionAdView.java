/*
 * Shows an interaction ad as a floating, touchable toast in the bottom-right corner. show picks a
 * renderer from the ad's type name and initializes it. It then dismisses any earlier toast, builds
 * a new toast around the renderer's content view, and asks the renderer to load the ad. Results
 * come back through the shared listener. On image failure or collapse the listener dismisses the
 * toast; on skip or completion it closes the ad through AdvertisingManager and reports it. The
 * advert and toast fields are shared by show, hide and the listener.
 */
package com.pelvolio.ads.image;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;

import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ads.image.base.AdActionListener;
import com.pelvolio.ads.image.base.AdViewPresenter;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.toast.DefaultToast;
import com.pelvolio.kradio.lib.toast.ToastBuilder;
import com.pelvolio.kradio.lib.utils.ResUtil;

/**
 * 用于控制交互广告展示的组件
 * <p>
 * 利用Adapter的设计模式将不同的展示方式进行良好的解耦
 * <p>
 */
public class InteractionAdView {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 当前交互广告对象
     */
    private InteractionAdvert advert;

    /**
     * 广告渲染适配器，用于区分广告的样式
     */
    private AdViewPresenter adapter;

    /**
     * Assigned only in show, so it stays null until show first gets past adapter creation.
     */
    private ToastBuilder toast;

    /**
     * The ad action listener
     */
    private AdActionListener listener = new AdActionListener() {
        @Override
        public void onAdImageLoadFailed() {
            // The listener callbacks dismiss the toast, so they rely on show having built it
            // first.
            Log.i("AdInteractView", "onAdImageLoadFailed:" + advert);
            toast.dismiss();
        }

        @Override
        public void onAdImageCollapsed() {
            Log.i("AdInteractView", "onAdImageCollapsed:" + advert);
            toast.dismiss();
        }

        @Override
        public void onAdSkip() {
            Log.i("AdInteractView", "onAdSkip:" + advert);
            // close receives the advert even when it is null; only the report is guarded by the
            // null check.
            AdvertisingManager.getInstance().close(advert);
            if (advert != null) {
                AdvertisingManager.getInstance().getReporter().skip(advert);
            }
        }

        @Override
        public void onAdComplete() {
            Log.i("AdInteractView", "onAdComplete:" + advert);
            AdvertisingManager.getInstance().close(advert);
            if (advert != null) {
                AdvertisingManager.getInstance().getReporter().endInteraction(advert);
            }
        }
    };


    /**
     * Only stores the context; nothing appears until show is called.
     */
    public InteractionAdView(Context context) {
        this.context = context;
    }

    public void show(InteractionAdvert advert) {
        String type = AdTypeTranslator.getAdTypeName(advert);
        // 根据广告类型创建适配器去展示广告
        try {
            // The renderer is chosen by the type string from AdTypeTranslator. A failure is
            // logged and nothing is shown.
            adapter = AdAdapterFactory.createAdapter(type);
        } catch (Exception e) {
            Log.e("AdInteractView", "Create BaseAdImageAdapter instance failed.", e);
            return;
        }
        // init has to run before getBaseAdContentView, because the toast is built from that view.
        adapter.init(context);
        // The advert is stored only after the adapter was created. A failed show therefore keeps
        // the previous advert, and it is that advert the listener logs and reports.
        this.advert = advert;
        // The previous show's toast is dismissed before the toast field is overwritten by the new
        // one.
        hide();
        // The toast wraps its content on both axes and sits at the bottom right, offset by the x70
        // and y47 dimensions, on a transparent background.
        toast = new DefaultToast(context)
                .setTouchable(true)
                .setDisplayLevel(20)
                .setView(adapter.getBaseAdContentView())
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM | Gravity.RIGHT)
                .setXOffset(ResUtil.getDimenPixelSize(R.dimen.x70))
                .setYOffset(ResUtil.getDimenPixelSize(R.dimen.y47))
                .setDuration(-1)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundColor(ResUtil.getColor(R.color.transparent_color))
                .buildView()
                .show();
        // 开始加载
        adapter.loadAd(advert, listener);
        Log.i("AdInteractView", "loadAd:" + advert);
    }

    /**
     * Does nothing before the first show. The field is kept after dismiss, so a later hide
     * dismisses the same toast again.
     */
    public void hide() {
        if (toast != null) {
            Log.i("AdInteractView", "hide:" + advert);
            toast.dismiss();
        }
    }

}
