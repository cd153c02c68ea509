package com.belrozo.videobox;

import com.belrozo.videobox.conference.ui.ConfActivity2;

/**
 * The conference screen of the app.
 */
public class ConfActivity extends ConfActivity2 {

    /** The screen closes because the app core is not ready. */
    public boolean isFinishByUnInit = false;
}
