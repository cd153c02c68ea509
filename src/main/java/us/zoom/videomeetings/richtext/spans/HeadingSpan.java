/*
 * Enlarges text by heading level, applying the same size when measuring and when drawing so line
 * heights match the rendered glyphs.
 */
package us.zoom.videomeetings.richtext.spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class HeadingSpan extends MetricAffectingSpan implements RichTextMarker {

  private final int level;
  private final int size;

  public HeadingSpan() {
    this.size = 16;
    this.level = 1;
  }

  /**
   * Level 2 maps to 19, level 0 to 13, and 1 or any other value to 16; the level is kept as given,
   * so levels 1 and 5 render alike but are not equal.
   */
  public HeadingSpan(int level) {
    switch (level) {
      default:
      case 1:
        size = 16;
        break;
      case 2:
        size = 19;
        break;
      case 0:
        size = 13;
        break;
    }
    this.level = level;
  }

  public int getLevel() {
    return level;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (o == null || HeadingSpan.class != o.getClass()) return false;
    HeadingSpan that = (HeadingSpan) o;
    return getLevel() == that.getLevel();
  }

  @Override
  public int hashCode() {
    return Objects.hash(getLevel());
  }

  @Override
  public void updateDrawState(@NonNull TextPaint tp) {
    // The size is in density-independent units: level 2 on a density-2 screen gives 38 pixels.
    tp.setTextSize(size * tp.density);
  }

  @Override
  public void updateMeasureState(@NonNull TextPaint paint) {
    paint.setTextSize(size * paint.density);
  }
}
