/*
 * Parses HTML in legacy mode and replaces every link span with a clickable span; the clickable
 * span hands the link's text and URL to an optional listener instead of acting on the link itself.
 */
package us.zoom.androidlib.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

/**
 * Turns HTML text into styled text whose links report their clicks.
 */
public class ZMHtmlUtil {

    public interface OnURLSpanClickListener {
        void onClick(View widget, String name, String url);
    }

    @NonNull
    public static CharSequence fromHtml(@NonNull Context context, @NonNull String html,
                                        @Nullable final OnURLSpanClickListener listener) {
        Spanned spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            // Start and end are read before the span is removed, since a removed span no longer
            // has a position.
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // The link's shown text, so an anchor reading Help reports the name Help.
            final String name = text.subSequence(start, end).toString();
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // With no listener the click does nothing, because the URL span is already
                    // gone.
                    if (listener != null) {
                        listener.onClick(widget, name, span.getURL());
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
