/*
 * Maps each supported panel layout to the id of the view that holds it, builds the matching
 * DynamicView subclass for a layout, and adds that panel into the container view a subclass
 * supplies. addDynamicView adds the panel, then creates, binds and records a DynamicView for that
 * layout in dynamicViews, once per layout. setInPipMode forwards picture-in-picture changes to
 * every recorded view. initContainers fills layoutIdMap, which both addDynamicView and
 * createDynamicView rely on to accept a layout.
 */
package com.belrozo.videobox.conference.ui.dynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.ui.container.DynamicContainer;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.videomeetings.R;

public abstract class DynamicContentContainerFactory extends DynamicContainer {
    /**
     * Last mode passed to setInPipMode; it starts false, so a first call with false forwards
     * nothing.
     */
    private boolean inPipMode = false;

    @Nullable
    @Override
    public View addDynamicView(@Nullable Context context, @LayoutRes int layoutRes) {
        // A lookup result of 0 means the layout was never registered in initContainers; such a
        // layout, or a null context, is reported through ZmExceptionDumpUtils and yields null.
        if (context == null || layoutIdMap.get(layoutRes) == 0) {
            ZmExceptionDumpUtils.throwNullPointException("addDynamicView");
            return null;
        }

        int viewId = layoutIdMap.get(layoutRes);
        // The panel is added on every call, but the DynamicView below is only created the first
        // time a layout is seen, so later calls keep the view bound on that first call.
        ViewGroup view = BaseContainer.addPanel(context, getContainerView(layoutRes), viewId, layoutRes);

        if (dynamicViews.get(layoutRes) == null) {
            DynamicView dynamicView = createDynamicView(layoutRes);
            if (dynamicView != null && view != null) {
                dynamicView.bindViews(view, viewId);
                dynamicViews.put(layoutRes, dynamicView);
                onDynamicContainersChanged();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("addDynamicView");
            }
        }

        return view;
    }

    @Override
    protected void initContainers() {
        layoutIdMap.put(R.layout.zm_dynamic_fecc_panel, R.id.dynamicFecc);
        layoutIdMap.put(R.layout.zm_dynamic_rc_float_panel, R.id.dynamicRcfloat);
        layoutIdMap.put(R.layout.zm_dynamic_view_share_state_panel, R.id.dynamicViewShare);
        layoutIdMap.put(R.layout.zm_dynamic_rc_mouse, R.id.rc_mouse);
        layoutIdMap.put(R.layout.zm_conf_state_companion_mode, R.id.dynamicTopic);
        layoutIdMap.put(R.layout.zm_dynamic_view_device_test_state_panel, R.id.dynamicViewTestDevice);
    }

    @Nullable
    @Override
    protected DynamicView createDynamicView(@LayoutRes int layoutId) {
        // Checked again here so an unmapped layout is refused even when this is called directly.
        if (layoutIdMap.get(layoutId) == 0) {
            ZmExceptionDumpUtils.throwNullPointException("create");
            return null;
        }
        if (layoutId == R.layout.zm_dynamic_fecc_panel) {
            return new FeccPanelContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_rc_float_panel) {
            return new RcFloatContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_rc_mouse) {
            return new DynamicRcMouseContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_view_share_state_panel) {
            return new DynamicShareContainer(this);
        } else if (layoutId == R.layout.zm_conf_state_companion_mode) {
            return new CompanionContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_view_device_test_state_panel) {
            return new DeviceTestContainer(this);
        }

        ZmExceptionDumpUtils.throwNullPointException("createDynamicContainer");
        return null;
    }

    public void setInPipMode(boolean inPipMode) {
        // The flag is stored before the early return, so repeated calls with the same value do
        // nothing more.
        boolean changed = this.inPipMode != inPipMode;
        this.inPipMode = inPipMode;
        if (!changed) {
            return;
        }

        int size = dynamicViews.size();
        if (size <= 0) {
            return;
        }

        for (int i = 0; i < size; i++) {
            int layoutId = dynamicViews.keyAt(i);
            ZMLog.d(getLogTag(), "setInPipMode layoutId=%d", layoutId);
            // Entries keyed -1 are skipped and receive no mode change.
            if (layoutId == -1) {
                continue;
            }

            BaseContainer container = dynamicViews.get(layoutId);
            if (container instanceof DynamicView) {
                ((DynamicView) container).onPictureInPictureModeChanged(inPipMode);
            }
        }
    }

    @Nullable
    @Override
    protected abstract ViewGroup getContainerView(@LayoutRes int layoutId);
}
