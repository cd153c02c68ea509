package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.sdk.MeetingPreferences;
import com.belrozo.videobox.sdk.ToolbarClickDispatcher;

import us.zoom.videomeetings.R;

/**
 * The conference screen's toolbar, shown once the meeting is connected: a tap on a button goes to
 * the meeting host's toolbar listener (ToolbarClickDispatcher). The host may be left without the
 * leave button (MeetingPreferences). Some buttons show by flags: 2 audio, 0x20 share, 0x40 raise
 * hand, 0x80 Q&A, 0x100 chat.
 */
public class ConfToolbar extends LinearLayout implements View.OnClickListener {

    public ConfToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
        CmmUser myself = ConfContextManager.getInstance().getUserList().getMyself();
        if (MeetingPreferences.isLeaveButtonHiddenForHost() && myself != null && myself.isHost()) {
            findViewById(R.id.btnLeave).setVisibility(GONE);
        }
    }

    public void setButtons(int flags) {
        showButton(R.id.btnAudio, flags & 2);
        showButton(R.id.btnShare, flags & 0x20);
        showButton(R.id.btnRaiseHand, flags & 0x40);
        showButton(R.id.btnQA, flags & 0x80);
        showButton(R.id.btnChats, flags & 0x100);
    }

    private void showButton(int id, int flag) {
        findViewById(id).setVisibility(flag != 0 ? VISIBLE : GONE);
    }

    /**
     * The chat button counts the unread messages.
     */
    public void setChatsButton(int unread) {
        TextView btnChats = findViewById(R.id.btnChats);
        btnChats.setText(unread > 0 ? getContext().getString(R.string.zm_btn_chats_unread, unread)
                : getContext().getString(R.string.zm_btn_chat_109011));
    }

    @Override
    public void onClick(View v) {
        ToolbarClickDispatcher.getInstance().dispatchToolbarClick(v.getId());
    }
}
