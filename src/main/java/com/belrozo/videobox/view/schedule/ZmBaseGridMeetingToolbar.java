/*
 * Shared base for the grid-style meeting toolbars. initView inflates the subclass's layout, finds
 * the five action buttons, styles them at one big size, routes their clicks to this view and then
 * runs a first refresh. Each refresh rebuilds the horizontal list of transferable meetings before
 * passing on to the parent refresh. A tap on a transfer item comes back through
 * handleTransferAction with the fragment manager the subclass supplies, which may be null.
 * Subclasses set their button state in their own refresh and then call this one.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.helper.meeting.ForegroundActivityHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.view.BaseMeetingToolbar;
import com.belrozo.videobox.view.adapter.TransferMeetingAdapter;

import java.util.ArrayList;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmCollectionsUtils;
import us.zoom.androidlib.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public abstract class ZmBaseGridMeetingToolbar extends BaseMeetingToolbar {
    /**
     * Pixel size read in initView from zm_toolbar_big_size; subclass refresh methods pass it to
     * setupButton when restyling, so it must be set before any refresh.
     */
    protected int buttonSize;
    @Nullable
    private TransferMeetingAdapter transferAdapter;
    @Nullable
    private ZMRecyclerView transferListView;

    @LayoutRes
    protected abstract int getLayoutId();

    @Nullable
    protected abstract FragmentManager getParentFragmentMgr();

    public ZmBaseGridMeetingToolbar(Context context) {
        this(context, null);
    }

    public ZmBaseGridMeetingToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void initView(Context context) {
        // The layout comes from the subclass, so each layout getLayoutId returns must contain the
        // button ids looked up below.
        View.inflate(context, getLayoutId(), this);
        this.buttonSize = getResources().getDimensionPixelSize(R.dimen.zm_toolbar_big_size);
        this.btnJoin = findViewById(R.id.btnJoin);
        setupButton(this.btnJoin, this.buttonSize, R.drawable.zm_btn_big_toolbar_blue);
        this.btnStart = findViewById(R.id.btnStart);
        setupButton(this.btnStart, this.buttonSize, R.drawable.zm_btn_big_toolbar_orange);
        this.btnShareScreen = findViewById(R.id.btnShareScreen);
        setupButton(this.btnShareScreen, this.buttonSize, R.drawable.zm_btn_big_toolbar_blue);
        this.btnSchedule = findViewById(R.id.btnSchedule);
        setupButton(this.btnSchedule, this.buttonSize, R.drawable.zm_btn_big_toolbar_blue);
        this.btnCallRoom = findViewById(R.id.btnCallRoom);
        setupButton(this.btnCallRoom, this.buttonSize, R.drawable.zm_btn_big_toolbar_blue);
        this.btnJoin.setOnClickListener(this);
        this.btnStart.setOnClickListener(this);
        this.btnSchedule.setOnClickListener(this);
        this.btnShareScreen.setOnClickListener(this);
        this.btnCallRoom.setOnClickListener(this);
        this.transferListView = findViewById(R.id.transferListView);
        // Runs last because subclass refresh methods use the buttons and buttonSize assigned
        // above.
        refresh();
    }

    private void initTransferList(@Nullable Context context) {
        // Builds at most once: after the adapter exists this returns, so the spoken-feedback
        // setting read on the first build stays for the list's lifetime.
        if (this.transferListView == null || context == null || this.transferAdapter != null) {
            return;
        }
        boolean isSpokenFeedbackEnabled = ZmAccessibilityUtils.isSpokenFeedbackEnabled(context);
        this.transferAdapter = new TransferMeetingAdapter(isSpokenFeedbackEnabled, new TransferMeetingAdapter.TransferActionListener() {
            @Override
            public final void handleTransferAction(String meetingNumber, String topic) {
                ZmBaseGridMeetingToolbar.this.handleTransferAction(meetingNumber, topic);
            }
        });
        // With spoken feedback on, the list drops item animations and asks for stable ids.
        if (isSpokenFeedbackEnabled) {
            this.transferListView.setItemAnimator(null);
            this.transferAdapter.setHasStableIds(true);
        }
        // Horizontal and not reversed, so transfer items read left to right.
        this.transferListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.transferListView.setAdapter(this.transferAdapter);
    }

    @Override
    public void refresh() {
        updateTransferList();
        super.refresh();
    }

    public void updateTransferList() {
        if (this.transferListView == null) {
            return;
        }
        // Stays true when getTransferMeeting returns null, which hides the list below.
        boolean isEmptyData = true;
        // With the feature off, the list is hidden and the adapter is neither created nor fed
        // data.
        if (!ForegroundActivityHelper.isTransferMeetingEnabled()) {
            this.transferListView.setVisibility(GONE);
            return;
        }
        // Shown first so the adapter can be set up, then shown or hidden again below once the data
        // is known.
        this.transferListView.setVisibility(VISIBLE);
        initTransferList(getContext());
        MeetingInfoProtos.arrTransferMeeting transferMeeting = PTApp.getInstance().getTransferMeeting();
        if (transferMeeting != null) {
            // Copies the proto list for the emptiness check and the log line.
            ArrayList<MeetingInfoProtos.TransferMeetingInfo> meetingInfos = new ArrayList<>(transferMeeting.getTransferMeetingInfoList());
            isEmptyData = ZmCollectionsUtils.isCollectionEmpty(meetingInfos);
            ZMLog.d("MeetingToolbar", "transferMeetingInfos==" + meetingInfos.toString() + " isEmptyData==" + isEmptyData);
        }
        // Example: two transfer entries make the list visible; zero entries or a null proto hide
        // it.
        this.transferListView.setVisibility(!isEmptyData ? VISIBLE : GONE);
        // Receives the raw proto, possibly null, even when the list was just hidden.
        if (this.transferAdapter != null) {
            this.transferAdapter.updateData(transferMeeting);
        }
    }

    private void handleTransferAction(String meetingNumber, String topic) {
        // The manager may be null, for example when the phone toolbar has no FragmentActivity or
        // the tablet home fragment is unset; it is passed on unchanged.
        ForegroundActivityHelper.handleTransferAction(meetingNumber, topic, getParentFragmentMgr());
    }
}
