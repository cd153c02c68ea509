/*
 * Lays out the home screen's meeting buttons vertically and leaves their creation to subclasses in
 * initView. A tap on Start, or on Join during a call, goes to the conference screen. A call counts
 * as running only when the core reports an active call and the conference process is up.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.sdk.SdkHelper;

/**
 * The home screen's meeting buttons. During a meeting call, Join or Start (whichever the variant
 * shows as "return to meeting") goes back to the conference screen; otherwise Start starts a
 * meeting there.
 */
public abstract class BaseMeetingToolbar extends LinearLayout implements View.OnClickListener {

    protected ToolbarButton btnJoin;
    protected ToolbarButton btnStart;
    protected ToolbarButton btnShareScreen;
    protected ToolbarButton btnSchedule;
    protected ToolbarButton btnCallRoom;

    public BaseMeetingToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Called from this constructor, before a subclass's own field initializers run, so
        // initView must not depend on fields the subclass initializes in their declarations.
        initView(context);
    }

    protected abstract void initView(Context context);

    @Nullable
    protected abstract FragmentManager getTabletFragmentMgr();

    /**
     * Does nothing here; a subclass may override it to update its buttons.
     */
    public void refresh() {
    }

    /**
     * Sets the same minimum width and height, so the button is at least sizePx square.
     */
    protected void setupButton(ToolbarButton button, int sizePx, @DrawableRes int background) {
        button.setMinimumWidth(sizePx);
        button.setMinimumHeight(sizePx);
        button.setBackgroundResource(background);
    }

    @Override
    public void onClick(View v) {
        boolean inMeeting = PTApp.getInstance().hasActiveCall()
                && VideoBoxApplication.getNonNullInstance().isConfProcessRunning();
        // Taps on any other button, and on Join outside a call, do nothing here.
        if (v == btnStart || (inMeeting && v == btnJoin)) {
            // A meeting is started only when none is running; during a call the tap just brings
            // the existing conference screen back.
            if (!inMeeting) {
                PTApp.getInstance().startMeeting();
            }
            Context context = getContext();
            // NEW_TASK lets a view's context, which need not be an activity, start the screen.
            // REORDER_TO_FRONT brings an existing conference activity forward instead of stacking
            // a new one.
            context.startActivity(new Intent(context, SdkHelper.getInstance().getConfActivityClass())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }
}
