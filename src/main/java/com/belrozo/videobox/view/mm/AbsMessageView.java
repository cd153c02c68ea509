/*
 * An abstract vertical LinearLayout for one chat message row. Subclasses own the message:
 * bindMessageItem and setMessageItem store it, getMessageItem reads it back, and
 * getMessageLocationOnScreen gives the row's screen bounds. The base class keeps one nullable slot
 * per gesture listener, each with a plain getter and setter. It never calls these listeners
 * itself; it only stores them for the row.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.mm.MMContentMessageItem.MMContentMessageAnchorInfo;

/**
 * Base of the chat rows: a vertical row bound to one message, whose gestures go to the listeners
 * the chat list sets.
 */
public abstract class AbsMessageView extends LinearLayout {

    public interface ShowContextMenuListener {
        boolean onShowContextMenu(View view, MMMessageItem item);
    }

    /**
     * This callback, like those for the avatar, star and more-options taps, takes only the message
     * and returns nothing.
     */
    public interface ClickMessageListener {
        void onClickMessage(MMMessageItem item);
    }

    public interface ClickAvatarListener {
        void onClickAvatar(MMMessageItem item);
    }

    /**
     * Returns a boolean, as View long-click handlers do, so the implementation can report the long
     * tap as consumed.
     */
    public interface LongClickAvatarListener {
        boolean onLongClickAvatar(MMMessageItem item);
    }

    public interface StarClickListener {
        void onClickStar(MMMessageItem item);
    }

    public interface MoreOptionsListener {
        void onClickMoreOptions(MMMessageItem item);
    }

    /**
     * Gets the tapped label view and its reaction text along with the message, so one listener can
     * serve every label in a row.
     */
    public interface ClickReactionLabelListener {
        void onClickReactionLabel(View view, MMMessageItem item, String reaction);
    }

    /**
     * Two callbacks: the first takes the whole message, the second only an anchor naming the
     * session and message to open.
     */
    public interface MeetToChatListener {
        void onClickPostMeetToChat(MMMessageItem item);

        void onClickViewChat(MMContentMessageAnchorInfo anchorInfo);
    }

    /**
     * Each listener stays null until its setter is called, and passing null to a setter clears it,
     * so every getter may return null.
     */
    @Nullable
    private ShowContextMenuListener onShowContextMenuListener;
    @Nullable
    private ClickMessageListener onClickMessageListener;
    @Nullable
    private ClickAvatarListener onClickAvatarListener;
    @Nullable
    private LongClickAvatarListener onLongClickAvatarListener;
    @Nullable
    private StarClickListener onClickStarListener;
    @Nullable
    private MoreOptionsListener onClickMoreOptionsListener;
    @Nullable
    private ClickReactionLabelListener onClickReactionLabelListener;
    @Nullable
    private MeetToChatListener onClickMeetToChatBtnListener;

    /**
     * Every constructor sets vertical orientation, so the row stacks its children whether it is
     * built in code or inflated from a layout.
     */
    public AbsMessageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AbsMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public AbsMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Nullable, so a row with no message bound can return null.
     */
    @Nullable
    public abstract MMMessageItem getMessageItem();

    /**
     * The flag is passed on to the subclass along with the message, and the subclass decides what
     * it means.
     */
    public abstract void bindMessageItem(MMMessageItem messageItem, boolean isGroupAction);

    public abstract void setMessageItem(MMMessageItem messageItem);

    /**
     * Where the row is on screen, to anchor pop-ups; null for a row with no message.
     */
    @Nullable
    public abstract Rect getMessageLocationOnScreen();

    @Nullable
    public ShowContextMenuListener getOnShowContextMenuListener() {
        return onShowContextMenuListener;
    }

    public void setOnShowContextMenuListener(@Nullable ShowContextMenuListener listener) {
        onShowContextMenuListener = listener;
    }

    @Nullable
    public ClickMessageListener getOnClickMessageListener() {
        return onClickMessageListener;
    }

    public void setOnClickMessageListener(@Nullable ClickMessageListener listener) {
        onClickMessageListener = listener;
    }

    @Nullable
    public ClickAvatarListener getOnClickAvatarListener() {
        return onClickAvatarListener;
    }

    public void setOnClickAvatarListener(@Nullable ClickAvatarListener listener) {
        onClickAvatarListener = listener;
    }

    @Nullable
    public LongClickAvatarListener getOnLongClickAvatarListener() {
        return onLongClickAvatarListener;
    }

    public void setOnLongClickAvatarListener(@Nullable LongClickAvatarListener listener) {
        onLongClickAvatarListener = listener;
    }

    @Nullable
    public StarClickListener getOnClickStarListener() {
        return onClickStarListener;
    }

    public void setOnClickStarListener(@Nullable StarClickListener listener) {
        onClickStarListener = listener;
    }

    @Nullable
    public MoreOptionsListener getOnClickMoreOptionsListener() {
        return onClickMoreOptionsListener;
    }

    public void setOnClickMoreOptionsListener(@Nullable MoreOptionsListener listener) {
        onClickMoreOptionsListener = listener;
    }

    @Nullable
    public ClickReactionLabelListener getOnClickReactionLabelListener() {
        return onClickReactionLabelListener;
    }

    public void setOnClickReactionLabelListener(@Nullable ClickReactionLabelListener listener) {
        onClickReactionLabelListener = listener;
    }

    @Nullable
    public MeetToChatListener getOnClickMeetToChatBtnListener() {
        return onClickMeetToChatBtnListener;
    }

    public void setOnClickMeetToChatBtnListener(@Nullable MeetToChatListener listener) {
        onClickMeetToChatBtnListener = listener;
    }
}
