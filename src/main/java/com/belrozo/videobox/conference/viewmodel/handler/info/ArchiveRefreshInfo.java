package com.belrozo.videobox.conference.viewmodel.handler.info;

/**
 * A request to look at the meeting's archiving again: with the archive time (else the general
 * tip), and whether the archiving tip is to show.
 */
public class ArchiveRefreshInfo {

    private final boolean withArchiveTime;
    private final boolean showTip;

    public ArchiveRefreshInfo(boolean withArchiveTime, boolean showTip) {
        this.withArchiveTime = withArchiveTime;
        this.showTip = showTip;
    }

    public boolean isWithArchiveTime() {
        return withArchiveTime;
    }

    public boolean isShowTip() {
        return showTip;
    }
}
