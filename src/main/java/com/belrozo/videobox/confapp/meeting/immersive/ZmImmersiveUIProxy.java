/*
 * Manages the immersive gallery view and its download bar for a meeting activity. notifyUIAttached
 * stores the activity and looks up the view pager, then applies the immersive view if the shared
 * ImmersiveManager reports it available but not yet started. notifyUIDetached clears that started
 * flag and every held reference, so the next attach applies the view again. The started flag in
 * ImmersiveManager, not any field here, is what stops applyImmersiveView from running twice.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.model.pip.ZmViewPipProxyOwnerType;
import com.belrozo.videobox.conference.model.pip.ZmViewPipProxyType;
import com.belrozo.videobox.conference.model.pip.ZmViewPipProxyManager;
import com.belrozo.videobox.conf.model.ImmersiveManager;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;
import com.belrozo.videobox.view.TipMessageDialog;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

public class ZmImmersiveUIProxy {

  private static final String TAG = "ZmImmersiveUIProxy";

  /**
   * Looked up from the attached activity only once and cleared again by notifyUIDetached.
   */
  @Nullable
  private ZmImmersiveViewPager mImmersiveViewPager;

  @Nullable
  private ZmImmersiveDownloadBar mDownloadBar;

  @Nullable
  private ZMActivity mActivity;

  public void notifyUIAttached(@NonNull ZMActivity activity) {
    // The first activity attached is kept, and a later attach with another activity is ignored
    // until notifyUIDetached clears it.
    if (mActivity == null) {
      mActivity = activity;
    }
    if (mImmersiveViewPager == null) {
      mImmersiveViewPager = activity.findViewById(R.id.videoViewPager);
    }
    if (ImmersiveManager.getInstance().isImmersiveAvailable()
        && !ImmersiveManager.getInstance().isImmersiveStarted()) {
      applyImmersiveView();
    }
  }

  public void lockImmersiveGalleryView(boolean lock) {
    if (mImmersiveViewPager != null) {
      mImmersiveViewPager.lockImmersiveGalleryView(lock);
    }
  }

  public void notifyUIDetached() {
    // Resetting the shared flag lets the next notifyUIAttached apply the view again; without it,
    // applyImmersiveView would return early.
    ImmersiveManager.getInstance().setImmersiveStarted(false);
    destroyDownloadBar();
    mActivity = null;
    mImmersiveViewPager = null;
  }

  public void checkShowDownloadBar() {
    // At most one bar exists, so later calls return here until destroyDownloadBar clears the
    // field.
    if (mDownloadBar != null) {
      return;
    }
    if (mActivity == null) {
      return;
    }
    if (!ConfUiUtil.canShowImmersive()) {
      return;
    }
    Window window = mActivity.getWindow();
    if (window == null) {
      return;
    }
    // Only a ConfActivity supplies a top bar height to offset the bar; any other activity uses 0.
    int heightOffset = 0;
    if (mActivity instanceof ConfActivity) {
      heightOffset = ((ConfActivity) mActivity).getTopBarVisibleHeight();
    }
    mDownloadBar = new ZmImmersiveDownloadBar(mActivity, heightOffset);
    mDownloadBar.show(window.getDecorView());
  }

  public void destroyDownloadBar() {
    if (mDownloadBar == null) {
      return;
    }
    mDownloadBar.dismiss();
    mDownloadBar = null;
  }

  public void applyImmersiveView() {
    ZMLog.d(TAG, "applyImmersiveView: start");
    if (!ImmersiveManager.getInstance().isImmersiveAvailable()) {
      return;
    }
    if (ImmersiveManager.getInstance().isImmersiveStarted()) {
      return;
    }
    if (mImmersiveViewPager == null || mActivity == null) {
      return;
    }
    // Swiping the gallery is locked for view-only meetings or when GRMgr reports isInGR.
    if (ConfContextManager.getInstance().getConfStatus().isViewOnlyMeeting()
        || GRMgr.getInstance().isInGR()) {
      mImmersiveViewPager.lockImmersiveGalleryView(true);
    }
    mImmersiveViewPager.applyView(mActivity);
    ZmViewPipProxyManager.getInstance().setSceneState(ZmViewPipProxyOwnerType.CONF_MAIN_UI, ZmViewPipProxyType.panelSwitchScene, 8);
    // Hosts see the started-by-host tip, and everyone else sees the weak-processing-power tip.
    if (ConfUiUtil.isHostRole()) {
      checkShowImmersiveTip(R.string.zm_msg_immersive_scene_started_by_host_258863);
    } else {
      checkShowImmersiveTip(R.string.zm_msg_immersive_scene_weak_processing_power_258863);
    }
    // The flag is set last, so a call that returns at any guard above leaves it false and can be
    // retried.
    ImmersiveManager.getInstance().setImmersiveStarted(true);
    ZMLog.d(TAG, "applyImmersiveView: end");
  }

  public void destroyImmersiveView() {
    ZMLog.d(TAG, "destroyImmersiveView: start");
    if (mImmersiveViewPager != null) {
      mImmersiveViewPager.destroyView();
    }
    // This tip is shown whatever the role and even when no pager is attached, though
    // checkShowImmersiveTip still needs an activity.
    checkShowImmersiveTip(R.string.zm_msg_immersive_scene_stopped_by_host_258863);
    ImmersiveManager.getInstance().setImmersiveStarted(false);
    ZMLog.d(TAG, "destroyImmersiveView: end");
  }

  /**
   * 浸入式弹框提醒
   * @param resId 提示文字的资源 id
   */
  public void checkShowImmersiveTip(@StringRes int resId) {
    if (mActivity == null) {
      return;
    }
    if (!ConfUiUtil.canShowImmersive()) {
      return;
    }
    // Start and stop tips share this message type, and its name is the tag passed to the dialog.
    TipMessageType messageType = TipMessageType.TIP_HOST_START_IMMERSEIVE_SCENE;
    TipMessageDialog.show(mActivity.getSupportFragmentManager(), messageType.name(),
        null, mActivity.getString(resId), 3000);
  }
}
