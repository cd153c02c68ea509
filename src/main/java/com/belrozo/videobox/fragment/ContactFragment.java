package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.IMAddrBookItem;

/**
 * A contact, by name, or by jid when the contact is not given.
 */
public class ContactFragment extends RoutedFragment {

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        IMAddrBookItem contact = (IMAddrBookItem) args.getSerializable("contact");
        return contact != null ? contact.getScreenName() : String.valueOf(args.getString("jid"));
    }
}
