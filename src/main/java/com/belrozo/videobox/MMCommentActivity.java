package com.belrozo.videobox;

import java.io.Serializable;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The comments of a chat thread.
 */
public class MMCommentActivity extends ZMActivity {

    /**
     * What of a thread is still unread, handed on to the screen that opens it.
     */
    public static class ThreadUnreadInfo implements Serializable {
    }
}
