/*
 * Tracks the adverts currently showing and settles conflicts between them through
 * AdvertisingManager hooks that init registers. intercept can drop a timed advert before it is
 * shown. onStart adds an advert to the running list after evicting the adverts it conflicts with,
 * and onClose takes it out again. The running list is the only state, and it is shared by these
 * callbacks.
 */
package com.pelvolio.ad.conflict;

import android.util.Log;

import com.pelvolio.ad.AdConstant;
import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.api.model.BaseAdvert;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ad.control.KradioAdSceneConstants;
import com.pelvolio.ad.expose.AdvertInterceptor;
import com.pelvolio.ad.expose.AdvertisingLifecycleCallback;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;

import java.util.concurrent.CopyOnWriteArrayList;

public class AdConflictHelper implements AdvertInterceptor, AdvertisingLifecycleCallback {

    private static final String TAG = "AdConflictHelper";
    /**
     * Copy-on-write, so AdReplaceScene and the other loops can remove entries while iterating over
     * a snapshot without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Advert> mRunningAdvert = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate(String type, int subType) {

    }

    @Override
    public void onStart(Advert advert) {
        addAdvert(advert);
    }

    @Override
    public void intercept(Chain chain) {
        // Passing null to the chain drops the advert. Otherwise the advert is passed on unchanged.
        if (TimingSceneGiveUp(chain.advert())) {
            chain.process(null);
        } else {
            chain.process(chain.advert());
        }
    }

    @Override
    public void onClose(Advert advert) {
        remove(advert);
    }

    @Override
    public void onError(String type, int subtype, Exception e) {

    }

    /**
     * No advert is intercepted or tracked until this registers the helper both as an interceptor
     * and as a lifecycle callback.
     */
    public void init() {
        Log.i(TAG, "初始化广告冲突处理");
        AdvertisingManager.getInstance().addInterceptor(this);
        AdvertisingManager.getInstance().registerAdvertLifecycleCallback(this);
    }

    private void addAdvert(Advert advert) {
        if (advert == null) {
            return;
        }
        Log.i(TAG, "准备添加广告：" + advert.getSubtype() + " , ad:" + advert);
        // With nothing showing there is no conflict to check. Otherwise conflicting adverts are
        // evicted first, and then the new one is added.
        if (mRunningAdvert.size() == 0) {
            addRunningAdvert(advert);
        } else {
            checkAdConflict(advert);
        }
    }

    private void addRunningAdvert(Advert advert) {
        Log.i(TAG, "添加展示中的广告：" + advert);
        if (advert == null) {
            return;
        }
        mRunningAdvert.add(advert);
    }

    public void remove(Advert advert) {
        if (advert == null) {
            return;
        }
        Log.i(TAG, "删除展示中的广告：" + advert);
        mRunningAdvert.remove(advert);
    }

    private void checkAdConflict(Advert advert) {
        // Evicting before adding keeps the new advert out of the list being compared, so it is
        // never checked against itself.
        AdReplaceScene(advert);
        addRunningAdvert(advert);
    }

    /**
     * 广告挤占或顶替场景
     * <p>
     * 子类型为10003的广告只关闭展示中的二次互动
     * 其他广告顶替sessionId不一致的展示中广告
     */
    private void AdReplaceScene(Advert advert) {
        if (advert == null) {
            return;
        }
        // This subtype evicts nothing. It only strips interactions from the running adverts, and
        // checkAdConflict still adds it to the list afterward.
        if (advert.getSubtype() == 10003) {
            columnAdCloseInteraction();
            return;
        }

        for (Advert runningAdvert : mRunningAdvert) {
            // Only a different sessionId counts as a conflict, so adverts of the same session keep
            // showing side by side.
            boolean isconflict = !runningAdvert.getSessionId().equals(advert.getSessionId());
            Log.i(TAG, "检查是否需要顶替广告 subType：" + advert.getSubtype() + " , sessionId 是否一致:" + !isconflict);
            if (isconflict) {
                Log.i(TAG, "删除展示中的广告：" + runningAdvert + ",sub:" + runningAdvert.getSubtype());
                // The interaction is detached before the skip report and the close.
                if (runningAdvert instanceof BaseAdvert) {
                    ((BaseAdvert) runningAdvert).setInteractionAdvert(null);
                }
                skipReport(runningAdvert);
                mRunningAdvert.remove(runningAdvert);
                AdvertisingManager.getInstance().close(runningAdvert);
            }
        }
    }


    /**
     * 特殊子类型条件判断
     * 定时广告
     *
     * @return true 丢弃场景
     */
    private boolean TimingSceneGiveUp(Advert advert) {
        // Only timed adverts can be dropped here; every other subtype returns false.
        switch (advert.getSubtype()) {
            case AdConstant.TYPE_TIMED_ADVERT:
                // 定时
                if (PlayerManagerHelper.getInstance().isCallActive()) {
                    //电话状态下不播放
                    return true;
                }
                boolean isTimingAdGiveup = false;
                // While AdConflict.isShowHome is set, the running list is not checked and the
                // timed advert goes ahead.
                if (AdConflict.isShowHome) {
                    isTimingAdGiveup = false;

                } else {
                    // 有子类型为10002的广告在展示时丢弃定时广告
                    for (Advert runningAdvert : mRunningAdvert) {
                        if (runningAdvert.getSubtype() == KradioAdSceneConstants.SUB_TYPE_SPRAND_SCREEN) {
                            isTimingAdGiveup = true;
                            break;
                        }
                    }
                    Log.i(TAG, "定时广告丢弃场景：" + isTimingAdGiveup);

                }

                return isTimingAdGiveup;
            default:
                break;
        }

        return false;
    }


    /**
     * 关闭展示中广告的二次互动
     */
    public void columnAdCloseInteraction() {
        // An InteractionAdvert is closed outright. A BaseAdvert keeps showing and only loses its
        // attached interaction.
        for (Advert ad : mRunningAdvert) {
            if (ad instanceof InteractionAdvert) {
                Log.i(TAG, "关闭二次互动:" + ad);
                AdvertisingManager.getInstance().close(ad);
            } else if (ad instanceof BaseAdvert) {
                Log.i(TAG, "关闭base二次互动:" + ad);
                ((BaseAdvert) ad).setInteractionAdvert(null);
            }
        }
    }

    private void skipReport(Advert advert) {
        // No skip is reported for interaction adverts or for image adverts of type 5. All other
        // evicted adverts are reported as skipped.
        if (advert instanceof InteractionAdvert) {
            return;
        } else if (advert.getType() == 5 && advert instanceof ImageAdvert) {
            // 类型为5的图片广告不上报跳过事件
            return;
        }
        AdvertisingManager.getInstance().getReporter().skip(advert);
    }
}
