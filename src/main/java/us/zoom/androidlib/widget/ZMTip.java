/*
 * Paints a rounded box with an optional border and shadow behind its child views, and moves the
 * window that holds it beside an anchor view. Style setters store their value and repaint. The
 * shadow, corner size and forced-margin setters also recompute the padding, so the children sit
 * inside the painted box. setAnchor must come before placeNextToAnchor, which does nothing without
 * an anchor.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A tip: its content in a rounded box with a border and a shadow, placed next to an anchor view.
 */
public class ZMTip extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int backgroundColor = Color.WHITE;
    /**
     * The 0 default means no border; onDraw checks for it.
     */
    private int borderColor;
    /**
     * Also the inset of the box from every edge and the base of the padding, so the blur has room
     * inside the view.
     */
    private float shadowRadius;
    private int shadowDx;
    private int shadowDy;
    private int shadowColor;
    /**
     * A full corner diameter: the drawn radius and the optional extra margin are each half of it.
     */
    private int cornerArcSize;
    private boolean forceEnableMargin;
    @Nullable
    private View anchor;
    /**
     * 3 places the tip below the anchor; every other value places it above.
     */
    private int anchorPosition;

    public ZMTip(@NonNull Context context) {
        super(context);
        // FrameLayout skips onDraw by default, and without this the box would never be painted.
        setWillNotDraw(false);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    /**
     * 0 draws no border.
     */
    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setShadow(float radius, int dx, int dy, int color) {
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        updateMargin();
    }

    public void setCornerArcSize(int size) {
        cornerArcSize = size;
        updateMargin();
    }

    /**
     * Keeps the content clear of the rounded corners too, not only of the shadow.
     */
    public void setForceEnableMargin(boolean enable) {
        forceEnableMargin = enable;
        updateMargin();
    }

    /**
     * Position 3 puts the tip below the anchor, any other above it; either way centred on it.
     */
    public void setAnchor(@Nullable View anchor, int position) {
        this.anchor = anchor;
        this.anchorPosition = position;
    }

    /**
     * Moves the window that shows this tip next to the anchor.
     */
    public void placeNextToAnchor(@NonNull Window window) {
        if (anchor == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Unconstrained specs give the tip's natural size, which the centring below uses before
        // the window has laid the tip out.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        WindowManager.LayoutParams params = window.getAttributes();
        // TOP|START makes x and y offsets from the top-left corner, so the screen coordinates
        // below can be used as they are.
        params.gravity = Gravity.TOP | Gravity.START;
        // Centres the tip on the anchor. An anchor at x 100 that is 200 wide, with a tip 80 wide,
        // gives 100 + (200 - 80) / 2 = 160. A tip wider than its anchor gets a smaller x, which
        // can go negative.
        params.x = location[0] + (anchor.getWidth() - getMeasuredWidth()) / 2;
        // Below the anchor y is the anchor's bottom edge; above it, y is the anchor's top minus
        // the tip's height, so the tip's bottom meets the anchor.
        params.y = anchorPosition == 3 ? location[1] + anchor.getHeight() : location[1] - getMeasuredHeight();
        window.setAttributes(params);
    }

    private void updateMargin() {
        // A radius of 4.2 with corner 16 gives 5 + 8 = 13 px on each side when the margin is
        // forced, and 5 px when it is not.
        int margin = (int) Math.ceil(shadowRadius) + (forceEnableMargin ? cornerArcSize / 2 : 0);
        setPadding(margin, margin, margin, margin);
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The box is inset by the shadow radius on each side, so the blur stays within the view's
        // bounds.
        box.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        float corner = cornerArcSize / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        if (shadowRadius > 0) {
            // The shadow is applied to the fill only. It is cleared before the border, so the
            // stroke casts none and the next frame starts without a shadow if the radius is set to
            // 0.
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        canvas.drawRoundRect(box, corner, corner, paint);
        paint.clearShadowLayer();
        if (borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawRoundRect(box, corner, corner, paint);
        }
    }
}
