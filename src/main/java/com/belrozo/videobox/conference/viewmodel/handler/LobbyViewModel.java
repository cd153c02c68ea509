/*
 * Reports on each request whether the lobby is on and whether the meeting is a webinar, read from
 * the conference status and context into a new info object.
 */
package com.belrozo.videobox.conference.viewmodel.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.info.LobbyUIInfo;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * Handler model of the meeting's lobby (its live stream to viewers outside it).
 */
public class LobbyViewModel extends ConfBaseModel {

    public LobbyViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @NonNull
    public LobbyUIInfo getLobbyUIInfo() {
        LobbyUIInfo info = new LobbyUIInfo();
        // Both flags are read fresh on each call; nothing is cached between calls.
        info.setShowLobby(ConfContextManager.getInstance().getConfStatus().isLobbyOn());
        info.setWebinar(ConfContextManager.getInstance().getConfContext().isWebinar());
        return info;
    }

    @NonNull
    @Override
    protected String getTag() {
        return "LobbyViewModel";
    }
}
