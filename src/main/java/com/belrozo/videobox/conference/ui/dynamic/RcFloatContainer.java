/*
 * Shows the remote control state in a single text view bound in bindViews. Each of the two setters
 * overwrites the text, so the last call wins.
 */
package com.belrozo.videobox.conference.ui.dynamic;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.controls.dynamic.LayoutHost;

import us.zoom.videomeetings.R;

/**
 * Remote control panel over a shared screen: whether I may control it, and who controls it.
 */
public class RcFloatContainer extends DynamicView {

    /**
     * Null until bindViews runs. Before then, both setters do nothing.
     */
    @Nullable
    private TextView stateText;

    public RcFloatContainer(@NonNull LayoutHost host) {
        super(host);
    }

    @Override
    public void bindViews(@NonNull ViewGroup containerView, int viewId) {
        super.bindViews(containerView, viewId);
        stateText = containerView.findViewById(R.id.txtRcState);
    }

    /**
     * Privileged: I was given control; controllable: I can take it now.
     */
    public void updateRemoteControlPrivilege(boolean privileged, boolean controllable) {
        if (stateText != null) {
            // The granted text appears only when both flags are true. For example, privileged=true
            // with controllable=false shows the none text.
            stateText.setText(privileged && controllable ? R.string.zm_rc_lbl_privilege_granted : R.string.zm_rc_lbl_privilege_none);
        }
    }

    public void setRemoteControlStarted(boolean byMe) {
        if (stateText != null) {
            stateText.setText(byMe ? R.string.zm_rc_lbl_started : R.string.zm_rc_lbl_started_other);
        }
    }

    /**
     * Has no effect, so the text changes only through the two setters.
     */
    @Override
    public void refresh() {
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmDynamicRcFloatContainer";
    }
}
