/*
 * Base for panels hosted by DynamicContentContainerFactory: it remembers which child view is its
 * panel root and hides that root while picture-in-picture is active, showing it again afterwards.
 * bindViews sets the root id and must come before any mode change, since mode changes look the
 * root up by that id.
 */
package com.belrozo.videobox.conference.ui.dynamic;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.controls.dynamic.AbstractDynamicContainer;
import com.belrozo.videobox.conference.ui.controls.dynamic.LayoutHost;
import com.belrozo.videobox.module.conf.CameraControlHelper;

import us.zoom.androidlib.util.ZMLog;

public abstract class DynamicView extends AbstractDynamicContainer {
    /**
     * Id of the panel root inside containerView; -1 while unbound, set by bindViews and reset by
     * release.
     */
    protected int viewId = -1;

    public DynamicView(@NonNull LayoutHost host) {
        super(host);
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        ZMLog.d(getLogTag(), "onPictureInPictureModeChanged isInPictureInPictureMode=" + isInPictureInPictureMode);
        if (containerView == null) {
            return;
        }

        View currentView = containerView.findViewById(viewId);
        if (currentView == null) {
            return;
        }

        // Only VISIBLE and INVISIBLE are swapped, so a root that is GONE stays GONE in both
        // directions.
        if (currentView.getVisibility() == View.VISIBLE && isInPictureInPictureMode) {
            currentView.setVisibility(View.INVISIBLE);
        } else if (currentView.getVisibility() == View.INVISIBLE && !isInPictureInPictureMode) {
            currentView.setVisibility(View.VISIBLE);
        }

    }

    public void bindViews(@NonNull ViewGroup containerView, int viewId) {
        super.attachTo(containerView);

        this.viewId = viewId;
        View root = containerView.findViewById(viewId);
        // Start hidden while in picture-in-picture
        if (root != null && root.getVisibility() == View.VISIBLE && CameraControlHelper.getInstance().isInPipMode()) {
            root.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void release() {
        this.viewId = -1;
        super.release();
    }
}
