/*
 * Reads the join URL of the current meeting from the conference context and puts it on the
 * clipboard as plain text. It returns whether anything was copied.
 */
package com.belrozo.videobox.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * Copies the meeting's invite link to the clipboard.
 */
public class AutoCopyUtil {

    /**
     * False when the meeting has no invite link.
     */
    public static boolean copyInviteLink(@NonNull Context context) {
        IDefaultConfContext confContext = ConfContextManager.getInstance().getConfContext();
        // Each step guards the one before it: no context or no meeting item leaves the link null,
        // which then counts as empty.
        MeetingInfoProtos.MeetingInfoProto meetingItem = confContext == null ? null : confContext.getMeetingItem();
        String link = meetingItem == null ? null : meetingItem.getJoinMeetingUrl();
        // Both a null and an empty link stop here without touching the clipboard.
        if (ZmStringUtils.isEmptyOrNull(link)) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is both the clip's label and its text, and it replaces whatever the clipboard
        // held.
        clipboard.setPrimaryClip(ClipData.newPlainText(link, link));
        return true;
    }
}
