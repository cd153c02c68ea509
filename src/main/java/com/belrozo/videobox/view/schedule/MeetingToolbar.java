/*
 * Phone-layout meeting toolbar that inflates zm_meeting_toolbar and, on each refresh, swaps the
 * Join button between joining and returning to a running conference. During a call it hides Start,
 * Share Screen and Call Room. It enables Start and Schedule only when signed on to the web. After
 * its own button changes, refresh hands off to the base class, which updates the transfer list and
 * then calls the further parent refresh. Transfer actions get their fragment manager from the
 * hosting FragmentActivity.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.ActivityUtil;

import us.zoom.androidlib.utils.ZmIntentUtils;
import us.zoom.videomeetings.R;

public class MeetingToolbar extends ZmBaseGridMeetingToolbar {
    public MeetingToolbar(Context context) {
        this(context, null);
    }

    public MeetingToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_meeting_toolbar;
    }

    @Override
    public void refresh() {
        // Both checks must hold: an active call without a running conference process still shows
        // the normal join layout.
        if (PTApp.getInstance().hasActiveCall() && VideoBoxApplication.getInstance().isConfProcessRunning()) {
            this.btnStart.setVisibility(GONE);
            this.btnJoin.setImageResource(R.drawable.zm_ic_big_back_meeting);
            // The background is reapplied in each branch because Join switches between orange for
            // return and blue for join, and the last style would otherwise stick.
            setupButton(this.btnJoin, this.buttonSize, R.drawable.zm_btn_big_toolbar_orange);
            this.btnJoin.setText(R.string.zm_btn_mm_return_to_conf_21854);
            this.btnShareScreen.setVisibility(GONE);
            this.btnCallRoom.setVisibility(GONE);
        } else {
            this.btnStart.setVisibility(VISIBLE);
            this.btnJoin.setImageResource(R.drawable.zm_ic_big_join_meeting);
            setupButton(this.btnJoin, this.buttonSize, R.drawable.zm_btn_big_toolbar_blue);
            this.btnJoin.setText(R.string.zm_bo_btn_join_bo);
            this.btnShareScreen.setVisibility(ZmIntentUtils.isSupportShareScreen(getContext()) ? VISIBLE : GONE);
            this.btnCallRoom.setVisibility(PTApp.getInstance().isStartVideoCallWithRoomSystemEnabled() ? VISIBLE : GONE);
        }
        // This runs after the branch above, so Start gets its enabled state even while it is
        // hidden during a call.
        if (!PTApp.getInstance().isWebSignedOn()) {
            this.btnStart.setEnabled(false);
            this.btnSchedule.setEnabled(false);
        } else {
            this.btnStart.setEnabled(true);
            this.btnSchedule.setEnabled(true);
        }
        // Applies in both branches, so Share Screen can be disabled here while it is also hidden.
        this.btnShareScreen.setEnabled(!PTApp.getInstance().isShareScreenNeedDisabled());
        super.refresh();
    }

    @Override
    @Nullable
    protected FragmentManager getParentFragmentMgr() {
        // Null when ActivityUtil finds no FragmentActivity for this view; the base class passes
        // that null on to transfer handling.
        FragmentActivity activity = ActivityUtil.getActivity(this);
        if (activity == null) {
            return null;
        }
        return activity.getSupportFragmentManager();
    }

    @Override
    protected FragmentManager getTabletFragmentMgr() {
        return getParentFragmentMgr();
    }
}
