/*
 * Binds the view to the annotation delegate only while it is in a window. Registration happens on
 * attach and is cleared by passing null on detach, so the delegate reaches at most the view
 * attached last. Each callback looks up the session for the delegate's current conference instance
 * type at call time rather than holding one.
 */
package com.belrozo.videobox.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.annotate.AnnoToolType;
import com.belrozo.annotate.AnnoUIDelegate;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * The annotation drawing view of the conference screen. While attached it takes the tool, line
 * width and colour chosen in the annotation tips, and hands them to the meeting's annotation
 * session, which draws.
 */
public class AnnoDrawingView extends View implements DrawingViewListener, ColorChangedListener {

    public AnnoDrawingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AnnoUIDelegate.getInstance().registDrawingViewListener(this);
        AnnoUIDelegate.getInstance().registColorChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before super so the delegate stops calling in before the view finishes
        // detaching.
        AnnoUIDelegate.getInstance().registDrawingViewListener(null);
        AnnoUIDelegate.getInstance().registColorChangedListener(null);
        super.onDetachedFromWindow();
    }

    /**
     * Looked up on every call, so a session that ends or changes between calls is never held; null
     * means no session for that instance type.
     */
    @Nullable
    private AnnotationSession getSession() {
        return ConfContextManager.getInstance().getAnnotationSession(AnnoUIDelegate.getInstance().getConfInstType());
    }

    @Override
    public void onAnnoWidthChanged(int width) {
        // With no session, the width is dropped rather than queued.
        AnnotationSession session = getSession();
        if (session != null) {
            session.setLineWidth(width);
        }
    }

    @Override
    public void onToolSelected(AnnoToolType annoToolType) {
        AnnotationSession session = getSession();
        if (session != null) {
            session.setTool(annoToolType);
        }
    }

    @Override
    public boolean saveAnnotation() {
        AnnotationSession session = getSession();
        // Reports false both when there is no session and when the session's own save fails.
        return session != null && session.saveAnnotation();
    }

    @Override
    public void onColorPicked(int color) {
        AnnotationSession session = getSession();
        // A picked colour is likewise lost when no session exists.
        if (session != null) {
            session.setToolColor(color);
        }
    }
}
