package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.sdk.MeetingPreferences;
import com.belrozo.videobox.sdk.ToolbarClickDispatcher;

import us.zoom.videomeetings.R;

/**
 * The conference screen's toolbar, shown once the meeting is connected: a tap on a button goes to
 * the meeting host's toolbar listener (ToolbarClickDispatcher). The host may be left without the
 * leave button (MeetingPreferences).
 */
public class ConfToolbar extends LinearLayout implements View.OnClickListener {

    public ConfToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        if (MeetingPreferences.isLeaveButtonHiddenForHost() && myself != null && myself.isHost()) {
            findViewById(R.id.btnLeave).setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        ToolbarClickDispatcher.getInstance().dispatchToolbarClick(v.getId());
    }
}
