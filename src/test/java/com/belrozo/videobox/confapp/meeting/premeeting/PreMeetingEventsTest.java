package com.belrozo.videobox.confapp.meeting.premeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.conference.model.data.ConfCmdPayload;
import com.belrozo.videobox.conference.model.data.ZmConfirmMeetingInfo;
import com.belrozo.videobox.conference.model.message.ConfMessageRecorder;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The engine's answers before joining are posted to the UI for their conference instance.
 */
@RunWith(RobolectricTestRunner.class)
public class PreMeetingEventsTest {

    private ConfMessageRecorder ui;

    @Before
    public void setUp() {
        ui = new ConfMessageRecorder().register();
    }

    @After
    public void tearDown() {
        ui.unregister();
    }

    @Test
    public void statusChangedPostsThePayload() {
        ConfCmdPayload payload = new ConfCmdPayload(140);
        new ZmCmdConfStatusChangedParm(2, payload).foregroundRun();
        assertSame(payload, ui.only(ZmConfNativeMsgType.CONF_CMD_STATUS_CHANGED, 2).getData());
    }

    @Test
    public void confirmMeetingInfoPostsTheFlags() {
        new ZmConfirmMeetingInfoParm(1, true, false, true).foregroundRun();
        ZmConfirmMeetingInfo info = (ZmConfirmMeetingInfo) ui.only(ZmConfNativeMsgType.JB_CONFIRM_MEETING_INFO, 1).getData();
        assertTrue(info.isSuccess());
        assertFalse(info.hasP());
        assertTrue(info.hasSName());
    }

    @Test
    public void webinarRegisterPostsWhetherApprovalIsNeeded() {
        new ZmWebinarRegisterParm(1, true).foregroundRun();
        assertEquals(Boolean.TRUE, ui.only(ZmConfNativeMsgType.JB_WEBINAR_NEED_REGISTER, 1).getData());
    }
}
