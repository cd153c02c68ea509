package us.zoom.androidlib.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Helpers for views in a ConstraintLayout.
 */
public class ZmConstraintHelperUtils {

    /**
     * Sets the view's visibility through its ConstraintLayout's constraints, so that the layout's
     * helpers (flows, groups) follow it; without the layout, on the view alone.
     */
    public static void setVisibility(@Nullable ConstraintLayout parent, @NonNull View view, int visibility) {
        if (parent == null || view.getParent() != parent) {
            view.setVisibility(visibility);
            return;
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(parent);
        set.setVisibility(view.getId(), visibility);
        set.applyTo(parent);
    }
}
