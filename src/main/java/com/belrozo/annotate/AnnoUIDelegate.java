/*
 * Holds one lazily created shared instance that passes annotation UI events to the drawing-view
 * and color listeners currently registered, and reads the conference instance type from the
 * conference context. Tip fragments call onToolSelected, onColorPicked and onAnnoLineWidthChanged
 * here. Each call is forwarded only if the matching listener is set, so events sent before
 * registration, or after a listener is set back to null, are dropped. Registering replaces any
 * earlier listener rather than adding another.
 */
package com.belrozo.annotate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.share.ColorChangedListener;
import com.belrozo.videobox.share.DrawingViewListener;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * This is a transit singleton object that interacts with annotation UI modules.
 *
 * Caution: This class is possible to cause memory leak, remember to
 * clean the registered listeners.
 */
public class AnnoUIDelegate {

    @Nullable
    private static AnnoUIDelegate sInstance;

    @Nullable
    private DrawingViewListener mDrawingViewListener;
    @Nullable
    private ColorChangedListener mColorChangedListener;

    private AnnoUIDelegate() {
    }

    /**
     * Drops the shared instance together with its listeners, so the next getInstance call builds a
     * fresh one with none registered.
     */
    public static void clearInstance() {
        sInstance = null;
    }

    @NonNull
    public static AnnoUIDelegate getInstance() {
        if (sInstance == null) {
            sInstance = new AnnoUIDelegate();
        }
        return sInstance;
    }

    public int getConfInstType() {
        return ConfContextManager.getInstance().getConfContext().getConfinstType();
    }

    public void onAnnoLineWidthChanged(int width) {
        if (mDrawingViewListener != null) {
            mDrawingViewListener.onAnnoWidthChanged(width);
        }
    }

    public void onColorPicked(int color) {
        if (mColorChangedListener != null) {
            mColorChangedListener.onColorPicked(color);
        }
    }

    public void onToolSelected(AnnoToolType annoToolType) {
        if (mDrawingViewListener != null) {
            mDrawingViewListener.onToolSelected(annoToolType);
        }
    }

    public void registColorChangedListener(@Nullable ColorChangedListener colorChangedListener) {
        mColorChangedListener = colorChangedListener;
    }

    public void registDrawingViewListener(@Nullable DrawingViewListener drawingViewListener) {
        mDrawingViewListener = drawingViewListener;
    }

    /**
     * When no drawing-view listener is registered this returns false, the same value a listener
     * may return for a save that did not happen.
     */
    public boolean saveAnnotation() {
        if (mDrawingViewListener != null) {
            return mDrawingViewListener.saveAnnotation();
        }
        return false;
    }
}
