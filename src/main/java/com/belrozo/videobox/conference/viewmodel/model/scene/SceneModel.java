package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfBaseModel;
import com.belrozo.videobox.conference.viewmodel.handler.share.render.RenderUnitInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;

/**
 * Handler model of the video scenes: the scene the screen shows now, its share scene and whether
 * the share view shows.
 */
public class SceneModel extends ConfBaseModel {

    /** The scene switched to, null while the main page's own scene shows. */
    @Nullable
    private ZmSceneUIInfo sceneUIInfo;

    @NonNull
    private final ShareScene shareScene = new ShareScene();

    public SceneModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @NonNull
    public ZmSceneUIInfo getSceneUIInfo() {
        return sceneUIInfo != null ? sceneUIInfo : ZmSceneUIInfo.getSceneUIInfo(1);
    }

    /**
     * The screen shows the scene, and its observers hear of it.
     */
    @SuppressWarnings("unchecked")
    public void setSceneUIInfo(@Nullable ZmSceneUIInfo sceneUIInfo) {
        this.sceneUIInfo = sceneUIInfo;
        ZmMutableLiveData liveData = getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGED);
        if (liveData != null) {
            liveData.setValue(Boolean.TRUE);
        }
    }

    @NonNull
    @Override
    protected String getTag() {
        return "SceneModel";
    }

    /**
     * The scene that shows the shared screen.
     */
    public static class ShareScene {
        /**
         * The renderer of the share that shows, null while nobody shares.
         */
        @Nullable
        public RenderUnitInfo getRenderUnit() {
            long sharingUserId = ConfContextManager.getInstance().getShareSessionMgr().getSharingUserId();
            return sharingUserId == 0 ? null : new RenderUnitInfo(sharingUserId);
        }
    }

    @NonNull
    public ShareScene getShareScene() {
        return shareScene;
    }

    /**
     * The videos' panes show, unless the screen is in picture-in-picture.
     */
    public boolean arePanesVisible() {
        return !ConfUiUtil.isPanelHiddenMode();
    }

    /**
     * The share view shows or hides, and the screen hears of it.
     */
    @SuppressWarnings("unchecked")
    public void setShareViewVisible(boolean visible) {
        ZmMutableLiveData liveData = getSceneLiveData(ZmSceneLiveDataType.ON_SHARE_VIEW_VISIBILITY);
        if (liveData != null) {
            liveData.setValue(visible);
        }
    }

    /**
     * The remote control pointer was put here on the shared screen.
     */
    public void updateRcMousePosition(float x, float y) {
        ConfContextManager.getInstance().getShareSessionMgr().remoteControlMoveTo(x, y);
    }
}
