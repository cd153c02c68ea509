package com.belrozo.videobox.conference.ui;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Base of the conference activities.
 */
public abstract class ZmBaseConfPermissionActivity extends ZMActivity {
}
