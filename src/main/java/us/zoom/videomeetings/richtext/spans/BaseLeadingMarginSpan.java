/*
 * Gives subclasses a fixed 80-pixel margin on first and wrapped lines alike, while they supply the
 * drawing.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.style.LeadingMarginSpan;

public abstract class BaseLeadingMarginSpan implements LeadingMarginSpan {
  @Override
  public int getLeadingMargin(boolean first) {
    return 80;
  }
}
