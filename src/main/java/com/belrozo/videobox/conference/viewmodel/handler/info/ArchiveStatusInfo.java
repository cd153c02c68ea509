package com.belrozo.videobox.conference.viewmodel.handler.info;

/**
 * The meeting's archiving: whether it is on, since when (0 when not given) and whether its tip is
 * to show.
 */
public class ArchiveStatusInfo {

    private final boolean archiving;
    private final long archiveTime;
    private final boolean showTip;

    public ArchiveStatusInfo(boolean archiving, long archiveTime, boolean showTip) {
        this.archiving = archiving;
        this.archiveTime = archiveTime;
        this.showTip = showTip;
    }

    public boolean isArchiving() {
        return archiving;
    }

    public long getArchiveTime() {
        return archiveTime;
    }

    public boolean isShowTip() {
        return showTip;
    }
}
