package com.belrozo.videobox.confapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.conference.model.data.LttMessageData;
import com.belrozo.videobox.conference.model.message.ConfMessageRecorder;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The engine's live-translation callbacks become UI events on the app's event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class CmmConfLTTEventSinkUITest {

    private final CmmConfLTTEventSinkUI sink = CmmConfLTTEventSinkUI.getInstance();
    private ConfMessageRecorder ui;

    @Before
    public void setUp() {
        ConfContextManager.reset();
        ui = new ConfMessageRecorder().register();
    }

    @After
    public void tearDown() {
        ui.unregister();
    }

    @Test
    public void captionAndLanguageUpdateArePosted() {
        sink.onLTTTextMessageReceived("Good morning".getBytes(StandardCharsets.UTF_8), 2);
        LttMessageData data = (LttMessageData) ui.only(ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_MESSAGE_RECEIVED, 1).getData();
        assertEquals(2, data.getOp());
        assertEquals("Good morning", data.getMessage().getContent());

        sink.onMeetingSpeakingLanguageUpdated(3, 1);
        assertNull(ui.only(ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_MEETING_SPEAKING_LANGUAGE_UPDATED, 1).getData());
    }

    @Test
    public void statusOnIsPostedOtherStatusesGoToTheCaptionManager() {
        CmmConfLTTMgr lttMgr = ConfContextManager.getInstance().getConfInst().getConfLTTMgr();
        sink.onStatusUpdated(1);
        assertEquals(1, ui.only(ZmConfNativeMsgType.CC_MULTIPLE_LANGUAGE_TRANSCRIPTION_STATUS_UPDATED, 1).getData());
        assertEquals(0, lttMgr.manualCaptionStatusChanges);

        sink.onStatusUpdated(0);
        assertTrue(ui.events.isEmpty());
        assertEquals(1, lttMgr.manualCaptionStatusChanges);
    }
}
