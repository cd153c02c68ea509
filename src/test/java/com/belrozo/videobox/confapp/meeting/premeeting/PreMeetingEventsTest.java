/*
 * Checks that a conference status change, run as the command the engine sends, makes the
 * conference screen show the panel for the new status; the status is stored before the command
 * runs so that the command finds the new value.
 */
package com.belrozo.videobox.confapp.meeting.premeeting;

import static org.junit.Assert.assertNotNull;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ConfCmdPayload;
import com.belrozo.videobox.conference.ui.ConfScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.videomeetings.R;

/**
 * The engine's answers before joining reach the conference screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PreMeetingEventsTest extends ConfScreenTestBase {

    @Test
    public void statusChangedShowsThePanelOfTheNewStatus() {
        start();
        status.confStatus = IDefaultConfStatus.CONF_STATUS_WAITING_FOR_HOST;
        // foregroundRun handles the command at once, and the idle that follows lets the screen's
        // posted updates finish before the panel is looked up.
        new ZmCmdConfStatusChangedParm(1, new ConfCmdPayload(140)).foregroundRun();
        idle();
        assertNotNull(view(R.id.confStateWaitJoin));
    }
}
