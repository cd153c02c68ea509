package com.belrozo.videobox.core.conf.context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;

import java.util.Objects;

/**
 * Stand-in for the native meeting engine's participant queries, over the users of the engine
 * stand-in.
 */
public class ParticipantContext {

    /**
     * The same person: the same node in the same instance, or users of the same GUID.
     */
    public boolean isSameUser(int instType1, long userId1, int instType2, long userId2) {
        if (instType1 == instType2 && userId1 == userId2) {
            return true;
        }
        ConfContextManager manager = ConfContextManager.getInstance();
        CmmUser user1 = manager.getConfInst(instType1).getUserById(userId1);
        CmmUser user2 = manager.getConfInst(instType2).getUserById(userId2);
        return user1 != null && user2 != null && Objects.equals(user1.guid, user2.guid);
    }

    public boolean isMyself(long userId) {
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        return myself != null && myself.getNodeId() == userId;
    }
}
