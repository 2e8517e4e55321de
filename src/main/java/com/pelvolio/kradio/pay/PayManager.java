/*
 * Singleton entry point for paying: pay opens a dialog through OrderFactory, and onPayResult later
 * routes the result to listeners registered for its PlayItem and records a purchase report event.
 * Listener add, remove and dispatch are synchronized on the instance, and every listener method
 * returns the singleton so calls can be chained. Audio and album results look up listeners by
 * their PlayItem, while VIP results use the null key, so VIP listeners are notified only if
 * registered with a null item.
 */
package com.pelvolio.kradio.pay;

import android.util.Log;

import com.pelvolio.kradio.pay.listener.AlbumPayListener;
import com.pelvolio.kradio.pay.listener.AudioPayListener;
import com.pelvolio.kradio.pay.listener.PayListener;
import com.pelvolio.kradio.pay.listener.VipPayListener;
import com.pelvolio.kradio.pay.model.AlbumPayResult;
import com.pelvolio.kradio.pay.model.AudiosPayResult;
import com.pelvolio.kradio.pay.model.PayResult;
import com.pelvolio.kradio.pay.model.VipPayResult;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.BuyAlbumEvent;
import com.pelvolio.report.event.BuyAudioEvent;
import com.pelvolio.report.event.BuyVIPEvent;

import java.util.List;

public class PayManager extends ListenerRegistry {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile PayManager instance;

    /**
     * Counts onPayResult calls; it is used only in the log line.
     */
    int payTimes = 0;

    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    Log.i("PayManager", "new PayManager");
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the singleton, not a result; the outcome arrives later through onPayResult.
     */
    public PayManager pay(int type, PlayItem playItem) {
        OrderFactory.getInstance().showPayDialog(type, playItem);

        return getInstance();
    }

    public synchronized PayManager addPayListener(PlayItem playItem, PayListener payListener) {
        Log.i("PayManager", "addPayListener:" + payListener);
        super.addListener(playItem, payListener);
        return getInstance();
    }

    public synchronized PayManager removePayListeners(PlayItem playItem) {
        Log.i("PayManager", "removeItemListeners:");
        super.removeListeners(playItem);
        return getInstance();
    }

    public synchronized PayManager removePayListener(PlayItem playItem, PayListener listener) {
        Log.i("PayManager", "removeItemSingleListener:" + listener);
        super.removeListener(playItem, listener);
        return getInstance();
    }

    public synchronized PayManager clearPayListeners() {
        Log.i("PayManager", "clearPayListener:");
        super.clearListeners();
        return getInstance();
    }

    public synchronized void onPayResult(PayResult payResult) {
        // The post-increment logs the count before this call, so the first result logs 0.
        Log.i("PayManager","onPayResult times :" + payTimes++);

        if (payResult instanceof AudiosPayResult) {
            AudiosPayResult audiosPayResult = (AudiosPayResult) payResult;
            PlayItem playItem = audiosPayResult.getPlayItem();
            // May be null when no listener was registered for this item; the notify methods return
            // early in that case.
            List<PayListener> payListeners = getListeners(playItem);
            notifyAudioPayListeners(payListeners,audiosPayResult);

            /**记录消费单集行为事件*/
            BuyAudioEvent event = new BuyAudioEvent();
            event.setAlbumid(String.valueOf(audiosPayResult.getAlbumId()));
            event.setAudioid(audiosPayResult.getAudioIds());
            // The tag is VIP when vip is 1, otherwise the fine label when fine is 1, otherwise the
            // none label.
            event.setTag(playItem.getVip() == 1 ? "VIP" : playItem.getFine() == 1 ? "精品" : "无");//付费类型 VIP、精品
            // Pay type 1 reports remark "0" and pay type 2 reports "1"; any other type leaves the
            // remark unset.
            if(audiosPayResult.getPurchaseSucess().getPayType() == 1){
                event.setRemarks1("0");
            }else if(audiosPayResult.getPurchaseSucess().getPayType() == 2){
                event.setRemarks1("1");
            }
            ReportHelper.getInstance().addEvent(event);
        } else if (payResult instanceof AlbumPayResult) {
            AlbumPayResult albumPayResult = (AlbumPayResult) payResult;
            List<PayListener> payListeners = getListeners(albumPayResult.getPlayItem());
            notifyAlbumPayListeners(payListeners, albumPayResult);

            /**记录购买专辑事件*/
            PlayItem playItem = albumPayResult.getPlayItem();

            // The album event is reported only when the result carries a PlayItem; the listener
            // notification above runs either way.
            if(playItem != null){
                BuyAlbumEvent event = new BuyAlbumEvent();
                event.setAlbumid(playItem.getAlbumId());
                event.setTag(playItem.getVip() == 1 ? "VIP" : playItem.getFine() == 1 ? "精品" : "无");//专辑标签，VIP、精品
                if(albumPayResult.getPurchaseSucess().getPayType() == 1){
                    event.setRemarks1("0");
                }else if(albumPayResult.getPurchaseSucess().getPayType() == 2){
                    event.setRemarks1("1");
                }
                ReportHelper.getInstance().addEvent(event);
            }
        } else if (payResult instanceof VipPayResult) {
            VipPayResult vipPayResult = (VipPayResult) payResult;
            // VIP purchases are not tied to an item, so listeners come from the null key.
            List<PayListener> payListeners = getListeners(null);
            notifyVipPayListeners(payListeners, vipPayResult);

            /**记录购买VIP事件*/
            BuyVIPEvent event = new BuyVIPEvent();
            // Maps days to the report type: 360 to 3, 90 to 2, 30 to 1, 15 to 4, and any other
            // length to 5; for example, a 90-day purchase reports type 2.
            if(vipPayResult.getVipTime() == 360){
                event.setType(3);//VIP类型 1 月 2 季 3 年
            }else if(vipPayResult.getVipTime() == 90){
                event.setType(2);
            }else if(vipPayResult.getVipTime() == 30){
                event.setType(1);
            }else if (vipPayResult.getVipTime() == 15) {
                event.setType(4);
            }else{
                event.setType(5);
            }
            if(vipPayResult.getPurchaseSucess().getPayType() == 1){
                event.setRemarks1("0");
            }else if(vipPayResult.getPurchaseSucess().getPayType() == 2){
                event.setRemarks1("1");
            }
            ReportHelper.getInstance().addEvent(event);
        }
    }

    /**
     * All three notify methods share this pattern: return on a null or empty list, then call only
     * listeners of the matching sub-interface, so one item's list can mix listener kinds.
     */
    private void notifyVipPayListeners(List<PayListener> payListeners, VipPayResult vipPayResult) {
        if (payListeners == null || payListeners.size() <= 0) {
            return;
        }
        Log.i("PayManager", "notifyVipPayListener:" + payListeners.size());
        for (PayListener payListener : payListeners) {
            if (payListener instanceof VipPayListener) {
                VipPayListener listener = (VipPayListener) payListener;
                Log.i("PayManager", "notifyVipPayListener:" + listener);
                // No PlayItem is passed for VIP, and the VIP time doubles as the duration
                // argument.
                listener.onVipPaid(vipPayResult, null, vipPayResult.getVipTime());
            }
        }
    }

    private void notifyAlbumPayListeners(List<PayListener> payListeners, AlbumPayResult albumPayResult) {
        if (payListeners == null || payListeners.size() <= 0) {
            return;
        }
        Log.i("PayManager","notifyAlbumPayResult:" + payListeners.size());

        for (PayListener payListener : payListeners) {
            if (payListener instanceof AlbumPayListener) {
                AlbumPayListener listener = (AlbumPayListener) payListener;
                Log.i("PayManager","notifyAlbumPayResult:" + listener);
                // Album listeners receive the result together with its PlayItem, which may be
                // null.
                listener.onAlbumPaid(albumPayResult, albumPayResult.getPlayItem());
            }
        }
    }

    private void notifyAudioPayListeners(List<PayListener> payListeners, AudiosPayResult audiosPayResult) {
        if (payListeners == null || payListeners.size() <= 0) {
            return;
        }

        Log.i("PayManager","notifyAudioPayResult:" + payListeners.size());
        for (PayListener payListener : payListeners) {
            if (payListener instanceof AudioPayListener) {
                AudioPayListener listener = (AudioPayListener) payListener;
                Log.i("PayManager","notifyAudioPayResult:" + listener);
                // The audio ids come from the result as one string, the same value the report
                // event uses.
                listener.onAudioPaid(audiosPayResult, audiosPayResult.getPlayItem(), audiosPayResult.getAudioIds());
            }
        }
    }
}
