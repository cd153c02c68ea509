package us.zoom.androidlib.widget;

import androidx.annotation.Nullable;

/**
 * A span of the app's own text views: its type, its link, and whether it brings its own colours.
 */
public interface IZMSpan {

    int getSpanType();

    @Nullable
    String getUrl();

    boolean hasCustomTextColor();

    boolean hasCustomBackgroundColor();
}
