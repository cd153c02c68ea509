package com.belrozo.videobox.confapp.meeting.immersive;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;

/**
 * The bar that tells the immersive scene's backgrounds are downloading, in a window of its own
 * over the screen at the given distance from its bottom, so that closing it leaves the screen's
 * views alone.
 */
public class ZmImmersiveDownloadBar {

    @NonNull
    private final PopupWindow window;
    private final int offset;

    public ZmImmersiveDownloadBar(@NonNull Context context, int offset) {
        this.offset = offset;
        TextView barView = new TextView(context);
        barView.setId(R.id.immersiveDownloadBar);
        barView.setText(R.string.zm_msg_immersive_downloading);
        barView.setBackgroundResource(R.color.zm_conf_panel_bg);
        barView.setTextColor(context.getResources().getColor(R.color.zm_v1_white));
        window = new PopupWindow(barView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(@NonNull View decorView) {
        if (!window.isShowing()) {
            window.showAtLocation(decorView, Gravity.BOTTOM, 0, offset);
        }
    }

    public void dismiss() {
        window.dismiss();
    }
}
