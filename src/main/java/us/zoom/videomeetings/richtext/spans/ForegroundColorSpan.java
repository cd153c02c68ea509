/*
 * Character span that sets the text color of its range to a fixed ARGB value at draw time; two
 * spans are equal when their colors match.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.Objects;

public class ForegroundColorSpan extends CharacterStyle implements RichTextMarker {

  private final int color;

  public ForegroundColorSpan(@ColorInt int color) {
    this.color = color;
  }

  /**
   * Returns the same value as getColor; equals and hashCode compare through it.
   */
  public int getColorValue() {
    return getColor();
  }

  @ColorInt
  public int getColor() {
    return color;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (o == null || ForegroundColorSpan.class != o.getClass()) return false;
    ForegroundColorSpan that = (ForegroundColorSpan) o;
    return getColorValue() == that.getColorValue();
  }

  @Override
  public int hashCode() {
    return Objects.hash(getColorValue());
  }

  @Override
  public void updateDrawState(TextPaint drawState) {
    // Changes only the paint color, so text size and layout are not affected.
    drawState.setColor(color);
  }
}
