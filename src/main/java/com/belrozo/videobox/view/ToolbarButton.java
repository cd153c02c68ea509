/*
 * A text view that centers its content and shows an image above its word, the image set by
 * resource id.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A toolbar button: its image over its word.
 */
public class ToolbarButton extends AppCompatTextView {

    public ToolbarButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * The id goes to the top slot at the drawable's own size and the other three slots are
     * cleared; an id of 0 clears the top one too.
     */
    public void setImageResource(@DrawableRes int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }
}
