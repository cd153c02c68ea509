package com.belrozo.videobox.conference.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.belrozo.videobox.ConfActivityNormal;

import com.belrozo.videobox.conf.helper.AudioUIHelper;
import com.belrozo.videobox.conf.helper.MeetingUIHelper;
import com.belrozo.videobox.confapp.ConfChatMessage;
import com.belrozo.videobox.view.ChatMessageItem;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The meeting helpers (jobs E8-E10) on the running conference screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfHelpersTest extends ConfScreenTestBase {

    @Test
    public void computerAudioAsksForTheMicrophoneUntilItIsGranted() {
        status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
        start();
        assertFalse(AudioUIHelper.checkRecordAudioPermission(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1016, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(AudioUIHelper.checkRecordAudioPermission(activity));
    }

    @Test
    public void chatLabelsGoFromTheSenderToTheReceiver() {
        start();
        ConfChatMessage toAll = new ConfChatMessage();
        toAll.msgType = 0;
        toAll.senderDisplayName = "Sam";
        toAll.receiverDisplayName = "";
        assertEquals("From Sam to Everyone", MeetingUIHelper.getChatMessageLabel(activity, toAll));
        ChatMessageItem toMe = new ChatMessageItem();
        toMe.msgType = 3;
        toMe.senderName = "Sam";
        toMe.receiverName = "Alex";
        toMe.receiverId = me.getNodeId();
        toMe.content = "hi";
        assertEquals("From Sam to Me", MeetingUIHelper.getWebinarMessageLabel(activity, toMe, false));
        assertEquals("To Me", MeetingUIHelper.getWebinarMessageLabel(activity, toMe, true));
        assertEquals("From Sam to Me: hi", MeetingUIHelper.getReceiveMessageAccessibilityText(activity, toMe));
    }

    private static String tipText() {
        idle();
        return String.valueOf(ShadowDialog.getLatestDialog().<TextView>findViewById(android.R.id.message).getText());
    }

    @Test
    public void webinarEndTipTellsTheHostThatAttendeesLeft() {
        start();
        MeetingUIHelper.showWebinarEndedTip(activity, true);
        assertEquals("The host ended the webinar for attendees", tipText());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        me.host = true;
        MeetingUIHelper.showWebinarEndedTip(activity, true);
        assertEquals("All attendees have left", tipText());
    }

    @Test
    public void runOnResumeRunsEachTimeTheScreenComesBack() {
        ActivityController<ConfActivityNormal> controller = Robolectric.buildActivity(ConfActivityNormal.class).setup();
        int[] runs = new int[1];
        MeetingUIHelper.runOnResume(controller.get(), () -> runs[0]++);
        assertEquals(1, runs[0]);
        controller.pause().stop().start().resume();
        assertEquals(2, runs[0]);
    }
}
