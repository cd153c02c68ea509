/*
 * Checks whether the local user can go ahead with audio. It returns false when the conference is
 * not connected or the user's record or audio status is missing. It returns true when the audio
 * type is nonzero or RECORD_AUDIO is already granted. Otherwise it asks the activity for that
 * permission under request code 1016.
 */
package com.belrozo.videobox.conf.helper;

import android.Manifest;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmPermissionUtils;

public class AudioUIHelper {

  public static boolean checkRecordAudioPermission(@NonNull ZmBaseConfPermissionActivity activity) {
    ZMLog.i("ZmAudioUIHelper", "onClickBtnAudio");

    if (!ConfContextManager.getInstance().getConfInst().isConfConnected()) {
      return false;
    }

    CmmUser mySelf = ConfContextManager.getInstance().getUserList().getMyself();
    if (mySelf == null) {
      return false;
    }

    ConfAppProtos.CmmAudioStatus audioObj = mySelf.getAudioStatusObj();
    if (audioObj == null) {
      return false;
    }

    if (audioObj.getAudiotype() != 0L) {
      return true;
    }
    if (ZmPermissionUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
      return true;
    }
    // Returns false while the request is pending, so the caller must not start recording on this
    // call.
    activity.requestPermission(Manifest.permission.RECORD_AUDIO, 1016, 0L);
    return false;
  }
}
