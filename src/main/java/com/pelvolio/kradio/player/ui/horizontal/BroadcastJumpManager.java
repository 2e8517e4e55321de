/*
 * Decides whether to move to the broadcast player, based on what the player helper reports is
 * playing. getPlayMode reduces playback state to a code, and openBroadcastPlayer acts only when
 * that code is 11 and differs from the caller's mode. Before acting, it deals with a source
 * fragment that is not on top of its stack. getInstance lazily creates a singleton, but both other
 * methods are static and use no instance state.
 */
package com.pelvolio.kradio.player.ui.horizontal;

import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;

public class BroadcastJumpManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile BroadcastJumpManager instance;

    private BroadcastJumpManager() {
    }

    public static BroadcastJumpManager getInstance() {
        if (instance == null) {
            synchronized (BroadcastJumpManager.class) {
                if (instance == null) {
                    instance = new BroadcastJumpManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当前处于广播模式且与传入模式不同时，打开广播播放器
     */
    public static void openBroadcastPlayer(BaseFragment fromFragment, int playerMode) {
        int playMode = getPlayMode();
        if (playerMode != playMode && playMode != 0) {
            // With this check the outer test reduces to playMode == 11 and playerMode != 11; for
            // example, broadcast playing with playerMode 5 proceeds, while playerMode 11 does
            // nothing.
            if (playMode == 11) {
                // 当前页面不在栈顶时，先移除当前页面
                if (fromFragment.getTopFragment() != fromFragment) {
                    me.yokeyword.fragmentation.ISupportActivity activity = (me.yokeyword.fragmentation.ISupportActivity) fromFragment.getActivity();
                    if (activity != null) {
                        // After removing the fragment through the activity the method returns
                        // without building the component; only the pop path falls through to it.
                        activity.getSupportDelegate().extraTransaction().remove(fromFragment, true);
                        return;
                    } else {
                        fromFragment.pop();
                    }
                }
                // Builds a component session by name with tag startActivity, passing the source
                // fragment's context as the context parameter.
                ComponentSession.builder("BroadcastPlayerActivityComponent")
                        .setTag("startActivity")
                        .putParam("context", fromFragment.getContext())
                        .build().clearCallback();
            }
        }
    }

    private static int getPlayMode() {
        // Type five is tested first, so if both checks are true the code is 5 and
        // openBroadcastPlayer does nothing.
        int playMode = PlayerManagerHelper.getInstance().isTypeFivePlaying() ? 5 :
                PlayerManagerHelper.getInstance().isBroadcastPlaying() ? 11 : 0;
        return playMode;
    }

}
