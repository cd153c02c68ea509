package com.belrozo.videobox.conference.model.data;

/**
 * The result of joining or leaving a webinar's backstage: whether I am a panelist and whether I
 * joined it myself.
 */
public class BackstageResultInfo {

    private final boolean panelist;
    private final boolean selfJoined;

    public BackstageResultInfo(boolean panelist, boolean selfJoined) {
        this.panelist = panelist;
        this.selfJoined = selfJoined;
    }

    public boolean isPanelist() {
        return panelist;
    }

    public boolean isSelfJoined() {
        return selfJoined;
    }
}
