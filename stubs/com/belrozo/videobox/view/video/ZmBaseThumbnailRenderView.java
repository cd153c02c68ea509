package com.belrozo.videobox.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.info.UserInstTypeInfo;

/**
 * Stand-in for the video renderer's thumbnail view, which is not rebuilt: a plain view that
 * redraws when its users or the shared screen's size change. mIgnoreUpdates stays off.
 */
public abstract class ZmBaseThumbnailRenderView extends FrameLayout {

    protected boolean mIgnoreUpdates = false;

    public ZmBaseThumbnailRenderView(@NonNull Context context) {
        super(context);
    }

    public ZmBaseThumbnailRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmBaseThumbnailRenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @NonNull
    protected abstract String getTAG();

    protected abstract int getToolbarVisibleHeight();

    protected abstract int getTopBarVisibleHeight();

    public void onUsersStatusUpdated(@NonNull UserInstTypeInfo participants) {
        invalidate();
    }

    public void updateShareDataSize(int status, long nodeId) {
        invalidate();
    }
}
