package com.belrozo.videobox.confapp;

/**
 * The tips the conference screens show; a tip's name is its dialog's tag.
 */
public enum TipMessageType {
    TIP_ACCESS_APPS_DES,
    TIP_ARCHIVE_DES,
    TIP_BACKSTAGE_PRESENTING_OR_WATCH_WEBINAR,
    TIP_HOST_START_IMMERSEIVE_SCENE,
    TIP_VOTE_SUBMITTED
}
