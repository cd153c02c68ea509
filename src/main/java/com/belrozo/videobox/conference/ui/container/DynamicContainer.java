/*
 * Manages several dynamically added panels as one group, adding and removing them by layout
 * resource. Subclasses fill layoutIdMap, which maps each layout to its panel id, in
 * initContainers, and supply the parent view and the container object for each layout.
 * addDynamicView adds the panel and, on the first call for a layout, creates, attaches and stores
 * its container. removeDynamicView releases and drops the container, then removes the panel. Each
 * reports the change through onDynamicContainersChanged.
 */
package com.belrozo.videobox.conference.ui.container;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.controls.dynamic.AbstractDynamicContainer;
import com.belrozo.videobox.conference.ui.controls.dynamic.LayoutHost;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

//多个dynamicContainers组成的一个整体,统一管理他们的添加，移除.
public abstract class DynamicContainer implements LayoutHost {
    protected final SparseIntArray layoutIdMap = new SparseIntArray();
    protected final SparseArray<AbstractDynamicContainer> dynamicViews;

    public DynamicContainer() {
        dynamicViews = new SparseArray<>();
        // Runs inside the base constructor, so subclass field initializers have not yet run when
        // the subclass's initContainers executes.
        initContainers();
    }

    protected abstract void initContainers();


    @Nullable
    public View addDynamicView(@Nullable Context context, @LayoutRes int layoutId) {
        // A layout with no registered panel id reads as 0 from layoutIdMap and is rejected, as is
        // a null context.
        if (context == null || layoutIdMap.get(layoutId) == 0) {
            ZmExceptionDumpUtils.throwNullPointException("addDynamicView");
            return null;
        }
        ViewGroup panel = BaseContainer.addPanel(context, getContainerView(layoutId), layoutIdMap.get(layoutId), layoutId);
        // A container is created only once per layout; later calls just return the panel, and
        // onDynamicContainersChanged fires only when a new container is stored.
        if (dynamicViews.get(layoutId) == null) {
            @Nullable AbstractDynamicContainer dynamicView = createDynamicView(layoutId);
            if (dynamicView == null || panel == null) {
                ZmExceptionDumpUtils.throwNullPointException("addDynamicView");
            } else {
                dynamicView.attachTo(panel);
                dynamicViews.put(layoutId, dynamicView);
                onDynamicContainersChanged();
            }
        }
        return panel;
    }

    public @Nullable
    BaseContainer getDynamicView(@LayoutRes int layoutId) {
        return dynamicViews.get(layoutId);
    }

    @Nullable
    abstract protected ViewGroup getContainerView(@LayoutRes int layoutId);

    @Nullable
    abstract protected AbstractDynamicContainer createDynamicView(@LayoutRes int layoutId);

    abstract protected @NonNull
    String getLogTag();

    //在这里做一些更新view的操作
    protected void onDynamicContainersChanged() {
        ZMLog.d(getLogTag(), "onDynamicContainesChanged");
    }

    public void clearDynamicViews() {
        dynamicViews.clear();
    }

    abstract protected @Nullable ViewGroup getParentContainer();

    @Override
    public void removeDynamicView(@LayoutRes int layoutId) {
        // Uses the same check as addDynamicView: a layout that was never registered reads as 0.
        if (layoutIdMap.get(layoutId) == 0) {
            ZmExceptionDumpUtils.throwNullPointException("removeDynamicView");
            return;
        }
        @Nullable BaseContainer dynamicContainer = dynamicViews.get(layoutId);
        if (dynamicContainer != null) {
            // Released first, so its live data is cleared even when the panel is not attached and
            // its removal fires no detach.
            dynamicContainer.release();
        }
        dynamicViews.remove(layoutId);
        BaseContainer.removePanel(getContainerView(layoutId), layoutIdMap.get(layoutId));
        onDynamicContainersChanged();
    }
}
