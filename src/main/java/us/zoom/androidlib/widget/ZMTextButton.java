/*
 * A button built on AppCompatButton and created only through layout inflation, since its single
 * constructor needs the attribute set.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's text button.
 */
public class ZMTextButton extends AppCompatButton {

    public ZMTextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
