package com.belrozo.videobox.conference.model.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfUserListTest {

    private CmmUser me;
    private CmmUser myOtherDevice;
    private CmmUser host;
    private CmmUser caller;
    private ConfUserList list;

    @Before
    public void setUp() {
        ConfContextManager.reset();
        me = new CmmUser(1, "Me");
        myOtherDevice = new CmmUser(2, "Me on a tablet");
        myOtherDevice.guid = me.guid;
        host = new CmmUser(3, "Host");
        host.host = true;
        host.noAudio = true;
        host.videoOn = true;
        host.handRaised = true;
        caller = new CmmUser(4, "Phone");
        caller.pureCallIn = true;
        caller.inSilentMode = true;
        CmmUser gone = new CmmUser(9, "Gone");
        gone.uniqueUserId = 90;
        ConfContextManager engine = ConfContextManager.getInstance();
        engine.getUserList().users.addAll(List.of(me, myOtherDevice, host, caller));
        engine.getUserList().leftUsers.add(gone);
        engine.getUserList().myNodeId = 1;
        list = engine.getUserList();
    }

    @Test
    public void findsMeTheHostAndUsersById() {
        assertSame(me, list.getMyself());
        assertSame(me, ConfContextManager.getInstance().getConfInst().getMyself());
        assertSame(host, list.getHostUser());
        assertSame(caller, list.getUserById(4));
        assertSame(host, list.getUserByGuid("guid-3"));
        assertSame(caller, list.getUserAt(3));
        assertNull(list.getUserAt(4));
        assertEquals(4, list.getUserCount());
        assertEquals("Gone", list.getLeftUserByUniqueUserId(90).getScreenName());
        assertNull(list.getUserById(9));
        assertEquals(1, list.getLeftUsers().size());
    }

    @Test
    public void peerSkipsMeAndOptionallyMyOtherDevices() {
        assertSame(myOtherDevice, list.getPeerUser(false, false));
        assertSame(host, list.getPeerUser(true, false));
        ConfContextManager.getInstance().getUserList().users.removeAll(List.of(myOtherDevice, host, caller));
        assertNull(list.getPeerUser(true, false));
        assertSame(me, list.getPeerUser(true, true));
    }

    @Test
    public void audioAndCallInUsersAndCounts() {
        assertEquals(List.of(host), list.getNoAudioClientUsers());
        assertEquals(List.of(), list.getNoAudioClientUsers(true));
        assertEquals(List.of(caller), list.getPureCallInUsers(true));
        assertEquals(1, list.getRaiseHandCount());
        assertEquals(1, list.getSilentModeUserCount());
    }
}
