package com.belrozo.videobox.view.mm.message;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.androidlib.widget.ZMMenuAdapter;
import us.zoom.androidlib.widget.ZMSimpleMenuItem;

/**
 * The choices of a chat menu, the current one checked.
 */
public class ContextMenuItemAdapter<T extends ZMSimpleMenuItem> extends ZMMenuAdapter<T> {

    public ContextMenuItemAdapter(@NonNull Context context) {
        super(context, true);
    }
}
