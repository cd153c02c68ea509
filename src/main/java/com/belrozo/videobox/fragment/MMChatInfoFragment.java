/*
 * Titles the routed chat-info screen from its arguments, using the zm_tablet_chat_info format.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.IMAddrBookItem;

import us.zoom.videomeetings.R;

/**
 * The information of a group chat or of a chat with one contact.
 */
public class MMChatInfoFragment extends RoutedFragment {

    @NonNull
    @Override
    protected String getTitle(@NonNull Bundle args) {
        IMAddrBookItem contact = (IMAddrBookItem) args.getSerializable("contact");
        // A group is named by chatName of "groupId". Otherwise the given contact's screen name is
        // used, and chatName of "buddyId" only when no contact is given.
        String name = args.getBoolean("isGroup") ? chatName(args.getString("groupId"))
                : contact != null ? contact.getScreenName() : chatName(args.getString("buddyId"));
        return getString(R.string.zm_tablet_chat_info, name);
    }
}
