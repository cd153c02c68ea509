package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;

import us.zoom.videomeetings.R;

/**
 * Fixed marker row for the end of a meeting. It carries no message item: binding does nothing, and
 * getMessageLocationOnScreen returns null, so callers must allow for that.
 */
public class MessageMeetEndView extends AbsMessageView {

    public MessageMeetEndView(Context context) {
        super(context);
        initViews();
    }


    public MessageMeetEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflateLayout();
    }

    @Override
    @Nullable
    public MMMessageItem getMessageItem() {
        return null;
    }


    @Override
    public void bindMessageItem(MMMessageItem messageItem, boolean isGroupAction) {

    }

    @Override
    public void setMessageItem(MMMessageItem messageItem) {
        //No op
    }

    @Override
    @Nullable
    public Rect getMessageLocationOnScreen() {
        return null;
    }

    protected void inflateLayout() {

        View.inflate(getContext(), R.layout.zm_message_meeting_end, this);
    }
}
