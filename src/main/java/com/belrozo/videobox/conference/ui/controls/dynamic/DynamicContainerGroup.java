/*
 * Maps five dynamic panel layouts to the view ids that hold them and builds the matching container
 * for a layout, passing itself as the LayoutHost. Whenever the set of active containers changes,
 * it chains their views top to bottom in a ConstraintLayout, in a fixed order. layoutIdMap and
 * dynamicViews come from the base class: initContainers fills the first, and
 * onDynamicContainersChanged reads both.
 */
package com.belrozo.videobox.conference.ui.controls.dynamic;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.ui.container.DynamicContainer;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

/**
 * 主要是用于根据动态的布局，来调整view层级关系
 */
public abstract class DynamicContainerGroup
        extends DynamicContainer {

    /**
     * Each panel layout is paired with the view id where its panel sits; both createDynamicView
     * and onDynamicContainersChanged depend on these entries.
     */
    @Override
    protected void initContainers() {
        layoutIdMap
                .put(R.layout.zm_dynamic_conf_live_transcript,
                        R.id.dynamiclanguageInterpretatio);
        layoutIdMap
                .put(R.layout.zm_dynamic_conf_legal_transcription_panel,
                        R.id.dynamicLegalTranscription);
        layoutIdMap
                .put(R.layout.zm_dynamic_caption_panel, R.id.dynamicClosedCaption);
        layoutIdMap
                .put(R.layout.zm_dynamic_idp_verify_panel,
                        R.id.dynamicIdpVerify);
        layoutIdMap
                .put(R.layout.zm_dynamic_live_webinar,
                        R.id.dynamicLiveWebinar);
    }

    @Override
    @Nullable
    protected AbstractDynamicContainer createDynamicView(@LayoutRes int layoutId) {
        // A result of 0 is treated as a layout that was never registered.
        if (layoutIdMap.get(layoutId) == 0) {
            ZmExceptionDumpUtils.throwNullPointException("create");
            return null;
        }
        if (layoutId == R.layout.zm_dynamic_conf_legal_transcription_panel) {
            return new LegalTranscriptContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_conf_live_transcript) {
            return new LiveTranscriptContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_caption_panel) {
            return new DynamicCaptionContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_idp_verify_panel) {
            return new IdpVerifyContainer(this);
        } else if (layoutId == R.layout.zm_dynamic_live_webinar) {
            return new LiveWebinarContainer(this);
        }
        // may be throw error
        ZmExceptionDumpUtils.throwNullPointException("createDynamicContainer");
        return null;
    }

    /**
     * The order here is the top-to-bottom stacking order; the idp verify layout is not listed, so
     * its view keeps its own constraints.
     */
    private final int[] layoutIds = {R.layout.zm_dynamic_conf_live_transcript,
            R.layout.zm_dynamic_conf_legal_transcription_panel,
            R.layout.zm_dynamic_caption_panel, R.layout.zm_dynamic_live_webinar,};

    @Override
    public void onDynamicContainersChanged() {
        super.onDynamicContainersChanged();

        final ViewGroup viewGroup = getParentContainer();
        ZMLog.d(getLogTag(), "onDynamicContainesChanged viewGroup=" + viewGroup);
        // With no parent or no active containers there is nothing to chain.
        if (viewGroup == null || dynamicViews.size() == 0) {
            return;
        }

        // 首先获取需要再动态控制的view
        List<DynamicViewItem> dynamicViewItems = new ArrayList<>();
        // An item is kept only when its container is active, its view id is registered, and the
        // view exists with ConstraintLayout params.
        for (int layoutId : layoutIds) {
            AbstractDynamicContainer container = dynamicViews.get(layoutId, null);
            if (container != null) {
                int viewId = layoutIdMap.get(layoutId, -1);
                if (viewId != -1) {
                    View view = viewGroup.findViewById(viewId);
                    if (view != null) {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                            ConstraintLayout.LayoutParams constraintLayoutParams =
                                    (ConstraintLayout.LayoutParams) layoutParams;
                            dynamicViewItems.add(
                                    new DynamicViewItem(viewId, constraintLayoutParams, view));
                        }
                    }
                }
            }
        }

        // A mismatch, such as an active container whose view is missing or not inside a
        // ConstraintLayout, is only logged; chaining continues with the items found.
        if (dynamicViews.size() != dynamicViewItems.size()) {
            ZMLog.e(getLogTag(), "onDynamicContainesChanged some error happens");
        }
        // 然后是重新设置新的layout布局结构关系
        ZMLog.d(getLogTag(), "onDynamicContainesChanged dynamicViewItems size=%d",
                dynamicViewItems.size());
        // With three items A, B and C: A's top goes to the parent and its bottom to B's top; B
        // sits between A and C; C's top goes to B's bottom and its bottom to the parent. A single
        // item is pinned to the parent at both edges.
        DynamicViewItem last = null;
        int lastIndex = dynamicViewItems.size() - 1;
        for (int i = 0; i <= lastIndex; i++) {
            DynamicViewItem item = dynamicViewItems.get(i);
            // 上面除第一个view
            if (i == 0) {
                ConstraintLayout.LayoutParams layoutParams = item.getLayoutParams();
                // Clearing the opposite anchor leaves each edge with exactly one constraint.
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            } else {
                ConstraintLayout.LayoutParams layoutParams = item.getLayoutParams();
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                // last is never null here because it is set at the end of every earlier iteration.
                layoutParams.topToBottom = last.getViewId();
            }

            // 下面除最后一个view
            if (i < lastIndex) {
                ConstraintLayout.LayoutParams layoutParams = item.getLayoutParams();
                layoutParams.bottomToTop = dynamicViewItems.get(i + 1).getViewId();
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            } else {
                ConstraintLayout.LayoutParams layoutParams = item.getLayoutParams();
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            }

            // Both transcript panels get a bottom margin of one twentieth of the display height,
            // with integer division; a 1920 px display gives 96 px.
            if (item.getViewId() == R.id.dynamicLegalTranscription
                    || item.getViewId() == R.id.dynamiclanguageInterpretatio) {
                ConstraintLayout.LayoutParams layoutParams = item.getLayoutParams();
                layoutParams.bottomMargin = ZmUIUtils
                        .getDisplayHeight(VideoBoxApplication.getNonNullInstance()) / 20;
                ZMLog.d(getLogTag(), "onDynamicContainesChanged layoutParams.bottomMargin=" + layoutParams.bottomMargin);
            }

            // The params were changed in place; setting them again makes the view pick up the new
            // constraints.
            item.getView().setLayoutParams(
                    item.getLayoutParams()
            );

            last = item;
        }

        // Posting defers the relayout and redraw of the whole parent until after the current work
        // on the UI thread.
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                viewGroup.requestLayout();
                viewGroup.invalidate();
            }
        });
    }

    /**
     * Holds one chained panel's view id, its view and that view's own params object, so changes
     * made through getLayoutParams act on the view directly.
     */
    private static class DynamicViewItem {
        private final int viewId;
        @NonNull
        private final ConstraintLayout.LayoutParams layoutParams;
        @NonNull
        private final View view;

        public int getViewId() {
            return viewId;
        }

        @NonNull
        public ConstraintLayout.LayoutParams getLayoutParams() {
            return layoutParams;
        }

        @NonNull
        public View getView() {
            return view;
        }

        private DynamicViewItem(int viewId, @NonNull ConstraintLayout.LayoutParams layoutParams, @NonNull View view) {
            this.viewId = viewId;
            this.layoutParams = layoutParams;
            this.view = view;
        }
    }
}
