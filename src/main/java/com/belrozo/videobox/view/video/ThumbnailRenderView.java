/*
 * A thumbnail video view that turns conference events into calls on its view model. When attached,
 * it binds viewModelHolder and registers two receivers for the Main_Thumbnail session: one for the
 * camera-switch inner messages, one for the command types in uiCmdTypes. When detached, it
 * releases the holder, ends transitions on its parent and unregisters both. The receivers reach
 * the view through a reference that may be cleared and map numeric attributes and command codes to
 * its methods. Each public forwarder declared here drops the call while mIgnoreUpdates is set.
 */
package com.belrozo.videobox.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.broadcast.data.event.BroadcastMessage;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.data.ConfCmdPayload;
import com.belrozo.videobox.conference.model.handler.InnerMsgReceiver;
import com.belrozo.videobox.conference.model.handler.UiCommandReceiver;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.InnerMessage;
import com.belrozo.videobox.conference.model.message.ZmConfInnerMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.info.CmdData;
import com.belrozo.videobox.conference.viewmodel.info.UserInstTypeInfo;
import com.belrozo.videobox.conference.viewmodel.core.holder.base.ViewModelHolder;
import com.belrozo.videobox.uisession.listener.ZmUIListenerRegistry;
import com.belrozo.videobox.util.ActivityUtil;

import java.util.HashSet;
import java.util.List;


public class ThumbnailRenderView extends ZmBaseThumbnailRenderView {
  /**
   * Used as the log tag that getTAG returns.
   */
  private static final String className = ThumbnailRenderView.class.getName();

  /**
   * Bound to this view in onAttachedToWindow and released in onDetachedFromWindow; every forwarder
   * reaches the view model through it.
   */
  @NonNull
  private ViewModelHolder<ThumbnailRenderView> viewModelHolder = new ViewModelHolder<>("ThumbnailRenderView");

  @NonNull
  private final ThumbnailInnerMsgHandler innerMsgHandler = new ThumbnailInnerMsgHandler(this);

  @NonNull
  private final ThumbnailSessionListener uiCmdHandler = new ThumbnailSessionListener(this);

  /**
   * Shared by all instances and filled once in the static block; these sets decide which message
   * and command types the two receivers are registered for.
   */
  @NonNull
  private static final HashSet<ZmConfInnerMsgType> innerMsgTypes = new HashSet<>();

  @NonNull
  private static final HashSet<ZmConfUICmdType> uiCmdTypes = new HashSet<>();

  static {
    innerMsgTypes.add(ZmConfInnerMsgType.IN_SCENE_AFTER_SWITCH_CAMERA);
    innerMsgTypes.add(ZmConfInnerMsgType.IN_SCENE_BEFORE_SWITCH_CAMERA);

    uiCmdTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
    uiCmdTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
    uiCmdTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
    uiCmdTypes.add(ZmConfUICmdType.PT_COMMON_EVENT);
  }

  public ThumbnailRenderView(@NonNull Context context) {
    super(context);
  }

  public ThumbnailRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ThumbnailRenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Like the other forwarders below, returns without touching the view model while mIgnoreUpdates
   * is set, and otherwise passes the argument on unchanged.
   */
  public void onUsersVideoChanged(@NonNull UserInstTypeInfo participants) {
    if (mIgnoreUpdates) {
      return;
    }

    viewModelHolder.getViewModel().onUsersVideoChanged(participants);
  }

  public void onUserShareDataChanged(@NonNull CmdData data) {
    if (mIgnoreUpdates) {
      return;
    }

    viewModelHolder.getViewModel().onUserShareDataChanged(data);
  }

  public void onUsersAudioChanged(@NonNull UserInstTypeInfo participants) {
    if (mIgnoreUpdates) {
      return;
    }

    viewModelHolder.getViewModel().onUsersAudioChanged(participants);
  }

  public void onUsersHandChanged(@NonNull UserInstTypeInfo participants) {
    if (mIgnoreUpdates) {
      return;
    }

    viewModelHolder.getViewModel().onUsersHandChanged(participants);
  }

  public void onRosterLayoutChanged() {
    if (mIgnoreUpdates) {
      return;
    }

    viewModelHolder.getViewModel().onRosterLayoutChanged();
  }

  public void onShareStatusChanged() {
    if (mIgnoreUpdates) {
      return;
    }

    viewModelHolder.getViewModel().onShareStatusChanged();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The holder is bound before the receivers are registered, so an event arriving right after
    // registration already finds a view model.
    viewModelHolder.attach(this);

    // 注册事件
    ZmUIListenerRegistry.addInnerMsgListener(this,
        ZmUISessionType.Main_Thumbnail,
        innerMsgHandler,
        innerMsgTypes);

    ZmUIListenerRegistry.addUICmdListener(this,
        ZmUISessionType.Main_Thumbnail,
        uiCmdHandler,
        uiCmdTypes);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    viewModelHolder.detach();

    // Ends running or pending transitions on the parent, so none keeps animating this view after
    // it has left the window.
    ViewParent parent = getParent();
    if (parent instanceof ViewGroup) {
      TransitionManager.endTransitions((ViewGroup) parent);
    }

    // Unregistration uses the same session type, receiver and type set as registration.
    ZmUIListenerRegistry.unregisterInnerMsgListener(this,
        ZmUISessionType.Main_Thumbnail,
        innerMsgHandler,
        innerMsgTypes, true);

    ZmUIListenerRegistry.unregisterUICmdListener(this,
        ZmUISessionType.Main_Thumbnail,
        uiCmdHandler,
        uiCmdTypes, true);
  }

  public void onVideoFocusModeWhitelistChanged() {
    if (mIgnoreUpdates) {
      return;
    }
    viewModelHolder.getViewModel().onVideoFocusModeWhitelistChanged();
  }

  @NonNull
  @Override
  protected String getTAG() {
    return className;
  }

  /**
   * Reports 0 when the view is not inside a ConfActivity; getTopBarVisibleHeight below behaves the
   * same way.
   */
  @Override
  protected int getToolbarVisibleHeight() {
    FragmentActivity ownerActivity = ActivityUtil.getActivity(this);
    if (ownerActivity instanceof ConfActivity) {
      return ((ConfActivity)ownerActivity).getToolbarVisibleHeight();
    }
    return 0;
  }

  @Override
  protected int getTopBarVisibleHeight() {
    FragmentActivity ownerActivity = ActivityUtil.getActivity(this);
    if (ownerActivity instanceof ConfActivity) {
      return ((ConfActivity)ownerActivity).getTopBarVisibleHeight();
    }
    return 0;
  }

  public void setThumbnailActive(boolean active) {
    if (mIgnoreUpdates) {
      return;
    }

    viewModelHolder.getViewModel().setThumbnailActive(active);
  }

  public void onUsersRemoved(@NonNull UserInstTypeInfo participants){
    if (mIgnoreUpdates) {
      return;
    }
    viewModelHolder.getViewModel().onUsersRemoved(participants);
  }

  public void onBroadcastStopped() {
    if (mIgnoreUpdates) {
      return;
    }
    viewModelHolder.getViewModel().onBroadcastStopped();
  }

  /**
   * Receives the commands listed in uiCmdTypes and the user status callbacks; each handler returns
   * true only when it passed the event on to the view.
   */
  private static class ThumbnailSessionListener extends UiCommandReceiver<ThumbnailRenderView> {

    public ThumbnailSessionListener(@NonNull ThumbnailRenderView owner) {
      super(owner);
    }

    @Override
    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> uiCommand) {
      // The owner is held by reference and may already be gone; returning false then reports the
      // command as not handled.
      if (mRef == null) {
        return false;
      }

      ThumbnailRenderView owner = mRef.get();
      if (owner == null) {
        return false;
      }

      ZmConfUICmdType type = uiCommand.getInfo().getType();
      T data = uiCommand.getData();

      // A finished conference command, or a message about the live broadcast.
      switch (type) {
        case CONF_CMD_STATUS_CHANGED: {
          // Only a ConfCmdPayload is read. Command 201 leads to the focus mode whitelist update
          // and 140 to the roster layout update. Any other command reaches the break and returns
          // false.
          if ((data instanceof ConfCmdPayload) == false) {
            return false;
          }

          int cmd = ((ConfCmdPayload) data).getCmd();
          switch (cmd) {
            case 201: {
              owner.onVideoFocusModeWhitelistChanged();
              return true;
            }
            case 140:
              owner.onRosterLayoutChanged();
              return true;
          }
        }
        break;
        case PT_COMMON_EVENT:
          // Of broadcast messages only type 3 is handled, as broadcast stopped; data of any other
          // class breaks out and returns false.
          if (data instanceof BroadcastMessage) {
            BroadcastMessage message = (BroadcastMessage) data;
            switch (message.getType()) {
              case 3: {
                owner.onBroadcastStopped();
                return true;
              }
              default:
                return false;
            }
          }
          break;
      }
      return false;
    }

    @Override
    public boolean onUserStatusChanged(int status, int attr, long nodeId, int data) {
      if (mRef == null) {
        return false;
      }

      ThumbnailRenderView owner = mRef.get();
      if (owner == null) {
        return false;
      }

      // Attribute 11 leads to a share status change. Attribute 46 wraps status and nodeId into
      // CmdData for the share data. Attribute 66 passes them to updateShareDataSize. Any other
      // attribute returns false.
      switch (attr) {
        case 11: {
          owner.onShareStatusChanged();
          return true;
        }
        case 46: {
          owner.onUserShareDataChanged(new CmdData(status, nodeId));
          return true;
        }
        case 66: {
          owner.updateShareDataSize(status, nodeId);
          return true;
        }
        default:
          return false;
      }
    }

    @Override
    public boolean onUsersStatusChanged(int attr, boolean hostChanged, int cmd,
        @NonNull List<Long> nodeIdList) {
      if (mRef == null) {
        return false;
      }

      ThumbnailRenderView owner = mRef.get();
      if (owner == null) {
        return false;
      }

      // Each case wraps attr and nodeIdList into a new UserInstTypeInfo. Codes 15 and 16 go to
      // video, 10 and 82 to raised hands, 17 to removal and 18 to the general status update. Code
      // 5 goes to both audio and the general status update, each with its own instance. Any other
      // cmd returns false.
      switch (cmd) {
        case 15:
        case 16:
          owner.onUsersVideoChanged(new UserInstTypeInfo(attr, nodeIdList));
          return true;
        case 5:
          owner.onUsersAudioChanged(new UserInstTypeInfo(attr, nodeIdList));
          owner.onUsersStatusUpdated(new UserInstTypeInfo(attr, nodeIdList));
          return true;
        case 18:
          owner.onUsersStatusUpdated(new UserInstTypeInfo(attr, nodeIdList));
          return true;
        case 10:
        case 82:
          owner.onUsersHandChanged(new UserInstTypeInfo(attr, nodeIdList));
          return true;
        case 17:
          owner.onUsersRemoved(new UserInstTypeInfo(attr, nodeIdList));
          return true;
      }
      return false;
    }


  }

  /**
   * Registered only for the two camera-switch types in innerMsgTypes; any other type, or an owner
   * that is gone, returns false.
   */
  private static class ThumbnailInnerMsgHandler extends InnerMsgReceiver<ThumbnailRenderView> {

    public ThumbnailInnerMsgHandler(@NonNull ThumbnailRenderView owner) {
      super(owner);
    }

    @Override
    public <T> boolean handleInnerMsg(@NonNull InnerMessage<T> message) {
      if (mRef == null) {
        return false;
      }

      ThumbnailRenderView owner = mRef.get();
      if (owner == null) {
        return false;
      }

      // The thumbnail pauses while the camera switches and comes back after. Both are dropped
      // while mIgnoreUpdates is set.
      switch (message.getType()) {
        case IN_SCENE_BEFORE_SWITCH_CAMERA:
          owner.setThumbnailActive(false);
          return true;
        case IN_SCENE_AFTER_SWITCH_CAMERA:
          owner.setThumbnailActive(true);
          return true;
      }

      return false;
    }
  }
}
