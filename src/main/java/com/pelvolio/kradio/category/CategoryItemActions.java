/*
 * Handles a click on a PlayInfo item by dispatching on its numeric type: some types start playback
 * through PlayerManagerHelper, one posts a PagerJumpEvent on EventBus to open the album detail
 * page, and each handled type reports the click first. The item's id is read from getDuration()
 * and turned into a string for the player calls. A click on the item that is already playing is
 * ignored before any report or playback.
 */
package com.pelvolio.kradio.category;

import android.os.Bundle;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.common.events.LabelFormatter;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.event.PagerJumpEvent;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击播放封装
 */
public class CategoryItemActions {

    public static void onItemClick(PlayInfo data, int position) {
        dispatchItemAction(data, position);
    }

    /**
     * 根据播放资源类型，分别对其进行操作
     */
    private static void dispatchItemAction(PlayInfo data, int position) {
        // Returning here skips both the report and the restart, so clicking the current item again
        // does nothing.
        if (PlayerManagerHelper.getInstance().isCurrentRadio(String.valueOf(data.getDuration())))
            return;
        switch (data.getType()) {
            case 109://播放单曲
                reportItemClick(data);
                PlayerManagerHelper.getInstance().startPlay(String.valueOf(data.getDuration()), 3);
                break;
            case 112://专辑页
                reportItemClick(data);
                Bundle bundle = new Bundle();

                bundle.putInt("id", (int) data.getDuration());//跳转得到的数据为Int类型
                bundle.putString("name", data.getTitle());
                EventBus.getDefault().post(new PagerJumpEvent(2, bundle));//专辑详情页
                break;
            case 111: //节目直播响播放
                reportItemClick(data);
                PlayerManagerHelper.getInstance().startPlay(String.valueOf(data.getDuration()), 11);
                break;
            case 102://电台的直播
                reportItemClick(data);
                // The report above runs before this check, so a click on an item that is not
                // visible is still reported even though only a toast is shown.
                if(data.isVisible()) {
                    PlayerManagerHelper.getInstance().startPlay(String.valueOf(data.getDuration()), 0);
                } else {
                    ToastUtil.show(AppDelegate.getInstance().getApplication(), ResUtil.getString3(R.string.is_not_online));
                }
                break;
            // Type 101 and any unknown type fall through to the default branch and are neither
            // reported nor played.
            case 101://电台的回听页
            default:
                break;
        }
    }

    /**
     * 播放项的点击上报
     */
    private static void reportItemClick(PlayInfo playInfo) {
        String formatCode = LabelFormatter.formatSourceCode(playInfo);
        // The report carries the formatted source code, the item id as a string and the item link,
        // with the other slots left empty.
        ReportManager.reportFull("", formatCode, "", String.valueOf(playInfo.getDuration()), "", "120000", playInfo.getLink(), "");
    }

}
