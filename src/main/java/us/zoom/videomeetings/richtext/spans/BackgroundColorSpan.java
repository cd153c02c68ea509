/*
 * Character span that paints a fixed ARGB background behind its text by writing the color into the
 * TextPaint at draw time; spans with the same color compare equal and hash alike.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.Objects;

public class BackgroundColorSpan extends CharacterStyle implements RichTextMarker {
  private final int backgroundColor;

  public BackgroundColorSpan(@ColorInt int backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  /**
   * Returns the same value as getBackgroundColor; equals and hashCode compare through this
   * accessor.
   */
  public int getColor() {
    return getBackgroundColor();
  }

  @ColorInt
  public int getBackgroundColor() {
    return backgroundColor;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (o == null || BackgroundColorSpan.class != o.getClass()) return false;
    BackgroundColorSpan that = (BackgroundColorSpan) o;
    return getColor() == that.getColor();
  }

  @Override
  public int hashCode() {
    return Objects.hash(getColor());
  }

  @Override
  public void updateDrawState(TextPaint drawState) {
    // Only bgColor changes, so text color and metrics stay as the paint had them.
    drawState.bgColor = backgroundColor;
  }
}
