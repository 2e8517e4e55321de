/*
 * When the user is not bound, this action brings up the login tab of BackUserFragment from
 * whichever fragment is passed in as "topfrag". The "backtype" parameter picks between two paths.
 * "BACKTYPE_SWITCH" reuses a BackUserFragment that is already on top. "BACKTYPE_POP" starts a new
 * one on top of the current fragment. Every path returns false.
 */
package com.pelvolio.kradio.k_pelvolio.user.backaction;

import com.pelvolio.kradio.component.SharedConst;
import com.pelvolio.kradio.component.ActionProcessor;
import com.pelvolio.kradio.component.RealComponentCall;
import com.pelvolio.kradio.k_pelvolio.user.BackUserFragment;
import com.pelvolio.kradio.user.UserManager;

import me.yokeyword.fragmentation.SupportFragment;

@SharedConst
public class SwitchToLoginAction implements ActionProcessor {
    @Override
    public String actionName() {
        return "swith_to_login_frag";
    }

    @Override
    public boolean onAction(RealComponentCall call) {
        SupportFragment topFrag = (SupportFragment) call.getParam("topfrag");
        String type = (String) call.getParam("backtype");
        boolean isLogin = UserManager.getInstance().isUserBound();
        if (topFrag != null && !isLogin) {
            // Switching on a null "backtype" throws NullPointerException, and any other value
            // falls through without doing anything.
            switch (type) {
                case "BACKTYPE_SWITCH": {
                    // If the top fragment is not a BackUserFragment, the switch case does nothing.
                    if (topFrag instanceof BackUserFragment) {
                        BackUserFragment fragment=  (BackUserFragment) topFrag;
                           fragment.switchTab(3);
                           // "backfragindex" must hold an Integer, or the cast throws
                           // ClassCastException.
                           fragment.setBackType(type,(Integer)call.getParam("backfragindex"));
                    }
                    break;
                }
                case "BACKTYPE_POP": {
                    // BACKTYPE_POP always builds a new BackUserFragment on tab 3 (login), with -1 as
                    // its index.
                    BackUserFragment backUserFragment = BackUserFragment.newInstance(3);
                    backUserFragment.setBackType(type,-1);
                    topFrag.extraTransaction()
                            .start(backUserFragment);

                }
            }

        }
        return false;
    }
}
