package com.belrozo.videobox.share;

import com.belrozo.annotate.AnnoToolType;

/**
 * The annotation drawing view, as the annotation tips reach it through AnnoUIDelegate.
 */
public interface DrawingViewListener {

    void onAnnoWidthChanged(int width);

    void onToolSelected(AnnoToolType annoToolType);

    boolean saveAnnotation();
}
