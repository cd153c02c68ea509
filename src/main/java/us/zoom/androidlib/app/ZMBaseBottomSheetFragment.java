/*
 * Lets each bottom sheet supply its view through onGetContentView, which onCreateView forwards to;
 * the saved state is not passed on.
 */
package us.zoom.androidlib.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets: a subclass gives the sheet's content.
 */
public abstract class ZMBaseBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Called each time the view is created, with the fragment's own inflater and container.
     */
    protected abstract View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onGetContentView(inflater, container);
    }
}
