/*
 * Builds its single Live button in code and keeps its on/off state in the button's selected flag.
 * Each change is reported to an optional listener.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * The live webinar's button: each tap turns its machine captions on or off.
 */
public class LiveWebinarView extends LinearLayout {

    public interface OnLiveClickListener {
        void onLiveClick(boolean machine);
    }

    @Nullable
    private OnLiveClickListener liveClickListener;

    public LiveWebinarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Button btnLive = new Button(context);
        btnLive.setText(R.string.zm_live_btn_159402);
        btnLive.setOnClickListener(v -> {
            // Flipped before the callback, so the listener gets the new state: the first tap
            // reports true, the second false.
            v.setSelected(!v.isSelected());
            // With no listener the state still toggles, and a listener set later hears only later
            // taps.
            if (liveClickListener != null) {
                liveClickListener.onLiveClick(v.isSelected());
            }
        });
        addView(btnLive);
    }

    /**
     * Passing null stops reporting, but the button keeps its current selected state.
     */
    public void setLiveClickListener(@Nullable OnLiveClickListener listener) {
        liveClickListener = listener;
    }
}
