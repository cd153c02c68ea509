package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A search field that opens the search screen when tapped.
 */
public class ZMSearchBar extends TextView {

    public ZMSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
