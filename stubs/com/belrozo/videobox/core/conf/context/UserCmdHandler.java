package com.belrozo.videobox.core.conf.context;

import com.belrozo.videobox.confapp.CmmUser;

/**
 * Stand-in for the native meeting engine's handler of commands about a user: 41 raises the user's
 * hand.
 */
public class UserCmdHandler {

    public boolean handleUserCmd(int cmd, long userId) {
        CmmUser user = ConfContextManager.getInstance().getUserList().getUserById(userId);
        if (cmd != 41 || user == null) {
            return false;
        }
        user.handRaised = true;
        return true;
    }
}
