/*
 * Builds styled text in which spans are attached to the first place a target string occurs. With
 * "a b a" and target "a", every span covers characters 0 to 1 only. A target that is absent leaves
 * the text unstyled.
 */
package us.zoom.androidlib.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.annotation.NonNull;

/**
 * Text with spans set where a given string first stands in it.
 */
public class ZMSpanny extends SpannableStringBuilder {

    public ZMSpanny(@NonNull CharSequence text) {
        super(text);
    }

    public void setSpans(@NonNull String target, @NonNull Object... spans) {
        int start = toString().indexOf(target);
        if (start < 0) {
            return;
        }
        for (Object span : spans) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
            setSpan(span, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
