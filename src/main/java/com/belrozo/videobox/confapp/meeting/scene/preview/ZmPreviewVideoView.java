/*
 * Holds a handle to a render that the video engine creates for this view, and passes it to the
 * engine's preview, rotation and destroy calls. init must come first, then startRunning and
 * stopRunning as the camera runs, and release last, which zeroes the handle. Each call reaches the
 * engine through the current conference instance's video object.
 */
package com.belrozo.videobox.confapp.meeting.scene.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.view.video.VideoRenderer;

/**
 * My camera's preview: the engine draws it into this view, through the render it makes for the
 * view in init.
 */
public class ZmPreviewVideoView extends View {

    /**
     * Zero before init and after release.
     */
    private long mRenderInfo;

    public ZmPreviewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(@NonNull Context context, @NonNull VideoRenderer.Type type) {
        // The render type is passed by its enum name; the context argument is not used.
        mRenderInfo = videoObj().createRender(type.name());
    }

    public void startRunning(@NonNull String cameraId) {
        videoObj().startPreview(mRenderInfo, cameraId);
    }

    public void stopRunning() {
        videoObj().stopPreview(mRenderInfo);
    }

    public void release() {
        videoObj().destroyRender(mRenderInfo);
        // Zeroed so that later calls pass 0 instead of the handle of a destroyed render.
        mRenderInfo = 0;
    }

    /**
     * The preview's corners are rounded by the radius.
     */
    public void setRoundRadius(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The size is read when the outline is requested, so the rounding follows later
                // resizes; a radius of 0 gives square corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline only shapes the shadow and the content keeps square
        // corners.
        setClipToOutline(true);
    }

    public void onMyVideoRotationChanged(int degree) {
        videoObj().rotateRender(mRenderInfo, degree);
    }

    public long getRenderInfo() {
        return mRenderInfo;
    }

    @NonNull
    private static VideoSessionMgr videoObj() {
        // Looked up on every call, so the view uses whichever conference instance is current at
        // that moment.
        return ConfContextManager.getInstance().getConfInst().getVideoObj();
    }
}
