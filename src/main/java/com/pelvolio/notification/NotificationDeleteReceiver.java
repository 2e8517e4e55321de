/*
 * Handles a delete broadcast that carries a notification id: it looks up the holder registered
 * under that id, cancels the holder, then removes the notification with the same id from
 * NotificationManager.
 */
package com.pelvolio.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvolio.kradio.lib.utils.HolderRegistry;

/*
* 1.当手滑把通知栏滑动的通知清除时，执行该广播
* 2.根据要删除的id，销毁对应的Holder
* */
public class NotificationDeleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is the value when the intent has no "id" extra, and it is treated as "no id", so
        // nothing is cancelled.
        int deletId = intent.getIntExtra("id", -1);
        Log.i("notify","deletId:"+deletId);
        //防御型编程
        if(deletId != -1){//有效值
            // With no holder registered for this id, the method returns before cancelling the
            // notification.
            if(HolderRegistry.getHolder(deletId) == null)
                return;
            HolderRegistry.getHolder(deletId).cancel();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(deletId);
        }
    }
}
