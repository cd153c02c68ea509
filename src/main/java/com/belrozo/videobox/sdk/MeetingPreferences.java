/*
 * Static accessors for boolean meeting settings read through PreferenceUtil, each under a fixed
 * key. Every one returns false when its key has never been stored.
 */
package com.belrozo.videobox.sdk;

import com.belrozo.videobox.util.PreferenceUtil;

public class MeetingPreferences {
  public static boolean isAlwaysShowToolbar() {
    return PreferenceUtil.readBooleanValue("always_show_meeting_toolbar", false);
  }

  public static boolean isLeaveButtonHiddenForHost() {
    return PreferenceUtil.readBooleanValue("no_leave_meeting_button_for_host", false);
  }

  public static boolean isVideoTileHiddenOnShare() {
    return PreferenceUtil.readBooleanValue("no_video_tile_on_share_screen", false);
  }

  public static boolean isLargeShareVideoSceneMode() {
    return PreferenceUtil.readBooleanValue("large_share_video_scene_mode", false);
  }
}
