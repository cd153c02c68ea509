/*
 * Renders one meeting-card message in the user's own notes session as a chat list row, and turns
 * its buttons into post, view-chat and close actions. Constructors call initViews, which inflates
 * the layout and wires every click listener. bindMessageItem then fills the card panel, the action
 * text, the post and view buttons and the unread and starred markers, and ends in
 * setStarredMessage. That call decides between the normal title row and a lazily inflated header
 * built by setOtherInfo. The bound item is kept in messageItem, which the click handlers and the
 * long-click menu read later.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.ChatAnchorOpener;
import com.belrozo.videobox.params.MessageItemArgs;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.mm.BuddyNameUtil;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMContentMessageItem;
import com.belrozo.videobox.view.mm.MMMeetingCardInfoView;
import com.belrozo.videobox.view.mm.MMMessageItem;

import org.greenrobot.eventbus.EventBus;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmTimeUtils;
import us.zoom.androidlib.widget.ZMEllipsisTextView;
import us.zoom.videomeetings.R;

public class MessageMeet2ChatMyNotesView extends AbsMessageView implements View.OnClickListener {
    /**
     * The item from the latest bind. It is assigned before any validity check, so click handlers
     * may see an item without card info; it is null until the first bind.
     */
    @Nullable
    protected MMMessageItem messageItem;
    @Nullable
    protected AvatarView avatarView;
    @Nullable
    protected TextView newMessageView;
    @Nullable
    protected ImageView starredImage;
    @Nullable
    protected MMMeetingCardInfoView meetingInfoView;
    @Nullable
    protected Button postButton;
    @Nullable
    protected Button viewButton;
    @Nullable
    protected TextView actionDescView;
    @Nullable
    protected View closeButton;

    /**
     * Created from the messageHeader ViewStub on the first header-mode bind and reused afterwards.
     * A stub replaces itself when inflated, so this field is the only handle to the header from
     * then on.
     */
    @Nullable
    private LinearLayout headerLayout;

    /**
     * Title row that is hidden while the header is in use and shown again for normal rows.
     */
    @Nullable
    private ViewGroup titleLayout;

    /**
     * Every constructor calls initViews after super, so child views and listeners exist before any
     * bind.
     */
    public MessageMeet2ChatMyNotesView(Context context) {
        super(context);
        initViews();
    }

    public MessageMeet2ChatMyNotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MessageMeet2ChatMyNotesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Does nothing before a bind. Otherwise it posts the bound item wrapped in MessageItemArgs on
     * the default EventBus, for whichever subscriber handles closing the card.
     */
    private void postCloseEvent() {
        if (messageItem == null) {
            return;
        }
        EventBus.getDefault().post(new MessageItemArgs(messageItem));
    }

    /**
     * Needs a non-empty messageGuid. For session type 1 the post is handed to the meet-to-chat
     * listener, if one is set. Any other session type builds a MeetCardPostRequestInfo with post
     * type 0 and the card's guid and sends it through the messenger.
     */
    private void postMeetCard() {
        if (messageItem == null || ZmStringUtils.isEmptyOrNull(messageItem.messageGuid)) {
            return;
        }
        if (messageItem.getSessionType() == 1) {
            MeetToChatListener onClickMeetToChatBtnListener = getOnClickMeetToChatBtnListener();
            if (onClickMeetToChatBtnListener == null) {
                return;
            }
            onClickMeetToChatBtnListener.onClickPostMeetToChat(this.messageItem);
        } else {
            ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            PTAppProtos.MeetCardPostRequestInfo.Builder meetCardPostReq =
                    PTAppProtos.MeetCardPostRequestInfo.newBuilder();
            meetCardPostReq.setPostType(0).setMeetCardMsgId(messageItem.messageGuid);
            zoomMessenger.meetingCardPostChannel(meetCardPostReq.build());
        }
    }

    /**
     * Opens the chat at the message the card refers to. It requires a ZMActivity context and
     * session info that has both a session id and a message guid; otherwise it returns silently.
     */
    private void openChatView() {
        if (messageItem == null) {
            return;
        }
        Context context = getContext();
        if (!(context instanceof ZMActivity)) {
            return;
        }

        MMMessageItem.MessageSessionInfo sessionInfo = messageItem.getSessionInfo();
        if (sessionInfo == null || ZmStringUtils.isEmptyOrNull(sessionInfo.sessionId)
                || ZmStringUtils.isEmptyOrNull(sessionInfo.messageGuid)) {
            return;
        }
        // The anchor uses messageTime as both send time and server time, so the chat is positioned
        // by that one timestamp.
        MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo = new MMContentMessageItem.MMContentMessageAnchorInfo();
        anchorInfo.setSendTime(sessionInfo.messageTime);
        anchorInfo.setServerTime(sessionInfo.messageTime);
        anchorInfo.setmType(1);
        anchorInfo.setSessionId(sessionInfo.sessionId);
        anchorInfo.setMsgGuid(sessionInfo.messageGuid);
        // Tablets delegate the anchor to the meet-to-chat listener and do nothing without one;
        // phones open ChatAnchorOpener directly on the activity.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            MeetToChatListener onClickMeetToChatBtnListener = getOnClickMeetToChatBtnListener();
            if (onClickMeetToChatBtnListener == null) {
                return;
            }
            onClickMeetToChatBtnListener.onClickViewChat(anchorInfo);
        } else {
            ChatAnchorOpener.show((ZMActivity) context, anchorInfo);
        }
    }

    /**
     * Fills the header shown in the starred list or header mode. It returns early if there is no
     * messenger or no signed-in user, and in that case it does not touch the row avatar or the
     * header.
     */
    private void setOtherInfo(final MMMessageItem item) {
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
        if (zoomBuddy == null) {
            return;
        }
        // The header title is always the default meeting topic string, whatever the card contains.
        String topic = getContext().getString(R.string.zm_lbl_meeting_default_topic_121401);


        if (headerLayout == null) {
            ViewStub messageHeader = findViewById(R.id.messageHeader);
            if (messageHeader != null) {
                // inflate the header on first use
                headerLayout = (LinearLayout) messageHeader.inflate();
            }
        } else {
            // layout has been inflated before, set visibility
            headerLayout.setVisibility(VISIBLE);
        }
        // The header carries its own avatar, so the row avatar is hidden whenever the header path
        // runs.
        if (avatarView != null) {
            avatarView.setVisibility(GONE);
        }
        // Without a stub and without an earlier header there is nothing to fill.
        if (headerLayout == null) {
            return;
        }
        final AvatarView headerAvatarView = headerLayout.findViewById(R.id.avatarView);
        // txtTitle, btnStarred and later btnMoreOpts are used without null checks, so the header
        // layout must contain all three ids.
        TextView txtName = (ZMEllipsisTextView) headerLayout.findViewById(R.id.txtTitle);
        TextView txtTime = headerLayout.findViewById(R.id.txtTime);
        final ImageButton btnStarred = headerLayout.findViewById(R.id.btnStarred);
        String buddyJid = item.senderJid;
        // The sender is looked up only when it is not the signed-in user. The lookup may return
        // null, which leaves addrBookItem unset and the header avatar and time unchanged.
        if (buddyJid == null || !buddyJid.equals(zoomBuddy.getJid())) {
            zoomBuddy = zoomMessenger.getBuddyWithJID(buddyJid);
        }
        // addrBookItem is cached on the item, so the buddy lookup is used only on the first bind
        // that finds a buddy.
        if (item.addrBookItem == null && zoomBuddy != null) {
            item.addrBookItem = IMAddrBookItem.fromZoomBuddy(zoomBuddy);
        }
        // The header avatar always shows the fixed meeting2chat drawable, not the sender's
        // picture; the cached address book item only supplies the screen name.
        if (item.addrBookItem != null && headerAvatarView != null) {
            AvatarView.AvatarOptions headerAvatarOptions = new AvatarView.AvatarOptions();
            headerAvatarOptions.setResource(R.drawable.zm_ic_meeting2chat_avatar, null);
            headerAvatarView.show(headerAvatarOptions);
            String fromWho = getContext().getString(R.string.zm_mm_msg_my_notes_65147, item.addrBookItem.getScreenName());
            // Card type 1 shows only the formatted time. Every other type puts the time and the
            // "my notes" sender text into the post-in string.
            if (item.getMeetingCardType() == 1) {
                txtTime.setText(ZmTimeUtils.formatStyleV2(getContext(), item.messageTime));
            } else {
                txtTime.setText(getContext().getString(R.string.zm_mm_starred_message_post_in_220002,
                        ZmTimeUtils.formatStyleV2(getContext(), item.messageTime), fromWho));
            }
        }
        txtName.setText(topic);
        // Icon and accessibility text follow isStarred as it is at bind time.
        if (item.isStarred) {
            btnStarred.setImageResource(R.drawable.zm_mm_starred_icon_on_v2);
            btnStarred.setContentDescription(getContext().getString(R.string.zm_mm_unstar_message_65147));
        } else {
            btnStarred.setImageResource(R.drawable.zm_mm_starred_icon_off_v2);
            btnStarred.setContentDescription(getContext().getString(R.string.zm_mm_star_message_65147));
        }
        // The icon flips at once from the current isStarred value. This code never changes
        // isStarred, so the next bind shows whatever value the star listener leaves on the item.
        btnStarred.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isStarred) {
                    ((ImageButton)v).setImageResource(R.drawable.zm_mm_starred_icon_off_v2);
                    v.setContentDescription(getContext().getString(R.string.zm_mm_star_message_65147));
                } else {
                    ((ImageButton)v).setImageResource(R.drawable.zm_mm_starred_icon_on_v2);
                    v.setContentDescription(getContext().getString(R.string.zm_mm_unstar_message_65147));
                }
                StarClickListener onClickStarListener = getOnClickStarListener();
                if (onClickStarListener != null) {
                    onClickStarListener.onClickStar(item);
                }
            }
        });
        // More-options taps pass the item bound at this header fill to the listener.
        View btnMore = headerLayout.findViewById(R.id.btnMoreOpts);
        btnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreOptionsListener onClickMoreOptionsListener = getOnClickMoreOptionsListener();
                if (onClickMoreOptionsListener != null) {
                    onClickMoreOptionsListener.onClickMoreOptions(item);
                }
            }
        });
    }

    /**
     * Returns early without a card, leaving the views as the previous bind set them; only
     * messageItem is updated.
     */
    @Override
    public void bindMessageItem(MMMessageItem messageItem, boolean showAsParticipants) {
        this.messageItem = messageItem;
        if (messageItem == null || messageItem.getMeetingCardInfo() == null) {
            return;
        }
        MMMessageItem.MeetingCardInfo meetingCardInfo = this.messageItem.getMeetingCardInfo();
        // check if session item is read
        Resources res = getResources();
        if (res == null) {
            return;
        }
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(messageItem.sessionId);
        // The unread marker needs a live session; a missing session counts as read.
        boolean isMarkUnread = zoomChatSession != null ? zoomChatSession.isMessageMarkUnread(messageItem.messageId) : false;
        // The small starred marker appears only for starred items outside the starred list,
        // because inside the list the header star button shows the state.
        if (messageItem.inStarredList || !messageItem.isStarred) {
            setImgStarred(GONE);
        } else {
            setImgStarred(VISIBLE);
        }
        if (isMarkUnread) {
            setNewMessage(VISIBLE);
        } else {
            setNewMessage(GONE);
        }

        int type = messageItem.getMeetingCardType();
        // set meeting card info view
        if (meetingInfoView != null) {
            meetingInfoView.setIsMyNotes(true);
            meetingInfoView.setMmMessageItem(this.messageItem);
            meetingInfoView.bindMeetingCard(meetingCardInfo, type);
        }

        MMMessageItem.MessageSessionInfo sessionInfo = messageItem.getSessionInfo();
        String sessionId = sessionInfo != null ? sessionInfo.sessionId : null;

        int sessionType = messageItem.getSessionType();
        // Session type 2 is the first guess for a room; a group found by the session id overrides
        // it, and a buddy match forces it false.
        boolean isRoom = sessionType == 2;
        // resolve session name
        boolean isExist = true;
        String name = "";
        if (!ZmStringUtils.isEmptyOrNull(sessionId)) {
            ZoomChatSession session = zoomMessenger.findSessionById(sessionId);
            isExist = session != null;
            // is group
            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
            if (group != null) {
                name = group.getGroupDisplayName(getContext());
                isRoom = group.isRoom();
            } else {
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
                if (buddy != null) {
                    name = BuddyNameUtil.getBuddyDisplayName(buddy, null);
                    isRoom = false;
                }
            }
        }
        // set txtActionDes text
        if (actionDescView != null) {
            // For type 2 with session type 1 and no resolved name, sessionInfo supplies the name
            // and chat type 3 marks a room. For example, sessionName "Design" with chatType 3
            // selects the channel-posted string with "Design" inserted.
            if (type == 2) {
                if (sessionType == 1 && ZmStringUtils.isEmptyOrNull(name)
                        && sessionInfo != null) {
                    name = sessionInfo.sessionName;
                    isRoom = sessionInfo.chatType == 3;
                }
                // An empty name falls back to a generic text. Named results go through
                // Html.fromHtml so markup in the resource renders.
                if (ZmStringUtils.isEmptyOrNull(name)) {
                    actionDescView.setText(R.string.zm_lbl_meeting2chat_pop_post_group_chat_283901);
                } else if (isRoom) {
                    actionDescView.setText(Html.fromHtml(
                            getResources().getString(R.string.zm_lbl_meeting2chat_channel_posted_283901, name)));
                } else {
                    actionDescView.setText(Html.fromHtml(
                            getResources().getString(R.string.zm_lbl_meeting2chat_posted_283901, name)));
                }
            } else {
                // Session type 1 always gets the plain pop-post title, ahead of the room check.
                if (sessionType == 1) {
                    actionDescView.setText(R.string.zm_lbl_meeting2chat_pop_post_title_283901);
                } else if (isRoom) {
                    actionDescView.setText(Html.fromHtml(
                            getResources().getString(R.string.zm_lbl_meeting2chat_confirm_post_channel_283901, name)));
                } else {
                    actionDescView.setText(Html.fromHtml(
                            getResources().getString(R.string.zm_lbl_meeting2chat_confirm_post_muc_283901, name)));
                }
            }
        }
        // Label for the view button, chosen by room or group chat.
        int textId = isRoom ? R.string.zm_lbl_meeting2chat_view_chat_from_chat_218634
                : R.string.zm_lbl_meeting2chat_view_chat_from_muc_218634;
        // Session type 1 takes precedence over isRoom for the post label, the same order as in the
        // action text.
        int postTextId;
        if (sessionType == 1) {
            postTextId = R.string.zm_lbl_meeting2chat_post_chat_from_group_chat_283901;
        } else if (isRoom) {
            postTextId = R.string.zm_lbl_meeting2chat_post_chat_from_chat_283901;
        } else {
            postTextId = R.string.zm_lbl_meeting2chat_post_chat_from_muc_283901;
        }

        // The view button is shown only for card type 2, and it is usable only if the target
        // session still exists.
        if (viewButton != null) {
            viewButton.setText(textId);
            if (type == 2) {
                viewButton.setVisibility(VISIBLE);
                viewButton.setEnabled(isExist);
            } else {
                viewButton.setVisibility(GONE);
            }
        }

        if (postButton != null) {
            // The post button is shown for types 1 and 3 but enabled only for type 1, so a type 3
            // card shows a disabled post button.
            postButton.setVisibility(type == 1
                                     || type == 3 ? VISIBLE
                                        : GONE);
            postButton.setText(postTextId);
            postButton.setEnabled(type != 3);
        }
        // The header or title mode is applied last, after the card and buttons are set.
        setStarredMessage(messageItem);
        // Copy text is the action description, a newline, then the card panel's own copy text when
        // the panel exists.
        String copyText = this.actionDescView.getText().toString();
        if (meetingInfoView != null) {
            copyText = copyText + "\n" + meetingInfoView.getCopyString();
        }
        messageItem.setCopyString(copyText);
    }

    /**
     * Subclasses may override this to use another layout, but initViews then looks up the same
     * ids, and any id the layout lacks leaves its field null.
     */
    protected void inflateLayout() {
        View.inflate(getContext(), R.layout.zm_message_meet2chat_mynotes_item, this);
    }

    /**
     * init view
     */
    protected void initViews() {
        inflateLayout();

        avatarView = findViewById(R.id.avatarView);
        newMessageView = findViewById(R.id.newMessage);
        starredImage = findViewById(R.id.zm_mm_starred);
        meetingInfoView = findViewById(R.id.panelMeetingInfo);
        postButton = findViewById(R.id.btnPost);
        viewButton = findViewById(R.id.btnView);
        actionDescView = findViewById(R.id.txtActionDes);
        closeButton = findViewById(R.id.btnClose);

        // The row avatar always shows the fixed meeting2chat drawable.
        if (avatarView != null) {
            AvatarView.AvatarOptions avatarOptions = new AvatarView.AvatarOptions();
            avatarOptions.setResource(R.drawable.zm_ic_meeting2chat_avatar, null);
            avatarView.show(avatarOptions);
        }

        if (postButton != null) {
            postButton.setOnClickListener(this);
        }

        if (viewButton != null) {
            viewButton.setOnClickListener(this);
        }

        // A long press asks the context-menu listener with the currently bound item; returning
        // false when no listener exists leaves the press unconsumed.
        if (meetingInfoView != null) {
            meetingInfoView.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    ShowContextMenuListener onShowContextMenuListener = getOnShowContextMenuListener();
                    if (onShowContextMenuListener != null) {
                        return onShowContextMenuListener.onShowContextMenu(v, messageItem);
                    }
                    return false;
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        // Looked up last; it can be null if the layout lacks this id, which setStarredMessage
        // tolerates.
        titleLayout = findViewById(R.id.zm_message_list_item_title_linear);
    }

    @Override
    @Nullable
    public MMMessageItem getMessageItem() {
        return this.messageItem;
    }

    /**
     * Post, view and close buttons share this handler and are told apart by view id.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnPost) {
            postMeetCard();
        } else if (id == R.id.btnView) {
            openChatView();
        } else if (id == R.id.btnClose) {
            postCloseEvent();
        }
    }

    public void setImgStarred(int visibility) {
        if (starredImage != null) {
            starredImage.setVisibility(visibility);
        }
    }

    /**
     * Same as bindMessageItem with showAsParticipants false.
     */
    @Override
    public void setMessageItem(MMMessageItem item) {
        bindMessageItem(item, false);
    }

    /**
     * show or hide the new message label
     *
     * @param visibility
     */
    public void setNewMessage(int visibility) {
        if (newMessageView != null) {
            newMessageView.setVisibility(visibility);
        }
    }

    /**
     * Runs at the end of each bind, so a recycled row switches cleanly between header mode and
     * title mode.
     */
    public void setStarredMessage(@NonNull MMMessageItem messageItem) {
        // The header with sender and time replaces the title row in the starred list or when
        // headerMode is set.
        if (messageItem.inStarredList || messageItem.headerMode) {
            if (titleLayout != null) {
                titleLayout.setVisibility(GONE);
            }
            setOtherInfo(messageItem);
        } else {
            if (titleLayout != null) {
                titleLayout.setVisibility(VISIBLE);
            }
            // A row reused from a header bind shows its own avatar again, without the header.
            if (headerLayout != null) {
                headerLayout.setVisibility(GONE);
            }
            if (avatarView != null) {
                avatarView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Builds a rectangle from the view's screen position and current size. For example, a view at
     * (10, 200) that is 300 by 80 gives Rect(10, 200, 310, 280).
     */
    @Override
    public Rect getMessageLocationOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);

        return new Rect(location[0], location[1],
                location[0] + getWidth(),
                location[1] + getHeight());
    }
}
