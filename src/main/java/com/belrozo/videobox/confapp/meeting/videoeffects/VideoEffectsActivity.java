/*
 * Hosts a portrait screen with a live camera preview above a pager of effect pages (backgrounds,
 * filters, effects), whose set and order come from the tab list that show() puts in the launching
 * intent. Tab taps and pager swipes both go through switchToTab. It restyles each enabled tab
 * button, moves the pager, and refreshes the shared apply-to-all checkbox and the edit button for
 * the chosen tab. The apply-to-all and mirror toggles write their state to preferences or policy
 * data. Lifecycle callbacks start and stop the preview and report each stage to the conference
 * context manager.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.scene.preview.ZmPreviewVideoView;
import com.belrozo.videobox.confapp.meeting.videoeffects.studioeffect.ZmStudioEffectFragment;
import com.belrozo.videobox.confapp.meeting.videoeffects.videofilter.ZmVideoFilterFragmentImpl;
import com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground.ZmVirtualBackgroundFragment;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.meeting.helper.CameraFacingUtils;
import com.belrozo.videobox.util.ActivityLauncher;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.util.VideoEffectsPrefs;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;

import us.belrozo.mdm.MdmPolicyHelper;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.widget.ZMCheckedTextView;
import us.zoom.videomeetings.R;

public class VideoEffectsActivity extends ZMActivity implements View.OnClickListener {
    private static final String TAG = "VideoEffectsActivity";

    /**
     * Intent extra key under which show() stores the serializable tab list and onCreate reads it
     * back.
     */
    private static final String EXTRA_TAB_LIST = "extra_tab_list";

    /**
     * The order of these constants fixes each tab button's slot in mAllTabsBtn through ordinal().
     * A new constant gets an array slot but no button until setupViews assigns one.
     */
    public enum Tab {
        Backgrounds,
        Filters,
        Effects,
    }

    @Nullable
    private View mBtnClose;

    @Nullable
    private TextView mBtnEdit;

    @Nullable
    private ZmPreviewVideoView mVideoView;

    @Nullable
    private View mContainerApplyToAll;

    @Nullable
    private View mContainerMirrorMyVideo;

    @Nullable
    private ZMCheckedTextView mChkApplyToAll;

    @Nullable
    private ZMCheckedTextView mChkMirrorMyVideo;

    @Nullable
    private ViewPager mViewPager;

    @Nullable
    private VEPagerAdapter mAdapter;

    /**
     * Indexed by Tab ordinal and sized from Tab.values(), so every constant has a slot; a slot
     * stays null if findViewById finds no view for it.
     */
    @NonNull
    private TextView[] mAllTabsBtn = new TextView[Tab.values().length];

    /**
     * Null until the first selectTab call; selectTab compares against it to skip a tab that is
     * already selected.
     */
    @Nullable
    private Tab mSelectedTab;

    /**
     * Enabled tabs in display order, where index i is pager page i, so this list maps pager
     * positions to tabs and back. It stays empty unless the intent supplies a list.
     */
    @NonNull
    private ArrayList<Tab> mEnabledTabs = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zm_activity_video_effects);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Without an initialized mainboard the screen closes at once, before it registers with the
        // context manager or builds any views.
        Mainboard mainboard = Mainboard.getMainboard();
        if (mainboard == null || !mainboard.isInitialized()) {
            finish();
            return;
        }

        ConfContextManager contextManager = ConfContextManager.getInstance();
        // Registers this screen under the video-effects session type; the start, resume, pause,
        // stop and destroy callbacks below report to the same manager.
        contextManager.onActivityCreate(this, ZmContextGroupSessionType.CONF_VIDEO_EFFECTS);

        Window window = getWindow();
        if (window != null) {
            // Keeps the soft keyboard hidden on entry and lets the window resize if the keyboard
            // appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // The cast is unchecked: the extra is whatever show() stored. A missing extra keeps
            // the empty default list, which leaves no tab selected and no pager pages.
            ArrayList<Tab> tabs = (ArrayList<Tab>)intent.getSerializableExtra(EXTRA_TAB_LIST);
            mEnabledTabs = tabs == null ? mEnabledTabs : tabs ;
        }

        // Views must be wired before switchToTab, which styles the tab buttons and moves the
        // pager.
        setupViews();

        // The first enabled tab starts selected; for a list [Filters, Effects] that is Filters, on
        // pager page 0.
        if (mEnabledTabs.size() > 0) {
            switchToTab(mEnabledTabs.get(0));
        }
    }

    private void setupViews() {
        mBtnClose = findViewById(R.id.btnClose);
        mBtnEdit = findViewById(R.id.btnEdit);
        mVideoView = findViewById(R.id.previewVideoView);
        mContainerApplyToAll = findViewById(R.id.containerApplyToAll);
        mContainerMirrorMyVideo = findViewById(R.id.containerMirrorMyVideo);
        mChkApplyToAll = findViewById(R.id.chkApplyToAll);
        mChkMirrorMyVideo = findViewById(R.id.chkMirrorMyVideo);
        mViewPager = findViewById(R.id.viewPager);

        mAllTabsBtn[Tab.Backgrounds.ordinal()] = findViewById(R.id.tabItemBackgrounds);
        mAllTabsBtn[Tab.Filters.ordinal()] = findViewById(R.id.tabItemFilters);
        mAllTabsBtn[Tab.Effects.ordinal()] = findViewById(R.id.tabItemEffects);
        // The adapter reads mEnabledTabs live, so its page count always equals the tab list size.
        mAdapter = new VEPagerAdapter(getSupportFragmentManager());

        // Only enabled tabs get a click listener, a Tab tag (read back by onClick) and visibility.
        // Buttons of other tabs keep whatever visibility the layout gives them.
        for (Tab tab : mEnabledTabs) {
            if (mAllTabsBtn[tab.ordinal()] != null) {
                mAllTabsBtn[tab.ordinal()].setOnClickListener(this);
                mAllTabsBtn[tab.ordinal()].setTag(tab);
                mAllTabsBtn[tab.ordinal()].setVisibility(View.VISIBLE);
            }
        }
        if (mBtnClose != null) {
            mBtnClose.setOnClickListener(this);
        }
        if (mBtnEdit != null) {
            mBtnEdit.setOnClickListener(this);
            mBtnEdit.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142,mBtnEdit.getText().toString()));
        }
        if (mVideoView != null) {
            mVideoView.init(this, VideoRenderer.Type.VEPreview);
        }
        if (mContainerApplyToAll != null) {
            mContainerApplyToAll.setOnClickListener(this);
            refreshSettingAccesibility(mContainerApplyToAll,mChkApplyToAll,R.string.zm_video_effects_apply_to_all_meeting_210764);
        }
        if (mContainerMirrorMyVideo != null) {
            mContainerMirrorMyVideo.setOnClickListener(this);
            refreshSettingAccesibility(mContainerMirrorMyVideo,mChkMirrorMyVideo,R.string.zm_video_effects_mirror_my_video_210764);
        }

        if (mViewPager != null) {
            // Keeps up to two pages on each side of the current one attached, so moving between
            // nearby tabs does not rebuild their fragments.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setAdapter(mAdapter);
            // Swipes reach switchToTab through OnPageChangeListener, the same path that tab taps
            // take.
            mViewPager.addOnPageChangeListener(new OnPageChangeListener());
        }
    }

    /**
     * Styles the given tab as selected and every other enabled tab as unselected. A tab missing
     * from the list leaves all enabled tabs unselected and changes nothing else.
     */
    private void switchToTab(@NonNull Tab tab) {
        for (Tab t: mEnabledTabs) {
            if (t == tab) {
                selectTab(t);
            } else {
                unselectTab(t);
            }
        }
    }

    /**
     * The early return also ends the loop between this method and onPageSelected: moving the pager
     * fires onPageSelected, which calls back here with the same tab.
     */
    private void selectTab(@NonNull Tab tab) {
        if (tab == mSelectedTab) {
            return;
        }

        TextView selectedTab = mAllTabsBtn[tab.ordinal()];
        selectedTab.setTextColor(getResources().getColor(R.color.zm_v1_white_500));
        selectedTab.setBackgroundResource(R.drawable.zm_video_effects_tab_item_bg_selected);
        selectedTab.setContentDescription(getResources().getString(R.string.zm_mm_search_global_item_selected_acc_text_212356,selectedTab.getText().toString()));
        // Set before the pager moves, so the re-entrant call from onPageSelected hits the early
        // return above.
        mSelectedTab = tab;
        // The pager moves only when its current page shows a different tab; for example, tapping
        // Effects in [Backgrounds, Filters, Effects] while on page 0 moves it to page 2.
        if (mViewPager != null && mSelectedTab != mEnabledTabs.get(mViewPager.getCurrentItem())) {
            mViewPager.setCurrentItem(mEnabledTabs.indexOf(mSelectedTab));
        }

        refreshSettings();
        refreshEditBtn();
        ZMLog.d(TAG, "selectTab(): selected = " + mSelectedTab);
    }

    private void unselectTab(@NonNull Tab tab) {
        TextView tv = mAllTabsBtn[tab.ordinal()];
        tv.setTextColor(getResources().getColor(R.color.zm_v1_white_alpha54));
        tv.setBackgroundResource(R.drawable.zm_video_effects_tab_item_bg_normal);
        tv.setContentDescription(tv.getText().toString());
    }

    /**
     * The apply-to-all checkbox is shared by all tabs, so its state is reloaded from the selected
     * tab's preference. Backgrounds store an int where only 1 checks the box; the other tabs store
     * booleans.
     */
    private void refreshSettings() {
        if (mChkApplyToAll != null) {
            if (mSelectedTab == Tab.Backgrounds) {
                mChkApplyToAll.setChecked(VideoEffectsPrefs.getVirtualBackgroundApplyToAll() == 1);
            } else if (mSelectedTab == Tab.Filters) {
                mChkApplyToAll.setChecked(VideoEffectsPrefs.isVideoFilterApplyToAll());
            } else if (mSelectedTab == Tab.Effects) {
                mChkApplyToAll.setChecked(VideoEffectsPrefs.isStudioEffectApplyToAll());
            }
        }
        if (mChkMirrorMyVideo != null) {
            // The mirror checkbox state is set by the policy helper rather than by a per-tab
            // preference.
            MdmPolicyHelper.updateMirrorMyVideoCheck(mChkMirrorMyVideo,mChkMirrorMyVideo);
        }
    }

    private void refreshEditBtn() {
        if (mBtnEdit != null) {
            // Edit shows only on Backgrounds; INVISIBLE rather than GONE keeps its space in the
            // layout.
            mBtnEdit.setVisibility(mSelectedTab == Tab.Backgrounds ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Speaks the selected tab only while spoken feedback is on. It is called after tab taps, not
     * after swipes.
     */
    private void announceSelectedTab() {
        if (!ZmAccessibilityUtils.isSpokenFeedbackEnabled(this)) {
            return;
        }

        if (mSelectedTab != null) {
            TextView selectedTab = mAllTabsBtn[mSelectedTab.ordinal()];
            ZmAccessibilityUtils.announceForAccessibilityCompat(selectedTab,
                    getString(R.string.zm_mm_search_global_item_selected_acc_text_212356,
                            selectedTab.getText().toString()));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish(), so every finish, including the early one in
        // onCreate and the one in close(), uses the shrink animation.
        overridePendingTransition(R.anim.zm_shrink_in, R.anim.zm_shrink_out);
    }

    @Override protected void onResume() {
        super.onResume();

        if (mVideoView != null) {
            // The preview restarts on each resume with the camera id from getCameraId(true); with
            // no id the preview stays idle.
            String cameraId = CameraFacingUtils.getCameraId(true);
            if (cameraId != null) {
                mVideoView.startRunning(cameraId);
            }
        }

        ConfContextManager.getInstance().onActivityResume(this);
    }

    @Override protected void onPause() {
        super.onPause();

        if (mVideoView != null) {
            // Pairs with the start in onResume, so the preview runs only while the screen is in
            // the foreground.
            mVideoView.stopRunning();
        }

        ConfContextManager.getInstance().onActivityPause(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // However the screen ends, its preview is let go; the effects manager is cleared once it
        // finishes.
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (isFinishing()) {
            ZmVideoEffectsMgr.getInstance().cleanUp();
        }

        ConfContextManager.getInstance().onActivityDestroy(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        ConfContextManager.getInstance().onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        ConfContextManager.getInstance().onActivityStop(this);
    }

    @Nullable
    public ZmPreviewVideoView getVideoView() {
        return mVideoView;
    }

    @Override
    public void onClick(View v) {
        // Identity checks against the stored views run first. Any other view counts as a tab
        // button when its tag holds a Tab, which only enabled tabs receive in setupViews.
        if (v == mBtnClose) {
            close();
        } else if (v == mBtnEdit) {
            edit();
        } else if (v == mContainerApplyToAll) {
            toggleApplyToAll();
        } else if (v == mContainerMirrorMyVideo) {
            toggleMirrorMyVideo();
        } else if (v.getTag() instanceof Tab) {
            switchToTab((Tab)v.getTag());
            announceSelectedTab();
        }
    }

    /**
     * The close button releases the preview and clears ZmVideoEffectsMgr before finishing.
     */
    private void close() {
        if (mVideoView != null) {
            mVideoView.release();
        }
        ZmVideoEffectsMgr.getInstance().cleanUp();
        finish();
    }

    private void edit() {
        if (mBtnEdit == null) {
            return;
        }

        // Edit mode lives in ZmVideoEffectsMgr and the button label follows it: Edit while off,
        // Done while on.
        ZmVideoEffectsMgr mgr = ZmVideoEffectsMgr.getInstance();
        if (mgr.isInEditMode()) {
            mBtnEdit.setText(R.string.zm_btn_edit);
            mgr.setInEditMode(false);
        } else {
            mBtnEdit.setText(R.string.zm_btn_done);
            mgr.setInEditMode(true);
        }
        // The content description is rebuilt from the new label, so screen readers announce the
        // current action.
        mBtnEdit.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142,mBtnEdit.getText().toString()));
    }

    /**
     * Flips the shared checkbox and saves the new state to the selected tab's preference; with no
     * tab selected, only the checkbox changes. Backgrounds store 1 for on and 2 for off, matching
     * the == 1 test in refreshSettings.
     */
    private void toggleApplyToAll() {
        if (mChkApplyToAll != null) {
            boolean checked = mChkApplyToAll.isChecked();
            checked = !checked;
            mChkApplyToAll.setChecked(checked);
            if (mSelectedTab == Tab.Backgrounds) {
                VideoEffectsPrefs.setVirtualBackgroundApplyToAll(checked ? 1 : 2);
            } else if (mSelectedTab == Tab.Filters) {
                VideoEffectsPrefs.setVideoFilterApplyToAll(checked);
            } else if (mSelectedTab == Tab.Effects) {
                VideoEffectsPrefs.setStudioEffectApplyToAll(checked);
            }
            refreshSettingAccesibility(mContainerApplyToAll,mChkApplyToAll,R.string.zm_video_effects_apply_to_all_meeting_210764);
        }
    }

    private void toggleMirrorMyVideo() {
        if (mChkMirrorMyVideo != null) {
            boolean checked = !mChkMirrorMyVideo.isChecked();
            mChkMirrorMyVideo.setChecked(checked);
            // The second policy flag is set to true only when the first write reports success.
            if (ZMPolicyDataHelper.getInstance().setBooleanValue(82,checked)) {
                ZMPolicyDataHelper.getInstance().setBooleanValue(327,true);
            }
            if (mVideoView != null) {
                // Applies the new mirror mode to the running preview at once, reading the mode
                // back through MdmPolicyHelper instead of from checked.
                VideoSessionMgr videoObj = ConfContextManager.getInstance().getConfInst().getVideoObj();
                if (videoObj != null) {
                    // mirror effect mode for the local preview: 0 when mirroring is on, else 3
                    videoObj.setMirrorEffect(mVideoView.getRenderInfo(), MdmPolicyHelper.isMirrorMyVideoEnabled() ? 0 : 3);
                }
            }
            // Called after every toggle, because the spoken state word changes.
            refreshSettingAccesibility(mContainerMirrorMyVideo,mChkMirrorMyVideo,R.string.zm_video_effects_mirror_my_video_210764);
        }
    }

    /**
     * Builds one page per enabled tab, in list order. Only the current page is resumed, and with
     * the base fragment's onResume this makes the visible page the one registered with
     * ZmVideoEffectsMgr.
     */
    private class VEPagerAdapter extends FragmentStatePagerAdapter {
        public VEPagerAdapter(@NonNull FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return mEnabledTabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Tab tab = mEnabledTabs.get(position);
            if (tab == Tab.Backgrounds) {
                return ZmVirtualBackgroundFragment.newInstance();
            } else if (tab == Tab.Filters) {
                return ZmVideoFilterFragmentImpl.newInstance();
            } else if (tab == Tab.Effects) {
                return ZmStudioEffectFragment.newInstance();
            }

            // Fallback for a tab that matches no branch above, which keeps the result non-null.
            return ZmVirtualBackgroundFragment.newInstance();
        }
    }

    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selects the tab at the same index, keeping the tab buttons in step with the page.
            switchToTab(mEnabledTabs.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
    /**
     * Builds the row's spoken label as the setting name, a comma and then the checked or
     * not-checked word. It does nothing if either view is missing.
     */
    private void refreshSettingAccesibility(@Nullable View view,@Nullable ZMCheckedTextView checkBox,int resid) {
        if(view != null && checkBox != null) {
            StringBuilder stringBuilder = new StringBuilder();
            Resources res = getResources();
            stringBuilder.append(res.getString(resid)).append(", ");
            if (checkBox.isChecked()) {
                stringBuilder.append(res.getString(R.string.zm_accessibility_checked_switch_49169));
            } else {
                stringBuilder.append(res.getString(R.string.zm_accessibility_not_checked_switch_49169));
            }
            view.setContentDescription(stringBuilder.toString());
        }
    }
    /**
     * Launch entry point that packs the tab list into the intent. A null context only logs, and
     * any launch exception is caught and logged, so callers get no failure signal.
     */
    public static void show(@Nullable Context ctx, @NonNull ArrayList<Tab> tabList) {
        if (ctx == null) {
            ZMLog.e(TAG, "show, context is null");
            return;
        }

        try {
            Intent intent = new Intent(ctx, VideoEffectsActivity.class);
            intent.putExtra(EXTRA_TAB_LIST, tabList);
            ActivityLauncher.startActivity(ctx, intent);
        } catch (Exception e) {
            ZMLog.e(TAG, "show: " + e);
        }
    }

    /**
     * Always returns false, reporting flings as not handled by this screen.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
