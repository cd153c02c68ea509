/*
 * Presents the contact details screen of AddrBookItemDetailsFragment either as a standalone dialog
 * or as a child of a TabletHostFragment. The two factory methods fill the same argument set and
 * differ only in which host receives the fragment. Closing, dismissing and result routing then
 * branch on the same question: whether the direct parent is a TabletHostFragment. The instance
 * stays registered on the default EventBus from onCreate until onDestroy.
 */
package com.belrozo.videobox.fragment.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.AddrBookItemDetailsFragment;
import com.belrozo.videobox.fragment.tablet.TabletHostFragment;
import com.belrozo.videobox.util.TabletDialogUtil;
import com.belrozo.videobox.view.IMAddrBookItem;

import org.greenrobot.eventbus.EventBus;

import us.zoom.videomeetings.R;

/**
 * AddrBookItemDetailsDialog.java
 *
 * @brief 显示联系人信息的dialog
 *
 * @see
 * {@link AddrBookItemDetailsFragment}主要逻辑都在该父类中
 */
public class AddrBookItemDetailsDialog extends AddrBookItemDetailsFragment {

    /**
     * Parameter names and argument keys differ: isFromIMSearch is stored under isFromOneToOneChat
     * and isFromBuddyList under needSaveOpenTime, and both factories always set isShownAsDialog to
     * true. Returns without creating anything when ZMDialogFragment.shouldShow rejects the manager
     * and tag.
     */
    public static void show(@Nullable FragmentManager fragmentManager, IMAddrBookItem addrBookItem, boolean isFromIMSearch, boolean isFromBuddyList, @Nullable String targetClassName, int requestCode) {
        if (!us.zoom.androidlib.app.ZMDialogFragment.shouldShow(fragmentManager, "AddrBookItemDetailsFragment", null)) {
            return;
        }
        AddrBookItemDetailsDialog addrBookItemDetailsFragment = new AddrBookItemDetailsDialog();
        Bundle args = new Bundle();
        args.putBoolean("isFromOneToOneChat", isFromIMSearch);
        args.putBoolean("needSaveOpenTime", isFromBuddyList);
        args.putBoolean("isShownAsDialog", true);
        args.putSerializable("contact", addrBookItem);
        args.putString("route_target_classname", targetClassName);
        args.putInt("route_request_code", requestCode);
        addrBookItemDetailsFragment.setArguments(args);
        addrBookItemDetailsFragment.showNow(fragmentManager, "AddrBookItemDetailsFragment");
    }

    /**
     * The shouldShow check runs against the manager that holds parentFragment, even when the new
     * fragment ends up inside a TabletHostFragment rather than in that manager.
     */
    public static void showFromParent(@Nullable Fragment parentFragment, IMAddrBookItem addrBookItem, boolean isFromIMSearch, boolean isFromBuddyList, @Nullable String targetClassName, int requestCode) {
        if (parentFragment == null) {
            return;
        }
        FragmentManager fragmentManager = parentFragment.getParentFragmentManager();
        if (!us.zoom.androidlib.app.ZMDialogFragment.shouldShow(fragmentManager, "AddrBookItemDetailsFragment", null)) {
            return;
        }
        AddrBookItemDetailsDialog addrBookItemDetailsFragment = new AddrBookItemDetailsDialog();
        Bundle args = new Bundle();
        args.putBoolean("isFromOneToOneChat", isFromIMSearch);
        args.putBoolean("needSaveOpenTime", isFromBuddyList);
        args.putBoolean("isShownAsDialog", true);
        args.putSerializable("contact", addrBookItem);
        args.putString("route_target_classname", targetClassName);
        args.putInt("route_request_code", requestCode);
        addrBookItemDetailsFragment.setArguments(args);
        // Only when the fragment above parentFragment is a TabletHostFragment is the new instance
        // handed to showChildFragment; every other case, including no grandparent at all, shows it
        // with showNow as show does.
        Fragment grandParentFragment = parentFragment.getParentFragment();
        if (grandParentFragment instanceof TabletHostFragment) {
            ((TabletHostFragment) grandParentFragment).showChildFragment(addrBookItemDetailsFragment);
        } else {
            addrBookItemDetailsFragment.showNow(fragmentManager, "AddrBookItemDetailsFragment");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check skips register when this instance is already on the bus, since
        // EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void closeDialog() {
        Fragment parentFragment = getParentFragment();
        // Mirrors the two showing paths: a child of TabletHostFragment is closed through the host,
        // and anything else finishes itself with finishFragment(true).
        if (parentFragment instanceof com.belrozo.videobox.fragment.tablet.TabletHostFragment) {
            ((com.belrozo.videobox.fragment.tablet.TabletHostFragment) parentFragment).closeChildFragment(true);
        } else {
            finishFragment(true);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return TabletDialogUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int padding =
                VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, padding);

        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
        }
    }


    /**
     * For the hosted case this calls dismissChildFragment, while closeDialog calls
     * closeChildFragment, so the two ask the host for different actions; outside a host both end
     * in finishFragment(true).
     */
    @Override
    public void dismiss() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof com.belrozo.videobox.fragment.tablet.TabletHostFragment) {
            ((com.belrozo.videobox.fragment.tablet.TabletHostFragment) parentFragment).dismissChildFragment();
        } else {
            finishFragment(true);
        }
    }

    @Override
    public void requestDismiss() {
        // Delegates so that requestDismiss goes through the same host check as dismiss.
        dismiss();
    }

    @Override
    public void onFragmentResult(@Nullable Bundle bundle) {
        // A null result is dropped; a non-null bundle is modified in place, gaining route_action
        // before it is forwarded under the tablet_chats_fragment_route key.
        if (bundle == null) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManagerByType(1);
        if (fragmentManager != null) {
            bundle.putString("route_action", "fragment_route_close_from_dialog");
            fragmentManager.setFragmentResult("tablet_chats_fragment_route", bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus no longer holds this fragment once
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
