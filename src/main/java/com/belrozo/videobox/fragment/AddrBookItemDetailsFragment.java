/*
 * Shows one contact's details under a title taken from the screen name in the "contact" argument,
 * and closes on the back or close button.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.params.AddrBookArgs;
import com.belrozo.videobox.view.IMAddrBookItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.videomeetings.R;

/**
 * The details of a contact. A change to the address book shows the contact afresh.
 */
public class AddrBookItemDetailsFragment extends RoutedFragment {

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        IMAddrBookItem contact = (IMAddrBookItem) args.getSerializable("contact");
        // A missing contact gives an empty title instead of null.
        return contact == null ? "" : contact.getScreenName();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddrBookChanged(@NonNull AddrBookArgs args) {
        View view = getView();
        // With no view yet or no view any more there is no title to update, so the event is
        // ignored.
        if (view != null) {
            ((TextView) view.findViewById(R.id.txtTitle)).setText(getTitle(requireArguments()));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view do nothing here.
        if (v.getId() == R.id.btnBack || v.getId() == R.id.btnClose) {
            closeDialog();
        }
    }

    protected void closeDialog() {
        finishFragment(true);
    }

    public void requestDismiss() {
        dismiss();
    }
}
