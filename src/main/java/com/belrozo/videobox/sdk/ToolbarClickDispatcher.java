/*
 * Singleton that routes a toolbar button's view id to the matching callback on the one registered
 * ToolbarListener. Register a listener with setListener before clicks arrive; until then
 * dispatchToolbarClick returns false.
 */
package com.belrozo.videobox.sdk;

import us.zoom.videomeetings.R;

public class ToolbarClickDispatcher {

    private volatile static ToolbarClickDispatcher instance = null;

    private ToolbarListener listener;

    public static ToolbarClickDispatcher getInstance() {
        if (instance == null) {
            synchronized (ToolbarClickDispatcher.class) {
                if (instance == null) {
                    instance = new ToolbarClickDispatcher();
                }
            }
        }
        return instance;
    }

    public void setListener(ToolbarListener listener) {
        this.listener = listener;
    }

    public ToolbarListener getListener() {
        return listener;
    }

    /**
     * Reads the listener through the singleton, which is the same object as this. It returns false
     * when no listener is set or when the id is not one of the six buttons. Otherwise it returns
     * the listener's own result, so the listener decides whether the click counts as handled. The
     * invite callback is never reached from this method.
     */
    public boolean dispatchToolbarClick(int resId) {
        ToolbarListener listener = getInstance().getListener();
        if (listener == null) {
            return false;
        }
        if (resId == R.id.btnAudio) {
            return listener.onClickAudioButton();
        } else if (resId == R.id.btnVideo) {
            return listener.onClickVideoButton();
        } else if (resId == R.id.btnLeave) {
            return listener.onClickEndButton();
        } else if (resId == R.id.btnPList) {
            return listener.onClickParticipantsButton();
        } else if (resId == R.id.btnShare) {
            return listener.onClickShareButton();
        } else if (resId == R.id.btnMore) {
            return listener.onClickMoreButton();
        }
        return false;
    }
}
