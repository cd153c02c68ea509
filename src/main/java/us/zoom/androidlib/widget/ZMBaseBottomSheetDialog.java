/*
 * Replaces the sheet's material behavior with a ZMBaseBottomSheetBehavior the first time
 * getBehavior is called, carrying over whether the sheet can be hidden.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The app's bottom sheet dialog: its sheet moves by a ZMBaseBottomSheetBehavior, which keeps
 * whether the sheet can be swiped away.
 */
public class ZMBaseBottomSheetDialog extends BottomSheetDialog {

    /**
     * Null until the first getBehavior call; after that, the same instance is returned each time.
     */
    private ZMBaseBottomSheetBehavior<FrameLayout> behavior;

    public ZMBaseBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    @NonNull
    @Override
    public ZMBaseBottomSheetBehavior<FrameLayout> getBehavior() {
        if (behavior == null) {
            // Read before the swap so its hideable setting can be copied; only that setting moves
            // to the new behavior.
            BottomSheetBehavior<FrameLayout> sheetBehavior = super.getBehavior();
            // The sheet's layout params hold the behavior that its CoordinatorLayout applies.
            FrameLayout sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
            behavior = new ZMBaseBottomSheetBehavior<>();
            behavior.setHideable(sheetBehavior.isHideable());
            ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).setBehavior(behavior);
        }
        return behavior;
    }
}
