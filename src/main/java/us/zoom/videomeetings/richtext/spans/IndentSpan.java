/*
 * Indents a paragraph by a stepped margin derived from a raw indent value, drawing nothing in that
 * margin.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.Nullable;

import java.util.Objects;

public class IndentSpan implements LeadingMarginSpan, RichTextMarker {

  private int level = 0;

  public IndentSpan() {
  }

  public IndentSpan(int indent) {
    // Each 40 units is one level, truncated and capped at 6: 100 gives 2 and 400 gives 6; a
    // negative indent yields a negative level because integer division truncates toward zero.
    this.level = Math.min(indent / 40, 6);
  }

  public int getLevel() {
    return level;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (o == null || IndentSpan.class != o.getClass()) return false;
    IndentSpan that = (IndentSpan) o;
    return getLevel() == that.getLevel();
  }

  @Override
  public int getLeadingMargin(boolean first) {
    // Level 2 gives 80 pixels; the cap of 6 gives 240.
    return level * 40;
  }

  @Override
  public int hashCode() {
    return Objects.hash(getLevel());
  }

  @Override public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline,
      int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
  }
}
