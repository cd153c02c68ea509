package com.belrozo.videobox.confapp.meeting.immersive;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;

/**
 * The bar that tells the immersive scene's backgrounds are downloading, over the window at the
 * given distance from its bottom.
 */
public class ZmImmersiveDownloadBar {

    @NonNull
    private final TextView barView;
    private final int offset;

    public ZmImmersiveDownloadBar(@NonNull Context context, int offset) {
        this.offset = offset;
        barView = new TextView(context);
        barView.setId(R.id.immersiveDownloadBar);
        barView.setText(R.string.zm_msg_immersive_downloading);
        barView.setBackgroundResource(R.color.zm_conf_panel_bg);
        barView.setTextColor(context.getResources().getColor(R.color.zm_v1_white));
    }

    public void show(@NonNull View decorView) {
        if (decorView instanceof ViewGroup && barView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.bottomMargin = offset;
            ((ViewGroup) decorView).addView(barView, params);
        }
    }

    public void dismiss() {
        if (barView.getParent() instanceof ViewGroup) {
            ((ViewGroup) barView.getParent()).removeView(barView);
        }
    }
}
