/*
 * Shows caption text in white through a single text view that it builds inside a frame.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A box that shows one closed caption.
 */
public class CaptionView extends FrameLayout {

    @NonNull
    private final TextView textView;

    public CaptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Built in code, so XML attributes passed to the frame do not style it.
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        addView(textView);
    }

    public void setText(@Nullable CharSequence text) {
        textView.setText(text);
    }

    @NonNull
    public CharSequence getText() {
        // Returns what the text view holds, which stays non-null even after setText(null).
        return textView.getText();
    }
}
