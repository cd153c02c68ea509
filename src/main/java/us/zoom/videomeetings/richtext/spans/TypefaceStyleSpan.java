/*
 * Adds bold and/or italic to a text range on top of whatever style the paint already has, for both
 * measuring and drawing, and falls back to synthetic bold or slant when the font has no matching
 * face.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.Nullable;

import java.util.Objects;

public class TypefaceStyleSpan extends MetricAffectingSpan implements RichTextMarker {

  private final int style;

  public TypefaceStyleSpan(int style) {
    this.style = style;
  }

  private static void applyTypefaceStyle(Paint paint, int style) {
    int oldStyle;
    Typeface oldTypeface = paint.getTypeface();
    if (oldTypeface == null) {
      oldStyle = Typeface.NORMAL;
    } else {
      oldStyle = oldTypeface.getStyle();
    }
    // Styles only accumulate: a span can add bold or italic but never clears one the paint already
    // has.
    style |= oldStyle;
    Typeface typeface;
    if (oldTypeface == null) {
      typeface = Typeface.defaultFromStyle(style);
    } else {
      typeface = Typeface.create(oldTypeface, style);
    }
    // need holds the bits the resolved typeface lacks; a paint with a bold face plus ITALIC asks
    // for style 3, and if the family yields only bold, need is 2 and the text is slanted instead.
    int need = style & ~typeface.getStyle();
    if ((need & Typeface.BOLD) != 0) {
      paint.setFakeBoldText(true);
    }
    if ((need & Typeface.ITALIC) != 0) {
      paint.setTextSkewX(-0.25f);
    }
    paint.setTypeface(typeface);
  }

  public int getStyle() {
    return style;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    // Comparing getClass means a subclass never equals a base span, even with the same style.
    if (o == null || getClass() != o.getClass()) return false;
    TypefaceStyleSpan that = (TypefaceStyleSpan) o;
    return getStyle() == that.getStyle();
  }

  @Override
  public int hashCode() {
    return Objects.hash(getStyle());
  }

  @Override
  public void updateDrawState(TextPaint drawState) {
    applyTypefaceStyle(drawState, style);
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    applyTypefaceStyle(paint, style);
  }
}
