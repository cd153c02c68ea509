package com.belrozo.videobox.conf.model.context;

import com.belrozo.videobox.conference.viewmodel.info.CmdData;

/**
 * Whose share the meeting shows, and in which conference instance.
 */
public class ShareStatusInfo extends CmdData {

    public ShareStatusInfo(int confInstType, long userId) {
        super(confInstType, userId);
    }
}
