/*
 * Checks the rich text spans on plain paints, canvases and views. Character spans set colour, size
 * and style on a TextPaint, and paragraph spans give leading margins derived from their width or
 * number. Bullet spans draw only on a line where first is true. Spans compare equal by value, and
 * a URL span hands its text and URL to the listener once one is set.
 */
package us.zoom.videomeetings.richtext.spans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RichTextSpansTest {

    @Test
    public void characterSpansStyleThePaint() {
        TextPaint paint = new TextPaint();
        // Density 2 doubles the sizes: heading 2 gives 38px, heading 0 gives 26px and heading 7
        // gives 32px.
        paint.density = 2f;
        new ForegroundColorSpan(Color.RED).updateDrawState(paint);
        new BackgroundColorSpan(Color.YELLOW).updateDrawState(paint);
        new HeadingSpan(2).updateDrawState(paint);
        assertEquals(Color.RED, paint.getColor());
        assertEquals(Color.YELLOW, paint.bgColor);
        assertEquals(38f, paint.getTextSize(), 0f);
        // updateMeasureState also sets the size, overwriting the 38px left by the draw-state call.
        new HeadingSpan(0).updateMeasureState(paint);
        assertEquals(26f, paint.getTextSize(), 0f);
        new HeadingSpan(7).updateMeasureState(paint);
        assertEquals(32f, paint.getTextSize(), 0f);

        TextPaint styled = new TextPaint();
        new TypefaceStyleSpan(Typeface.BOLD).updateDrawState(styled);
        new TypefaceStyleSpan(Typeface.ITALIC).updateDrawState(styled);
        // A style can be applied through the typeface, through fake bold or through text skew.
        // ORing all three yields BOLD_ITALIC whichever way the two spans applied bold and italic.
        int style = styled.getTypeface().getStyle() | (styled.isFakeBoldText() ? Typeface.BOLD : 0)
                | (styled.getTextSkewX() != 0f ? Typeface.ITALIC : 0);
        assertEquals(Typeface.BOLD_ITALIC, style);

        TextPaint quoted = new TextPaint();
        new QuoteSpan().updateDrawState(quoted);
        // A quote turns the text grey and italic.
        assertEquals(0xff808080, quoted.getColor());
        assertEquals(Typeface.ITALIC, quoted.getTypeface().getStyle());
    }

    @Test
    public void paragraphSpansSetTheirMargins() {
        // Width 130 gives level 3 and a 120 margin, 40 per level; width 500 gives only level 6.
        assertEquals(3, new IndentSpan(130).getLevel());
        assertEquals(6, new IndentSpan(500).getLevel());
        assertEquals(120, new IndentSpan(130).getLeadingMargin(true));
        // The margin grows with the digits of the number: 99 gives 80, 100 gives 120, and 1000
        // gives 160, 40 for each digit.
        assertEquals(80, new NumberedBulletSpan(99).getLeadingMargin(true));
        assertEquals(120, new NumberedBulletSpan(100).getLeadingMargin(true));
        assertEquals(160, new NumberedBulletSpan(1000).getLeadingMargin(false));
        assertEquals(80, new CircleBulletSpan().getLeadingMargin(true));
        assertEquals(30, new QuoteSpan().getLeadingMargin(true));
    }

    @Test
    public void bulletsAreDrawnOnTheFirstLineOnly() {
        List<String> drawn = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                drawn.add("circle at " + cx);
            }
        };
        SpannableString text = new SpannableString("one\ntwo");
        NumberedBulletSpan numbered = new NumberedBulletSpan(3);
        CircleBulletSpan circle = new CircleBulletSpan();
        NumberedBulletSpan unnumbered = new NumberedBulletSpan();
        text.setSpan(numbered, 0, text.length(), 0);
        text.setSpan(circle, 0, text.length(), 0);
        text.setSpan(unnumbered, 4, text.length(), 0);
        Paint paint = new Paint();
        numbered.drawLeadingMargin(canvas, paint, 0, 1, 0, 10, 20, text, 0, 4, true, null);
        numbered.drawLeadingMargin(canvas, paint, 0, 1, 20, 30, 40, text, 4, 7, false, null);
        circle.drawLeadingMargin(canvas, paint, 0, 1, 0, 10, 20, text, 0, 4, true, null);
        unnumbered.drawLeadingMargin(canvas, paint, 0, 1, 20, 30, 40, text, 4, 7, true, null);
        assertEquals(List.of("3.", "circle at 8.0", "\u2022"), drawn);
        // After drawing, the paint passed in is at FILL style.
        assertEquals(Paint.Style.FILL, paint.getStyle());
    }

    @Test
    public void spansAreEqualByValue() {
        assertEquals(new ForegroundColorSpan(Color.RED), new ForegroundColorSpan(Color.RED));
        assertNotEquals(new BackgroundColorSpan(Color.RED), new BackgroundColorSpan(Color.BLUE));
        // HeadingSpan() equals HeadingSpan(1), so a heading with no level counts as level 1.
        assertEquals(new HeadingSpan(1), new HeadingSpan());
        // Widths 120 and 159 give the same hash, so the hash does not follow the raw width.
        assertEquals(new IndentSpan(120).hashCode(), new IndentSpan(159).hashCode());
        assertNotEquals(new NumberedBulletSpan(1), new NumberedBulletSpan(2));
        assertNotEquals(new TypefaceStyleSpan(Typeface.NORMAL), new QuoteSpan());
    }

    @Test
    public void urlSpanClickReachesItsListener() {
        UrlSpan span = new UrlSpan("label", "https://example.org");
        List<String> clicks = new ArrayList<>();
        // A click before any listener is set records nothing and does not throw.
        span.onClick(new View(RuntimeEnvironment.getApplication()));
        span.setOnURLClickListener((text, url) -> clicks.add(text + "|" + url));
        span.onClick(new View(RuntimeEnvironment.getApplication()));
        assertEquals(List.of("label|https://example.org"), clicks);
        // UrlSpan is also a RichTextMarker.
        assertTrue(span instanceof RichTextMarker);
    }
}
