/*
 * Bottom sheet listing the parties of one SIP call, looked up by call id. The primary and
 * secondary endpoints form one untitled section, and any monitoring endpoints form a section
 * titled with their count. The list is built when the view is created and rebuilt on each
 * monitor-endpoints event through a listener registered in onViewCreated and removed in
 * onDestroyView. The sheet dismisses itself when the call, its parties or every section is gone,
 * on pause, and on a tap of the background or Cancel. Callers create it with newInstance and show
 * it with showDialog.
 */
package com.belrozo.videobox.view.sip.bargemenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belrozo.videobox.sip.server.CmmSIPCallItem;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;
import com.belrozo.videobox.sip.server.SipCallParties;
import com.belrozo.videobox.sip.server.SipEndpoint;
import com.belrozo.videobox.view.sip.verify.CallVerifyUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmCollectionsUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMBaseBottomSheetBehavior;
import us.zoom.androidlib.widget.ZMBaseBottomSheetDialog;
import us.zoom.androidlib.widget.recyclerview.ZMRecyclerView;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.videomeetings.R;

public class BargeMenuDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Also serves as the fragment tag that showDialog uses to find and replace an earlier copy.
     */
    private static final String TAG = "PbxConferenceBargeMenuDialog";
    /**
     * Held from construction until onDestroyView clears it; used for the dialog theme and the
     * screen-size check.
     */
    private Context context;
    @NonNull
    private final String callId;
    private View cancelButton;
    private View dialogView;
    private BargeMenuAdapter menuAdapter;
    private ZMRecyclerView menuList;
    /**
     * Rebuilds on every monitor-endpoints event, whatever call it names; refreshMenu reads this
     * dialog's own call again.
     */
    private final SIPCallEventListenerUI.SIPCallEventListener sipListener = new SIPCallEventListenerUI.SipCallEventListenerAdapter() {
        @Override
        public void OnCallMonitorEndpointsEvent(String callId, int event, @NonNull List<SipEndpoint> endpoints, @Nullable SipCallParties parties) {
            super.OnCallMonitorEndpointsEvent(callId, event, endpoints, parties);
            BargeMenuDialog.this.refreshMenu();
        }
    };

    protected void onSheetSlide(@NonNull View bottomSheet, float slideOffset) {
    }

    private BargeMenuDialog(@NonNull Context context, @NonNull String callId) {
        this.context = context;
        this.callId = callId;
    }

    public static BargeMenuDialog newInstance(@NonNull Context context, @NonNull String callId) {
        return new BargeMenuDialog(context, callId);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built from the stored context with a transparent theme.
        final ZMBaseBottomSheetDialog dialog = new ZMBaseBottomSheetDialog(this.context, R.style.ZMDialog_Material_Transparent);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                try {
                    // Cast back to reach getBehavior; any failure in this setup is only logged,
                    // leaving the sheet as the dialog created it.
                    final ZMBaseBottomSheetDialog shownDialog = (ZMBaseBottomSheetDialog) dialogInterface;
                    ZMBaseBottomSheetBehavior<FrameLayout> behavior = shownDialog.getBehavior();
                    // Expanded, together with skipCollapsed and no dragging, opens the sheet fully
                    // and keeps it there.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setSkipCollapsed(true);
                    behavior.setDraggable(false);
                    behavior.addBottomSheetCallback(new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                            // Forwards to onSheetSlide, which does nothing here but can be
                            // overridden by a subclass.
                            BargeMenuDialog.this.onSheetSlide(bottomSheet, slideOffset);
                        }

                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // Dismissing here keeps the fragment from outliving an invisible sheet.
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                shownDialog.dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    // The exception is logged at debug level, and the sheet still shows.
                    ZMLog.d(BargeMenuDialog.TAG, "onShow exception : %s", e.toString());
                }
            }
        });
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; views are wired in onViewCreated.
        return inflater.inflate(R.layout.zm_dialog_conference_barge_menu, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the context once the view is gone, together with the listener below, so neither is
        // held past the view.
        this.context = null;
        // Pairs with the add in onViewCreated, so events stop reaching a destroyed view.
        CmmSIPCallManager.getInstance().removeSipCallEventListener(this.sipListener);
    }

    @Override
    public void onPause() {
        // Any pause closes the sheet, so it does not stay open after the user leaves the screen.
        dismiss();
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.dialogView = view.findViewById(R.id.dialog_view);
        this.dialogView.setOnClickListener(this);
        this.cancelButton = view.findViewById(R.id.btnCancel);
        this.cancelButton.setOnClickListener(this);
        this.menuAdapter = new BargeMenuAdapter();
        this.menuList = view.findViewById(R.id.menu_list);
        // Vertical list, one row per title or party node.
        this.menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.menuList.setAdapter(this.menuAdapter);
        ConstraintLayout contentLayout = view.findViewById(R.id.content_layout);
        // On large screens the content width is capped at half of ZmUIUtils.getMaxScreenSize.
        if (ZmUIUtils.isLargeScreen(this.context)) {
            contentLayout.setMaxWidth(ZmUIUtils.getMaxScreenSize(this.context) / 2);
        }
        // The first build runs before registration, so the list shows without waiting for an
        // event; if it dismisses, the listener is still added and then removed in onDestroyView.
        refreshMenu();
        CmmSIPCallManager.getInstance().addSipCallEventListener(this.sipListener);
    }

    private void refreshMenu() {
        // If the call has ended since the dialog opened, no item is found and the sheet closes.
        CmmSIPCallItem callItem = CmmSIPCallManager.getInstance().getCallItemByCallId(this.callId);
        if (callItem == null) {
            dismiss();
            return;
        }
        SipCallParties callParties = callItem.getCallParties();
        if (callParties == null) {
            dismiss();
            return;
        }
        ArrayList<ZMBaseNode> sections = new ArrayList<>();
        ArrayList<ZMBaseNode> partyNodes = new ArrayList<>();
        // Only the primary party is checked for verification; the secondary is always added as
        // unverified.
        SipEndpoint primaryEndpoint = callParties.getPrimaryEndpoint();
        if (primaryEndpoint != null) {
            partyNodes.add(new BargeMenuItemProvider.BargeMenuItemNode(primaryEndpoint, CallVerifyUtils.checkVerified(primaryEndpoint.getNumber(), callParties.getVerificationStatus(), callItem.getVerificationInfo())));
        }
        SipEndpoint secondaryEndpoint = callParties.getSecondaryEndpoint();
        if (secondaryEndpoint != null) {
            partyNodes.add(new BargeMenuItemProvider.BargeMenuItemNode(secondaryEndpoint, false));
        }
        // Example: with both endpoints present the secondary row gets flag 1, showing its divider,
        // and the empty title hides the section header.
        if (partyNodes.size() > 0) {
            BargeMenuItemProvider.BargeMenuItemNode bargeMenuItemNode = (BargeMenuItemProvider.BargeMenuItemNode) partyNodes.get(partyNodes.size() - 1);
            bargeMenuItemNode.setDividerFlag(1);
            sections.add(new BargeTitleProvider.BargeTitleNode(partyNodes, ""));
        }
        List<SipEndpoint> monitorEndpoints = callParties.getMonitorEndpoints();
        // Null and empty lists skip the monitors section entirely.
        if (!ZmCollectionsUtils.isListEmpty(monitorEndpoints)) {
            ArrayList<ZMBaseNode> monitorNodes = new ArrayList<>();
            for (int i = 0; i < monitorEndpoints.size(); i++) {
                SipEndpoint sipEndpoint = monitorEndpoints.get(i);
                // Null entries are skipped, but the divider check uses the original index, so a
                // null last entry leaves no row with a divider.
                if (sipEndpoint != null) {
                    BargeMenuItemProvider.BargeMenuItemNode monitorNode = new BargeMenuItemProvider.BargeMenuItemNode(sipEndpoint, false);
                    if (i == monitorEndpoints.size() - 1) {
                        monitorNode.setDividerFlag(1);
                    }
                    monitorNodes.add(monitorNode);
                }
            }
            // The count passed into the title format is that of non-null nodes; three monitors
            // with one null give 2.
            sections.add(new BargeTitleProvider.BargeTitleNode(monitorNodes, String.format(getString(R.string.zm_conf_barge_dialog_monitors_title_285616), monitorNodes.size())));
        }
        // Empty only when there is no party and no monitor, which closes the sheet instead of
        // showing a blank list.
        if (sections.isEmpty()) {
            dismiss();
        } else {
            this.menuAdapter.setNewData(sections);
        }
    }

    @Override
    public void dismiss() {
        // Every close path goes through this override: it does nothing when the fragment is not
        // added or its state is saved, and otherwise allows state loss, logging any exception.
        if (isAdded() && !isStateSaved()) {
            try {
                super.dismissAllowingStateLoss();
            } catch (Exception e) {
                ZMLog.e(TAG, e, "dismissAllowingStateLoss exception");
            }
        }
    }

    public boolean isDialogShowing() {
        // True only when the fragment is visible and its dialog exists and is showing.
        return isVisible() && getDialog() != null && getDialog().isShowing();
    }

    public void showDialog(@Nullable FragmentManager fragmentManager) {
        // Nothing is shown without a manager or after its state is saved.
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // An earlier dialog with the same tag is removed in the same transaction, so this
            // method leaves one copy under that tag.
            Fragment existing = fragmentManager.findFragmentByTag(TAG);
            if (existing != null) {
                transaction.remove(existing);
            }
            // On the back stack, so Back pops the dialog.
            transaction.addToBackStack(null);
            try {
                // show commits the transaction; exceptions are swallowed, leaving nothing shown.
                show(transaction, TAG);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on the outer dialog_view or Cancel closes the sheet; other ids are ignored.
        if (view.getId() == R.id.dialog_view || view.getId() == R.id.btnCancel) {
            dismiss();
        }
    }
}
