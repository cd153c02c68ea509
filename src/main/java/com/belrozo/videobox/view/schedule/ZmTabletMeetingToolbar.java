/*
 * Tablet meeting toolbar using zm_meeting_toolbar_tablet. It keeps Start and Join visible and
 * turns Start into a return-to-conference button while a call is active, disabling Join, Share
 * Screen and Call Room during that time. Outside a call, Start and Schedule follow web sign-on.
 * Transfer actions open in the child fragment manager of the HomeFragment given to
 * setHomeFragment.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.tablet.home.HomeFragment;
import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.androidlib.utils.ZmIntentUtils;
import us.zoom.videomeetings.R;

public class ZmTabletMeetingToolbar extends ZmBaseGridMeetingToolbar {
    @Nullable
    private Fragment homeFragment;

    public ZmTabletMeetingToolbar(Context context) {
        this(context, null);
    }

    public ZmTabletMeetingToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_meeting_toolbar_tablet;
    }

    public void setHomeFragment(@Nullable HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    @Nullable
    protected FragmentManager getParentFragmentMgr() {
        // A fragment that is not added also yields null, so no child manager of a detached
        // fragment is handed out.
        if (this.homeFragment == null || !this.homeFragment.isAdded()) {
            return null;
        }
        return this.homeFragment.getChildFragmentManager();
    }

    @Override
    protected FragmentManager getTabletFragmentMgr() {
        return getParentFragmentMgr();
    }

    @Override
    public void refresh() {
        // Visibility is reset on every refresh before the branch, which then sets only images,
        // text and enabled state.
        this.btnStart.setVisibility(VISIBLE);
        this.btnJoin.setVisibility(VISIBLE);
        this.btnJoin.setImageResource(R.drawable.zm_ic_big_join_meeting);
        setupButton(this.btnJoin, this.buttonSize, R.drawable.zm_btn_big_toolbar_blue);
        this.btnJoin.setText(R.string.zm_bo_btn_join_bo);
        // Share Screen and Call Room visibility are settled here, so during a call they stay
        // visible but disabled.
        this.btnShareScreen.setVisibility(ZmIntentUtils.isSupportShareScreen(getContext()) ? VISIBLE : GONE);
        this.btnCallRoom.setVisibility(PTApp.getInstance().isStartVideoCallWithRoomSystemEnabled() ? VISIBLE : GONE);
        // Same two-part check as the phone toolbar, but here Start, not Join, becomes the return
        // button.
        if (PTApp.getInstance().hasActiveCall() && VideoBoxApplication.getNonNullInstance().isConfProcessRunning()) {
            this.btnStart.setImageResource(R.drawable.zm_ic_big_back_meeting);
            setupButton(this.btnStart, this.buttonSize, R.drawable.zm_btn_big_toolbar_orange);
            this.btnStart.setText(R.string.zm_btn_mm_return_to_conf_21854);
            // Return to meeting works signed out too; Schedule's enabled state is left as it was.
            this.btnStart.setEnabled(true);
            // Join is turned off during a call and back on in the other branch, so each refresh
            // sets it explicitly.
            this.btnJoin.setEnabled(false);
            this.btnShareScreen.setEnabled(false);
            this.btnCallRoom.setEnabled(false);
        } else {
            this.btnStart.setImageResource(R.drawable.zm_ic_big_start_meeting);
            setupButton(this.btnStart, this.buttonSize, R.drawable.zm_btn_big_toolbar_orange);
            this.btnStart.setText(R.string.zm_btn_mm_start_meeting_21854);
            this.btnShareScreen.setEnabled(ZmIntentUtils.isSupportShareScreen(getContext()));
            this.btnCallRoom.setEnabled(PTApp.getInstance().isStartVideoCallWithRoomSystemEnabled());
            this.btnJoin.setEnabled(true);
            // Sign-on gates Start and Schedule only outside a call.
            if (!PTApp.getInstance().isWebSignedOn()) {
                this.btnStart.setEnabled(false);
                this.btnSchedule.setEnabled(false);
            } else {
                this.btnStart.setEnabled(true);
                this.btnSchedule.setEnabled(true);
            }
            // This later assignment replaces the one made from isSupportShareScreen above, so here
            // only isShareScreenNeedDisabled decides.
            this.btnShareScreen.setEnabled(!PTApp.getInstance().isShareScreenNeedDisabled());
        }
        // The base refresh then updates the transfer list.
        super.refresh();
    }
}
