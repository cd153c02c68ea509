/*
 * Draws a filled circular bullet in the 80-pixel margin of the paragraph it covers.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CircleBulletSpan extends BaseLeadingMarginSpan implements RichTextMarker {
  private int radius = 8;

  @Override
  public void drawLeadingMargin(@NonNull Canvas canvas, @NonNull Paint paint, int x, int dir,
      int top, int baseline, int bottom, @NonNull CharSequence text, int start, int end,
      boolean first, @Nullable Layout layout) {
    // Only the line where the span begins gets the bullet, so wrapped lines are indented but
    // blank; the text must be Spanned or the cast throws.
    if (((Spanned) text).getSpanStart(this) == start) {
      Paint.Style style = paint.getStyle();
      paint.setStyle(Paint.Style.FILL);
      // With x 0 and dir 1 the center sits at 8, so the 16-pixel circle fits at the start of the
      // margin, centered vertically on the line.
      canvas.drawCircle(x + dir * radius, (top + bottom) / 2.0f, radius, paint);
      paint.setStyle(style);
    }
  }
}
