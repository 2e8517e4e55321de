/*
 * Plays the flash-screen audio advert as a temporary player task and tells an
 * IFlashScreenAdPlayerListener when it ends. isFlashAudioADShow records that playback has ended or
 * failed. setCallback checks that flag, so a listener registered afterwards gets onPlayEnd at once
 * instead of being stored.
 */
package com.pelvolio.ad.audioad;

import com.pelvolio.ad.control.KradioAdSceneConstants;
import com.pelvolio.ad.listener.IFlashScreenAdPlayerListener;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class FlashAudioAD extends BaseAudioAD {

    private IFlashScreenAdPlayerListener mFlashScreenAdPlayerListener;
    /**
     * Never reset to false, so after the first end or error every later listener is answered
     * immediately, even while another advert plays.
     */
    private boolean isFlashAudioADShow;

    @Override
    public void onGetData() {
        // Plays from the advert's local path, not its URL as the other players do.
        startPlay(makeAudioAdPlayItem(mAudioAdvert.getLocalPath(), KradioAdSceneConstants.SUB_TYPE_SPRAND_SCREEN));
    }

    @Override
    public void onError() {
        // An error or a normal end sets this flag. It lets a listener that arrives late still get
        // onPlayEnd right away.
        isFlashAudioADShow = true;
        notifyFlashScreenAdPlayEnd();
    }

    @Override
    protected TempTaskPlayItem makeAudioAdPlayItem(String tempTaskPlayUri, int tempTaskType) {
        TempTaskPlayItem tempTaskPlayItem = super.makeAudioAdPlayItem(tempTaskPlayUri, tempTaskType);
        tempTaskPlayItem.setNeedNextInnerAction(false);
        tempTaskPlayItem.setPlayStateListener(new BasePlayStateListener() {
            @Override
            public void onPlayerEnd(PlayItem playItem) {
                // Set before notifying, so any listener passed to setCallback from now on is
                // answered directly instead of being stored.
                isFlashAudioADShow = true;
                notifyFlashScreenAdPlayEnd();
                playAudioAdEnd();
            }
        });
        return tempTaskPlayItem;
    }

    private void notifyFlashScreenAdPlayEnd() {
        if (mFlashScreenAdPlayerListener != null) {
            mFlashScreenAdPlayerListener.onPlayEnd();
        }
    }

    @Override
    public void setCallback(Object object) {
        if (object instanceof IFlashScreenAdPlayerListener) {
            //如果广告已经显示 则直接回调
            if (isFlashAudioADShow) {
                ((IFlashScreenAdPlayerListener) object).onPlayEnd();
            } else {
                // A listener is stored only while playback has not ended;
                // notifyFlashScreenAdPlayEnd calls it later.
                mFlashScreenAdPlayerListener = (IFlashScreenAdPlayerListener) object;
            }
        }
    }

}
