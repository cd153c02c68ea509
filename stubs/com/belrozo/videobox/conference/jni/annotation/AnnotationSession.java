package com.belrozo.videobox.conference.jni.annotation;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.belrozo.annotate.AnnoToolType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the native engine's annotation session: the tool, line widths and colour the
 * drawing view chose, in plain fields that the tests may also set. It keeps no drawing.
 */
public class AnnotationSession {

    @NonNull
    public AnnoToolType tool = AnnoToolType.ANNO_TOOL_TYPE_NONE;
    @NonNull
    public final Map<AnnoToolType, Integer> lineWidths = new EnumMap<>(AnnoToolType.class);
    /** The palette: black, red, yellow, green, blue. */
    @NonNull
    public final int[] colors = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};
    public int curToolColor = Color.BLACK;

    @NonNull
    public AnnoToolType getTool() {
        return tool;
    }

    public void setTool(@NonNull AnnoToolType tool) {
        this.tool = tool;
    }

    /**
     * 0 for a tool whose width was never set.
     */
    public int getLineWidth(@NonNull AnnoToolType tool) {
        Integer width = lineWidths.get(tool);
        return width == null ? 0 : width;
    }

    /**
     * Sets the width of the current tool.
     */
    public void setLineWidth(int width) {
        lineWidths.put(tool, width);
    }

    public int getCurToolColor() {
        return curToolColor;
    }

    public void setToolColor(int color) {
        curToolColor = color;
    }

    public int getColorByIndex(int index) {
        return colors[index];
    }

    /**
     * There is no drawing here to save.
     */
    public boolean saveAnnotation() {
        return false;
    }
}
