/*
 * Shows one payment dialog at a time on the top activity, picking the dialog class from a numeric
 * type code. The shown dialog is held in currentDialog, and later calls to showPayDialog are
 * ignored until clearDialog resets it. Calls made while offline or with no top activity show
 * nothing and leave currentDialog null.
 */
package com.pelvolio.kradio.pay;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.pay.album.AlbumOrderDialog;
import com.pelvolio.kradio.pay.audios.OrderAudiosDialog;
import com.pelvolio.kradio.pay.base.PayBaseDialogFragment;
import com.pelvolio.kradio.pay.vip.VipOrderDialogFragment;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class OrderFactory {

    private static String TAG = "OrderFactory";

    private PayBaseDialogFragment currentDialog = null;

    private OrderFactory(){

    }

    /**
     * The holder class creates the single instance lazily on the first getInstance call, with
     * thread safety coming from class initialization.
     */
    private static class SingletonHolder{
        private static final OrderFactory instance = new OrderFactory();
    }

    public static OrderFactory getInstance(){
        return SingletonHolder.instance;
    }

    public void showPayDialog(int type, PlayItem playItem) {

        if(null != currentDialog){
            return;
        }

        //  无网络直接返回，不显示支付弹窗
        if (!NetworkUtil.isNetworkAvailable(AppDelegate.getInstance().getApplication())) {
            return;
        }

        FragmentActivity topActivity = (FragmentActivity) AppManager.getInstance().getTopActivity();
        Log.d(TAG, "TopActivity is " + topActivity);
        if (null == topActivity) {
            Log.d(TAG, "TopActivity is null");
            return;
        }

        // Codes 100, 101 and 102 open the VIP, album and per-audio dialogs; any other code shows
        // nothing and leaves currentDialog null.
        if (type == 100) {
            currentDialog = VipOrderDialogFragment.newInstance(playItem);
            currentDialog.show(topActivity.getSupportFragmentManager(), "vip");
        } else if (type == 101) {
            currentDialog = AlbumOrderDialog.newInstance(playItem);
            currentDialog.show(topActivity.getSupportFragmentManager(), "album");
        } else if (type == 102) {
            currentDialog = OrderAudiosDialog.newInstance(playItem);
            currentDialog.show(topActivity.getSupportFragmentManager(), "audios");
        }
    }

    public void clearDialog() {
        currentDialog = null;
    }
}
