package com.belrozo.videobox.conference.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.belrozo.videobox.conf.helper.AudioUIHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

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
}
