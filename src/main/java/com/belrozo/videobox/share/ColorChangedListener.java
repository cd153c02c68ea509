package com.belrozo.videobox.share;

/**
 * Takes the colour picked in the whiteboard colour tip.
 */
public interface ColorChangedListener {

    void onColorPicked(int color);
}
