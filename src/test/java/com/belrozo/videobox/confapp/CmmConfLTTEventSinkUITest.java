/*
 * Calls the live-translation event sink directly and checks where each callback lands. Caption
 * bytes are read as UTF-8 text and appear on the screen's caption view once the main looper idles.
 * Status updates reach the caption manager's change counter only for statuses other than 1.
 */
package com.belrozo.videobox.confapp;

import static org.junit.Assert.assertEquals;

import com.belrozo.videobox.conference.ui.ConfScreenTestBase;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.androidlib.widget.CaptionView;
import us.zoom.videomeetings.R;

/**
 * The engine's live-translation callbacks reach the conference screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CmmConfLTTEventSinkUITest extends ConfScreenTestBase {

    private final CmmConfLTTEventSinkUI sink = CmmConfLTTEventSinkUI.getInstance();

    @Test
    public void captionShowsOnTheScreenAndStatusesOtherThanOnGoToTheCaptionManager() {
        start();
        // The text is sent as UTF-8 bytes and has to come out unchanged on the caption view.
        sink.onLTTTextMessageReceived("Good morning".getBytes(StandardCharsets.UTF_8), 2);
        idle();
        assertEquals("Good morning", ((CaptionView) view(R.id.dynamicClosedCaption)).getText().toString());

        CmmConfLTTMgr lttMgr = engine.getConfInst().getConfLTTMgr();
        // Status 1 leaves the manager's change counter at 0, and status 0 then raises it to 1.
        sink.onStatusUpdated(1);
        assertEquals(0, lttMgr.manualCaptionStatusChanges);
        sink.onStatusUpdated(0);
        assertEquals(1, lttMgr.manualCaptionStatusChanges);
    }
}
