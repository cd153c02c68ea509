/*
 * Draws a list marker in a paragraph's leading margin, a bullet when no number is set or the
 * number followed by a period, and widens the margin for numbers of three or more digits.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;

import androidx.annotation.Nullable;

import java.util.Objects;

public class NumberedBulletSpan extends BaseLeadingMarginSpan implements RichTextMarker {

  /**
   * -1 means unnumbered; setNumber can change it later, and equals and hashCode follow the current
   * value.
   */
  private int number = -1;

  public NumberedBulletSpan() {
  }

  public NumberedBulletSpan(int number) {
    this.number = number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public int getNumber() {
    return number;
  }

  @Override
  public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline,
      int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
    // Only the paragraph's first line gets the marker; the paint style is saved and restored so
    // text drawn afterwards is not affected.
    if (((Spanned) text).getSpanStart(this) == start) {
      Paint.Style style = p.getStyle();
      p.setStyle(Paint.Style.FILL);
      String line = number + ".";
      if (number == -1) {
        c.drawText("\u2022", x + dir, baseline, p);
      } else {
        c.drawText(line, x + dir, baseline, p);
      }
      p.setStyle(style);
    }
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (o == null || NumberedBulletSpan.class != o.getClass()) return false;
    NumberedBulletSpan that = (NumberedBulletSpan) o;
    return getNumber() == that.getNumber();
  }

  @Override
  public int getLeadingMargin(boolean first) {
    // Below 100 the margin is the base 80; 100 to 999 gives 80 + (2 - 1) * 40 = 120 and 1000 gives
    // 160, one 40-pixel step per extra digit.
    return number >= 100 ? 80 + ((int) Math.log10(number) - 1) * 40 : 80;
  }

  @Override
  public int hashCode() {
    return Objects.hash(getNumber());
  }
}
