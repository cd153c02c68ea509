/*
 * Shows the IdP verify panel, whose text and OK button follow the panel mode kept in
 * ConfDataHelper, and removes the panel through the host when the mode or the layout gives nothing
 * to show. attachTo binds the views and listeners and then calls refresh, so refresh finds bound
 * views only after attachTo has found an activity. A tap on close, or on OK, sets the shared mode
 * to 0 and removes the panel. An OK tap in mode 1 or 3 also starts authentication on the
 * conference instance.
 */
package com.belrozo.videobox.conference.ui.controls.dynamic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.utils.meeting.ConfUiUtil;

import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.videomeetings.R;

public class IdpVerifyContainer extends AbstractDynamicContainer implements View.OnClickListener {

    @Nullable
    private TextView infoText;
    @Nullable
    private Button okButton;
    @Nullable
    private View closeButton;

    public IdpVerifyContainer(@NonNull LayoutHost host) {
        super(host);
    }

    /**
     * Hands the IdP verify layout to removeDynamicView and sets mode 0, so later refreshes do not
     * show the panel again until the mode is set anew.
     */
    private void resetIdpVerifyPanel(){
        host.removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
        ConfDataHelper.getInstance().setIdpVerifyPanelMode(0);
    }

    @Override
    public void attachTo(@NonNull ViewGroup containerView) {
        super.attachTo(containerView);
        Activity activity = getActivity();
        // With no activity, no views are bound, so later refreshes go to removeDynamicView.
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("init");
            return;
        }
        infoText = containerView.findViewById(R.id.txtInfo);
        okButton = containerView.findViewById(R.id.btnOK);
        if (okButton != null) {
            okButton.setOnClickListener(this);
        }

        // The panels share their parent, and each has a btnClose: this one's is looked up in it.
        closeButton = containerView.findViewById(R.id.dynamicIdpVerify).findViewById(R.id.btnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        // Fills the panel for the current mode right away, so it does not wait for an outside
        // refresh.
        refresh();
    }

    @Override
    public void refresh() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A layout missing any of the three views cannot be rendered and goes to removeDynamicView.
        if (infoText == null || okButton == null || closeButton == null) {
            host.removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
            return;
        }
        // panel mode 1: not authenticated, 2: authenticated, 3: authentication failed
        int idpVerifyPanelMode = ConfDataHelper.getInstance().getIdpVerifyPanelMode();
        // The IdP name is fetched once and given as the format argument to each mode's strings.
        String idpSecondName = ConfUiUtil.getIdpName();
        if (idpVerifyPanelMode == 1) {
            // In mode 1 with no verification needed, the panel is removed but the mode stays 1, so
            // a later refresh shows it again once needIdpVerify returns true.
            if (!ConfUiUtil.needIdpVerify()) {
                host.removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
                return;
            }
            infoText.setText(activity.getResources().getString(R.string.zm_idp_verify_info_auth_291884, idpSecondName));
            okButton.setText(activity.getResources().getString(R.string.zm_btn_authenticate_291884, idpSecondName));
            okButton.setVisibility(View.VISIBLE);
        } else if (idpVerifyPanelMode == 2) {
            infoText.setText(activity.getResources().getString(R.string.zm_idp_verify_info_auth_success_291884, idpSecondName));
            // In mode 2 only the text and the close button remain, so close is the only way to
            // dismiss the panel.
            okButton.setVisibility(View.GONE);
        } else if (idpVerifyPanelMode == 3) {
            infoText.setText(activity.getResources().getString(R.string.zm_idp_verify_info_auth_fail_291884, idpSecondName));
            okButton.setText(activity.getResources().getString(R.string.zm_btn_retry, idpSecondName));
            okButton.setVisibility(View.VISIBLE);
        } else {
            // Mode 0 or any unknown value goes to removeDynamicView.
            host.removeDynamicView(R.layout.zm_dynamic_idp_verify_panel);
        }
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Close dismisses the panel without authenticating.
        if (v == closeButton) {
            this.resetIdpVerifyPanel();
        }else if (v == okButton) {
            // The mode is read again here rather than taken from the last refresh. For example, in
            // mode 3 a tap calls authenticateMyIdp, and then the reset sets the mode to 0, so the
            // panel stays away until the mode is set again. A tap in any other mode only resets.
            int idpVerifyPanelMode = ConfDataHelper.getInstance().getIdpVerifyPanelMode();
            if (idpVerifyPanelMode == 1 ||
                    idpVerifyPanelMode == 3) {
                ConfContextManager.getInstance().getConfInst().authenticateMyIdp();
            }
            this.resetIdpVerifyPanel();
        }
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmDynamicLegalTranscriptContainer";
    }
}
