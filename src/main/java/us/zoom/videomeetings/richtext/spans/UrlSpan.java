/*
 * Clickable link span holding display text and a URL, forwarding taps to a listener that can be
 * set or replaced after creation.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.androidlib.widget.IZMSpan;

public class UrlSpan extends ClickableSpan implements RichTextMarker, IZMSpan {

  private final String url;
  @Nullable private String text;
  private OnUrlClickListener listener;

  public UrlSpan(@Nullable String text, String url) {
    this.url = url;
    this.text = text;
  }

  @Nullable
  public String getText() {
    return text;
  }

  /**
   * Returns the same URL as getUrl.
   */
  public String getLink() {
    return url;
  }

  @Nullable
  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public void onClick(View widget) {
    // With no listener a tap does nothing; the callback receives the stored text, which may be
    // null, and the URL.
    if (listener != null) {
      listener.onUrlClick(getText(), getLink());
    }
  }

  /**
   * Passing null detaches the current listener.
   */
  public void setOnURLClickListener(@Nullable OnUrlClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getSpanType() {
    return 0;
  }

  @Override
  public boolean hasCustomTextColor() {
    return false;
  }

  @Override
  public boolean hasCustomBackgroundColor() {
    return false;
  }

  public interface OnUrlClickListener {
    void onUrlClick(@Nullable String text, @Nullable String url);
  }
}
