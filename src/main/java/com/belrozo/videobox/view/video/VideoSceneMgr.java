package com.belrozo.videobox.view.video;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * The video scenes of the conference screen: the meeting's video runs while they are resumed and
 * pauses while they are suspended. Scene 0 is the main one; another scene shows only if the meeting
 * supports it and scene mode is on.
 */
public class VideoSceneMgr extends AbsVideoSceneMgr {

    private int activeScene = 0;

    public void resume() {
        resumed = true;
        suspended = false;
        ConfContextManager.getInstance().getVideoSessionMgr().resumeVideo();
    }

    public void suspend() {
        suspended = true;
        resumed = false;
        ConfContextManager.getInstance().getVideoSessionMgr().pauseVideo();
    }

    public void switchToScene(int scene) {
        VideoSessionMgr videoMgr = ConfContextManager.getInstance().getVideoSessionMgr();
        if (scene == 0 || (sceneModeEnabled && videoMgr.isSceneSupported(scene))) {
            activeScene = scene;
        }
    }

    public int getActiveScene() {
        return activeScene;
    }
}
