package us.zoom.androidlib.widget;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The behavior of the app's bottom sheets (ZMBaseBottomSheetDialog).
 */
public class ZMBaseBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
}
