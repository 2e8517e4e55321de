/*
 * Dispatches a ProgramInfo by its type code: some codes start playback through
 * PlayerManagerHelper, one posts a PagerJumpEvent, and the rest do nothing. The item's getDuration
 * value serves as its id throughout.
 */
package com.pelvolio.kradio.category;

import android.os.Bundle;

import com.pelvolio.kradio.common.ProgramInfo;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.event.PagerJumpEvent;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ResourceUtils;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;

import org.greenrobot.eventbus.EventBus;

public class CategoryItemOpener {

    /**
     * Public entry point; delegates unchanged to handleItem.
     */
    public static void openCategoryItem(ProgramInfo item, int position){
        handleItem(item, position);
    }

    /**
     * 处理点击事件
     */
    private static void handleItem(ProgramInfo item, int position){
        // 当前正在播放的不再处理
        if(PlayerManagerHelper.getInstance().isCurrentRadio(String.valueOf(item.getDuration()))){
            // Returning here stops a repeat click from restarting the radio that is already
            // playing.
            return;
        }

        // Type codes not listed here fall through with no action and no message.
        switch (item.getType()) {
            // Type 101 is matched only so that it is explicitly ignored.
            case 101:
                break;
            case 102:
                // For type 102, only enabled items play; disabled ones show the is_not_online
                // toast instead.
                if(item.isEnabled()){
                    PlayerManagerHelper.getInstance().startPlay(String.valueOf(item.getDuration()), 0);
                } else {
                    ToastUtil.show(AppDelegate.getInstance().getApplication(), ResourceUtils.getString(R.string.is_not_online));
                }
                break;
            case 109:
                // Types 109 and 111 start playback of the same id, but with second arguments 3 and
                // 11.
                PlayerManagerHelper.getInstance().startPlay(String.valueOf(item.getDuration()), 3);
                break;
            case 111:
                PlayerManagerHelper.getInstance().startPlay(String.valueOf(item.getDuration()), 11);
                break;
            case 112:
                Bundle bundle = new Bundle();
                // The id is cast to int before it goes into the bundle, so a value beyond int
                // range would be truncated.
                bundle.putInt("id", (int) item.getDuration());
                bundle.putString("name", item.getName());
                EventBus.getDefault().post(new PagerJumpEvent(2, bundle));
                break;
        }

    }

}
