package com.belrozo.videobox.util;

/**
 * Whether each video effect applies to all meetings: stored for backgrounds as 1 (on) or 2 (off),
 * 0 while never set; for filters and studio effects as on or off.
 */
public class VideoEffectsPrefs {

    private static final String VB_APPLY_TO_ALL = "video_effects_vb_apply_to_all";
    private static final String FILTER_APPLY_TO_ALL = "video_effects_filter_apply_to_all";
    private static final String STUDIO_EFFECT_APPLY_TO_ALL = "video_effects_studio_effect_apply_to_all";

    public static int getVirtualBackgroundApplyToAll() {
        return PreferenceUtil.readIntValue(VB_APPLY_TO_ALL, 0);
    }

    public static void setVirtualBackgroundApplyToAll(int value) {
        PreferenceUtil.saveIntValue(VB_APPLY_TO_ALL, value);
    }

    public static boolean isVideoFilterApplyToAll() {
        return PreferenceUtil.readBooleanValue(FILTER_APPLY_TO_ALL, false);
    }

    public static void setVideoFilterApplyToAll(boolean value) {
        PreferenceUtil.saveBooleanValue(FILTER_APPLY_TO_ALL, value);
    }

    public static boolean isStudioEffectApplyToAll() {
        return PreferenceUtil.readBooleanValue(STUDIO_EFFECT_APPLY_TO_ALL, false);
    }

    public static void setStudioEffectApplyToAll(boolean value) {
        PreferenceUtil.saveBooleanValue(STUDIO_EFFECT_APPLY_TO_ALL, value);
    }
}
