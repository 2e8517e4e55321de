/*
 * Handles component calls by request name. One request opens the live fragment for the given live
 * details. Another opens the home live fragment for a live id. A third leaves the chat room and
 * stops record polling and sync. Any other name is ignored, and onCall returns false in every
 * case.
 */
package com.pelvolio.kradio.live;

import com.pelvolio.kradio.component.Component2;
import com.pelvolio.kradio.component.RealComponentCall;
import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.live.mvp.HomeLiveFragment;
import com.pelvolio.kradio.live.mvp.LiveFragment;
import com.pelvolio.kradio.live.player.LiveRecordManager;
import com.pelvolio.kradio.live.player.NimManager;
import com.pelvolio.kradio.player.radiolive.impl.LiveDetails;

@SharedConst
public class LiveComponent implements Component2 {

    private static final String START_FRAGMENT = "startFragment";
    private static final String EXIT_CHAT_ROOM = "exitChatRoom";
    private static final String START_HOME_LIVE = "startHomeLive";

    @Override
    public boolean onCall(RealComponentCall call) {
        String name = call.getRequestName();
        if (START_FRAGMENT.equals(name)) {
            // Params are cast with no checks, so a missing or wrongly typed liveInfo or context
            // fails at runtime.
            LiveDetails liveInfo = (LiveDetails) call.getParam("liveInfo");
            BaseFragment mHost = (BaseFragment) call.getParam("context");
            LiveFragment liveFragment = LiveFragment.newInstance(liveInfo);

            // Nothing is pushed when the host has no top fragment or a LiveFragment is already on
            // top, so repeat calls do not stack copies.
            if (mHost.getTopFragment() != null
                    && !(mHost.getTopFragment() instanceof LiveFragment)) {
                mHost.extraTransaction().start(liveFragment);
            }
        } else if (EXIT_CHAT_ROOM.equals(name)) {
            NimManager.getInstance().leaveChatRoom();
            // Runs after leaving the chat room; true is passed to stopPollingAndSync.
            LiveRecordManager.getInstance().stopPollingAndSync(true);
        } else if (START_HOME_LIVE.equals(name)){
            // The Long is unboxed, so a missing liveId throws a NullPointerException.
            long liveId = (Long) call.getParam("liveId");
            BaseFragment mHost = (BaseFragment) call.getParam("context");
            HomeLiveFragment homeLiveFragment = HomeLiveFragment.newInstance(liveId);

            if (mHost.getTopFragment() != null
                    && !(mHost.getTopFragment() instanceof HomeLiveFragment)) {
                mHost.extraTransaction().start(homeLiveFragment);
            }
        }
        return false;
    }
}
