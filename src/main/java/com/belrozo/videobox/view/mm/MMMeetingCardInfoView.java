package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * The meeting card of a chat row: the meeting's topic and number, and a line under them.
 */
public class MMMeetingCardInfoView extends TextView {

    private boolean isMyNotes;

    public MMMeetingCardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsMyNotes(boolean isMyNotes) {
        this.isMyNotes = isMyNotes;
    }

    /**
     * The message the card belongs to; the card shows only its meeting.
     */
    public void setMmMessageItem(@Nullable MMMessageItem mmMessageItem) {
    }

    /**
     * A card in a chat, with the extra line under it when there is one.
     */
    public void setMeetingInfo(@NonNull MMMessageItem.MeetingCardInfo info, @Nullable String extra) {
        String text = cardText(info);
        setText(extra == null || extra.isEmpty() ? text : text + "\n" + extra);
    }

    /**
     * A card in my notes; every card type shows the same.
     */
    public void bindMeetingCard(@NonNull MMMessageItem.MeetingCardInfo info, int type) {
        setText(cardText(info));
    }

    @NonNull
    private String cardText(@NonNull MMMessageItem.MeetingCardInfo info) {
        String topic = info.topic.isEmpty() && isMyNotes ? getContext().getString(R.string.zm_lbl_meeting_default_topic_121401) : info.topic;
        return topic + "\n" + getContext().getString(R.string.zm_lbl_meeting2chat_meeting_id, info.meetingNumber);
    }

    /**
     * The card's text, for copying.
     */
    @NonNull
    public String getCopyString() {
        return getText().toString();
    }
}
