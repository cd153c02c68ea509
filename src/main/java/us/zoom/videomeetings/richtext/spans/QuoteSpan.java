/*
 * Styles a quoted paragraph: its text is measured and drawn in italic with a fixed color, and a
 * bold italic quotation mark in a second fixed color is drawn in a 30-pixel margin.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;

public class QuoteSpan extends TypefaceStyleSpan implements LeadingMarginSpan {
  public QuoteSpan() {
    // Both update methods below replace the inherited typeface logic; the NORMAL style passed here
    // means any two QuoteSpans compare equal through the inherited equals.
    super(Typeface.NORMAL);
  }

  private static void applyQuoteStyle(Paint paint) {
    paint.setStyle(paint.getStyle());
    paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
    paint.setColor(0xff808080);
  }

  @Override
  public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline,
      int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
    // Style, color, fake bold and typeface are saved and restored so the mark's styling does not
    // leak into the text drawn after it.
    Paint.Style style = p.getStyle();
    int color = p.getColor();
    boolean isBold = p.isFakeBoldText();
    Typeface typeface = p.getTypeface();
    p.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
    p.setColor(0xff0e72ed);
    p.setFakeBoldText(true);
    // The mark sits on the baseline of the line holding the span's start, so each line of the
    // quote draws it at that first line's position.
    c.drawText("\"", x, layout.getLineBaseline(layout.getLineForOffset(((Spanned) text).getSpanStart(this))), p);
    p.setStyle(style);
    p.setColor(color);
    p.setFakeBoldText(isBold);
    p.setTypeface(typeface);
  }

  @Override
  public void updateDrawState(TextPaint drawState) {
    applyQuoteStyle(drawState);
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    applyQuoteStyle(paint);
  }

  @Override
  public int getLeadingMargin(boolean first) {
    return 30;
  }
}
