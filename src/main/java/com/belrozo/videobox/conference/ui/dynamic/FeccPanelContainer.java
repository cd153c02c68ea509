/*
 * Shows whose camera is under my control. setUserId stores a user id and calls refresh, which
 * looks that user up in the conference instance and writes the screen name into the text view
 * bound in bindViews.
 */
package com.belrozo.videobox.conference.ui.dynamic;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.ui.controls.dynamic.LayoutHost;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * Far-end camera control panel: whose camera I control.
 */
public class FeccPanelContainer extends DynamicView {

    @Nullable
    private TextView userText;
    /**
     * Stays 0 until setUserId is called.
     */
    private long userId;

    public FeccPanelContainer(@NonNull LayoutHost host) {
        super(host);
    }

    @Override
    public void bindViews(@NonNull ViewGroup containerView, int viewId) {
        super.bindViews(containerView, viewId);
        userText = containerView.findViewById(R.id.txtFeccUser);
    }

    public void setUserId(long userId) {
        // The id is assigned before refresh, because refresh reads it.
        this.userId = userId;
        refresh();
    }

    @Override
    public void refresh() {
        Activity activity = getActivity();
        CmmUser user = ConfContextManager.getInstance().getConfInst().getUserById(userId);
        // If there is no activity, the text view is not yet bound, or the id matches no user,
        // refresh returns and the previous text stays.
        if (activity == null || userText == null || user == null) {
            return;
        }
        // safeString guards against a null screen name before it is formatted into the label.
        userText.setText(activity.getString(R.string.zm_fecc_lbl_controlling, ZmStringUtils.safeString(user.getScreenName())));
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmDynamicFeccPanelContainer";
    }
}
