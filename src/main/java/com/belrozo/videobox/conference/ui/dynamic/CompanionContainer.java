/*
 * Shows the meeting topic in the companion-mode panel, reading it from the current conference
 * context whenever refresh runs. Instead of hiding the panel in picture-in-picture as its base
 * class does, it leaves the panel visible and switches the topic text between a smaller
 * picture-in-picture size and a larger normal size. bindViews must run first so that the topic
 * view is found.
 */
package com.belrozo.videobox.conference.ui.dynamic;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.ui.controls.dynamic.LayoutHost;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

public class CompanionContainer extends DynamicView {
    /**
     * Null until bindViews finds it, and stays null if the inflated layout has no topic view;
     * every use checks it first.
     */
    @Nullable
    private TextView topicView;

    public CompanionContainer(@NonNull LayoutHost host) {
        super(host);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        ZMLog.d(getLogTag(), "onPictureInPictureModeChanged isInPictureInPictureMode=" + isInPictureInPictureMode);
        if (containerView == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (topicView != null) {
            // getDimensionPixelSize already returns pixels, so the size is applied with the pixel
            // unit to avoid scaling it a second time.
            int textSize = activity.getResources()
                    .getDimensionPixelSize(isInPictureInPictureMode ? R.dimen.zm_font_pip_size : R.dimen.zm_font_larger_size);
            topicView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public void bindViews(@NonNull ViewGroup containerView, int viewId) {
        super.bindViews(containerView, viewId);

        topicView = containerView.findViewById(R.id.txtTopic);
    }

    @Override
    public void refresh() {
        IDefaultConfContext defaultConfContext = ConfContextManager.getInstance().getConfContext();
        if (defaultConfContext == null) {
            return;
        }

        // Nothing is cleared when the context or meeting item is missing, so the last topic shown
        // stays on screen.
        MeetingInfoProtos.MeetingInfoProto meetingItem = defaultConfContext.getMeetingItem();
        if (meetingItem != null) {
            if (topicView != null) {
                topicView.setText(meetingItem.getTopic());
            }
        }
    }

    @Override
    protected
    @NonNull
    String getLogTag() {
        return "ZmDynamicCompanionContainer";
    }
}
