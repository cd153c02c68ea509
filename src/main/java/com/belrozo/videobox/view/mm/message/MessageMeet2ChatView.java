package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.IMAddrBookItem;
import com.belrozo.videobox.view.ReactionLabelsView;
import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMeetingCardInfoView;
import com.belrozo.videobox.view.mm.MMMessageItem;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmTimeUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

/**
 * Chat row for a meeting card posted into a conversation. It has two layouts: the normal inline
 * title row, and a header mode (starred list or headerMode) that inflates a separate header with
 * avatar, title, time and star button.
 */
public class MessageMeet2ChatView extends AbsMessageView {

    @Nullable
    protected AvatarView avatarView;
    @Nullable
    protected TextView screenNameView;
    @Nullable
    protected TextView newMessageView;
    @Nullable
    protected ImageView starredView;
    @Nullable
    protected MMMeetingCardInfoView meetingCardInfoView;

    @Nullable
    protected ReactionLabelsView reactionLabelsView;

    @Nullable
    protected TextView pinDesView;
    @Nullable
    protected View extInfoPanel;

    @Nullable
    protected MMMessageItem messageItem;

    @Nullable
    private ViewGroup avatarPanel;

    @Nullable
    private LinearLayout messageHeaderLayout;
    @Nullable
    private ViewGroup titleGroup;
    @Nullable
    private TextView starDesView;

    public MessageMeet2ChatView(Context context) {
        super(context);
        initViews();
    }

    public MessageMeet2ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MessageMeet2ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void inflateLayout() {
        View.inflate(getContext(), R.layout.zm_message_meet2chat_item, this);
    }

    /**
     * Called from every constructor. Subclasses can swap the layout through inflateLayout, so
     * every lookup below may return null and is checked before use.
     */
    protected void initViews() {
        inflateLayout();
        avatarView = findViewById(R.id.avatarView);
        screenNameView = findViewById(R.id.txtScreenName);
        newMessageView = findViewById(R.id.newMessage);
        starredView = findViewById(R.id.zm_mm_starred);
        meetingCardInfoView = findViewById(R.id.panelMeetingInfo);
        reactionLabelsView = findViewById(R.id.reaction_labels_view);
        pinDesView = findViewById(R.id.txtPinDes);
        extInfoPanel = findViewById(R.id.extInfoPanel);

        avatarPanel = findViewById(R.id.panelAvatar);
        starDesView = findViewById(R.id.txtStarDes);

        if (meetingCardInfoView != null) {
            meetingCardInfoView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // The listeners read the messageItem field when they fire, not when they are
                    // attached, so a recycled view always reports the item it was last bound to.
                    ShowContextMenuListener onShowContextMenuListener = getOnShowContextMenuListener();
                    if (onShowContextMenuListener != null) {
                        return onShowContextMenuListener.onShowContextMenu(v, messageItem);
                    }
                    return false;
                }
            });

            meetingCardInfoView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClickMessageListener onClickMessageListener = getOnClickMessageListener();
                    if (onClickMessageListener != null) {
                        onClickMessageListener.onClickMessage(messageItem);
                    }
                }
            });
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ClickAvatarListener onClickAvatarListener = getOnClickAvatarListener();
                    if (onClickAvatarListener != null) {
                        onClickAvatarListener.onClickAvatar(messageItem);
                    }
                }
            });

            avatarView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    LongClickAvatarListener onLongClickAvatarListener = getOnLongClickAvatarListener();
                    if (onLongClickAvatarListener != null) {
                        return onLongClickAvatarListener.onLongClickAvatar(messageItem);
                    }
                    return false;
                }
            });
        }
        titleGroup = findViewById(R.id.zm_message_list_item_title_linear);
    }

    @Override
    public void bindMessageItem(MMMessageItem messageItem, boolean isGroupAction) {
        // The item is stored before the early returns, so getMessageItem returns it even when it
        // has no meeting card and the view keeps its previous contents.
        this.messageItem = messageItem;
        if (messageItem == null || messageItem.getMeetingCardInfo() == null) {
            return;
        }
        Resources res = getResources();
        if (res == null) {
            return;
        }

        if (messageItem.isIncoming()) {
            setScreenName(messageItem.senderName);
        } else {
            setScreenName(res.getString(R.string.zm_lbl_content_you));
        }

        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();

        boolean isMarkUnread = false;
        if (zoomMessenger != null) {
            ZoomChatSession sessionById = zoomMessenger.getSessionById(messageItem.sessionId);
            if (sessionById != null) {
                isMarkUnread = sessionById.isMessageMarkUnread(messageItem.messageId);
            }
        }

        // Inside the starred list the star appears on the header button instead, so the inline
        // icon is shown only outside it.
        if (!messageItem.inStarredList && messageItem.isStarred) {
            setImgStarred(View.VISIBLE);
        } else {
            setImgStarred(View.GONE);
        }
        if (isMarkUnread) {
            setNewMessage(View.VISIBLE);
        } else {
            setNewMessage(View.GONE);
        }


        if (meetingCardInfoView != null) {
            meetingCardInfoView.setIsMyNotes(false);
            meetingCardInfoView.setMmMessageItem(messageItem);

            meetingCardInfoView.setMeetingInfo(messageItem.getMeetingCardInfo(), messageItem.getMeetingCardExtra());
        }
        setReactionLabels(messageItem);
        updatePinnedInfo();
        // Skipped in the layout editor, where PTApp and the messenger are not available.
        if (!isInEditMode()) {
            String fromJID = messageItem.senderJid;
            if (zoomMessenger != null) {

                ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
                // Falls back to a lookup by JID whenever the sender is not known to be the current
                // user, including when getMyself returns null.
                if (zoomBuddy == null || fromJID == null || !fromJID.equals(zoomBuddy.getJid())) {
                    zoomBuddy = zoomMessenger.getBuddyWithJID(fromJID);
                }
                // The address-book entry is cached on the item, so later binds of the same item
                // reuse it.
                if (messageItem.addrBookItem == null && zoomBuddy != null) {
                    messageItem.addrBookItem = IMAddrBookItem.fromZoomBuddy(zoomBuddy);
                }
                if (messageItem.addrBookItem != null && avatarView != null) {
                    avatarView.show(messageItem.addrBookItem.getAvatarParamsBuilder());
                }
            }
        }
        if (screenNameView != null) {
            // INVISIBLE rather than GONE keeps the name's space, so grouped rows stay aligned.
            screenNameView.setVisibility(isGroupAction ? View.INVISIBLE : View.VISIBLE);
        }
        setStarredMessage(messageItem);
        if (meetingCardInfoView != null) {
            // Read after setMeetingInfo so the copy text matches the card just bound.
            messageItem.setCopyString(meetingCardInfoView.getCopyString());
        }

    }

    public void setNewMessage(int newMessageVisibility) {
        if (newMessageView != null) {
            newMessageView.setVisibility(newMessageVisibility);
        }
    }

    public void setImgStarred(int starredMessageVisibility) {
        if (starredView != null) {
            starredView.setVisibility(starredMessageVisibility);
        }
    }

    public void setScreenName(@Nullable String screenName) {
        if (screenName != null && screenNameView != null) {
            screenNameView.setText(screenName);
        }
    }

    /**
     * Fills the header used in header mode. It leaves early without a messenger, the current user
     * or a session, and in those cases title, time and star button keep their old values.
     */
    private void setOtherInfo(@NonNull MMMessageItem messageItem) {
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // 设置为我自己
        ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
        if (zoomBuddy == null) {
            return;
        }
        String shownName = messageItem.senderName;
        if (ZmStringUtils.isSameString(zoomBuddy.getJid(), messageItem.senderJid)) {
            shownName = getContext().getString(R.string.zm_lbl_content_you);
        }

        if (starDesView != null) {
            if (messageItem.fromThread) {
                starDesView.setText(R.string.zm_lbl_from_thread_88133);
                starDesView.setVisibility(View.VISIBLE);
            } else if (messageItem.replyCount > 0) {
                starDesView.setText(getResources().getQuantityString(R.plurals.zm_lbl_comment_reply_title_88133, (int) messageItem.replyCount, (int) messageItem.replyCount));
                starDesView.setVisibility(View.VISIBLE);
            } else {
                starDesView.setVisibility(View.GONE);
            }
        }

        // A ViewStub can be inflated only once and is replaced in the hierarchy, so the inflated
        // layout is kept and simply shown again on later binds.
        if (messageHeaderLayout == null) {
            ViewStub subStub = findViewById(R.id.messageHeader);
            if (subStub != null) {
                messageHeaderLayout = (LinearLayout) subStub.inflate();
            }
        } else {
            messageHeaderLayout.setVisibility(View.VISIBLE);
        }

        if (avatarPanel != null) {
            // The header has its own avatar, so the inline avatar panel is hidden.
            avatarPanel.setVisibility(View.GONE);
        }
        if (messageHeaderLayout == null) {
            return;
        }
        AvatarView avatarView = messageHeaderLayout.findViewById(R.id.avatarView);
        TextView txtTitle = messageHeaderLayout.findViewById(R.id.txtTitle);
        TextView txtTime = messageHeaderLayout.findViewById(R.id.txtTime);
        final ImageButton btnStarred = messageHeaderLayout.findViewById(R.id.btnStarred);
        TextView txtPostedBy = messageHeaderLayout.findViewById(R.id.prefix_posted_by);
        View imgMeeting = messageHeaderLayout.findViewById(R.id.imgMeeting);

        ZoomChatSession sessionById = zoomMessenger.getSessionById(messageItem.sessionId);
        if (sessionById == null) {
            return;
        }
        boolean isGroup = sessionById.isGroup();

        String fromJID = messageItem.senderJid;
        // zoomBuddy still holds the current user here. It is replaced only when the sender is
        // someone else.
        if (fromJID == null || !fromJID.equals(zoomBuddy.getJid())) {
            zoomBuddy = zoomMessenger.getBuddyWithJID(fromJID);
        }

        if (messageItem.addrBookItem == null && zoomBuddy != null) {
            messageItem.addrBookItem = IMAddrBookItem.fromZoomBuddy(zoomBuddy);
        }
        if (messageItem.addrBookItem != null && avatarView != null) {
            avatarView.show(messageItem.addrBookItem.getAvatarParamsBuilder());
        }

        // Either a JID match or isSelfSent is enough to show the "you" label.
        if (messageItem.isSelfSent()) {
            shownName = getContext().getString(R.string.zm_lbl_content_you);
        }
        // Group sessions, or rows without post info, use the "posted a meeting" sentence with the
        // name. Only one-to-one rows with post info show the bare name.
        txtTitle.setText(isGroup || !messageItem.showPostInfo ? getContext().getString(R.string.zm_lbl_meeting2chat_post_meeting_218634, shownName) : shownName);
        txtTime.setText(ZmTimeUtils.formatStyleV2(getContext(), messageItem.messageTime));
        if (imgMeeting != null) {
            imgMeeting.setVisibility(View.VISIBLE);
        }

        if (messageItem.isStarred) {
            btnStarred.setImageResource(R.drawable.zm_mm_starred_icon_on_v2);
            btnStarred.setContentDescription(getContext().getString(R.string.zm_mm_unstar_message_65147));
        } else {
            btnStarred.setImageResource(R.drawable.zm_mm_starred_icon_off_v2);
            btnStarred.setContentDescription(getContext().getString(R.string.zm_mm_star_message_65147));
        }

        btnStarred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon flips at once, based on isStarred at click time. isStarred itself is
                // not changed here and is left to the listener.
                if (messageItem.isStarred) {
                    ((ImageButton) v).setImageResource(R.drawable.zm_mm_starred_icon_off_v2);
                    v.setContentDescription(getContext().getString(R.string.zm_mm_star_message_65147));
                } else {
                    ((ImageButton) v).setImageResource(R.drawable.zm_mm_starred_icon_on_v2);
                    v.setContentDescription(getContext().getString(R.string.zm_mm_unstar_message_65147));
                }
                StarClickListener onClickStarListener = getOnClickStarListener();
                if (onClickStarListener != null) {
                    onClickStarListener.onClickStar(messageItem);
                }
            }
        });

        if (messageItem.showPostInfo) {
            // One-to-one rows show the "posted by" prefix. Group rows hide it and put the group
            // name into the time line.
            if (!messageItem.isGroupMessage) {
                if (txtPostedBy != null) {
                    txtPostedBy.setVisibility(View.VISIBLE);
                }
            } else {
                if (txtPostedBy != null) {
                    txtPostedBy.setVisibility(View.GONE);
                }
                ZoomGroup groupById = sessionById.getSessionGroup();
                if (groupById != null) {
                    txtTime.setText(getContext().getString(R.string.zm_mm_starred_message_post_in_220002, ZmTimeUtils.formatStyleV2(getContext(), messageItem.messageTime), groupById.getGroupName()));
                }
            }
        }

        View btnMore = messageHeaderLayout.findViewById(R.id.btnMoreOpts);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreOptionsListener listener = getOnClickMoreOptionsListener();
                if (listener != null) {
                    listener.onClickMoreOptions(messageItem);
                }
            }
        });
    }

    /**
     * Header mode replaces the inline title row with the header from setOtherInfo. Normal mode
     * also hides the thread or reply note, which only the header shows.
     */
    public void setStarredMessage(@NonNull MMMessageItem messageItem) {
        // view 1 平铺
        // view 2 头部显示名字、头像、时间
        if (messageItem.inStarredList || messageItem.headerMode) {
            if (titleGroup != null) {
                titleGroup.setVisibility(View.GONE);
            }
            setOtherInfo(messageItem);
        } else {

            if (titleGroup != null) {
                titleGroup.setVisibility(View.VISIBLE);
            }
            if (starDesView != null) {
                starDesView.setVisibility(View.GONE);
            }
            // A row reused from a header bind shows its own avatar again, without the header.
            if (messageHeaderLayout != null) {
                messageHeaderLayout.setVisibility(View.GONE);
            }
            if (avatarPanel != null) {
                avatarPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置反馈表情
     * @param messageItem
     */
    public void setReactionLabels(MMMessageItem messageItem) {
        if (messageItem == null) {
            return;
        }
        if (reactionLabelsView != null) {
            // Reactions are not shown in the starred list or in header mode.
            if (!messageItem.inStarredList && !messageItem.headerMode) {
                reactionLabelsView.setLabels(messageItem, getOnClickReactionLabelListener());
            } else {
                reactionLabelsView.setVisibility(GONE);
            }
        }
    }

    @Override
    @Nullable
    public MMMessageItem getMessageItem() {
        return messageItem;
    }

    /**
     * Screen rect of the row, excluding the reaction labels and 4dp above and below them. For
     * example, with top 100px, height 300px, labels 40px and 4dp equal to 8px: bottom = 100 + 300
     * - (40 + 16) = 344.
     */
    @Override
    public Rect getMessageLocationOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);

        int reactionLabelsHeight = 0;
        if (reactionLabelsView != null && reactionLabelsView.getVisibility() != View.GONE) {
            reactionLabelsHeight = reactionLabelsView.getHeight() + ZmUIUtils.dip2px(getContext(), 4) * 2;
        }
        Rect rect = new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight() - reactionLabelsHeight);
        return rect;
    }

    @Override
    public void setMessageItem(MMMessageItem messageItem) {
        bindMessageItem(messageItem, false);
    }

    private void updatePinnedInfo() {
        if (messageItem == null || pinDesView == null || extInfoPanel == null) {
            return;
        }
        // 展示固定信息
        if (!messageItem.isPinned || ZmStringUtils.isEmptyOrSpace(messageItem.pinnerJid)) {
            pinDesView.setVisibility(View.GONE);
            return;
        }
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            pinDesView.setVisibility(View.GONE);
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            pinDesView.setVisibility(View.GONE);
            return;
        }
        // The current user gets the self wording. Any other pinner is named only if the buddy
        // lookup succeeds.
        if (messageItem.pinnerJid.equals(myself.getJid())) {
            pinDesView.setVisibility(View.VISIBLE);
            pinDesView.setText(R.string.zm_mm_pin_history_pinned_by_self_196619);
        } else {
            ZoomBuddy pinBuddy = zoomMessenger.getBuddyWithJID(messageItem.pinnerJid);
            if (pinBuddy != null) {
                pinDesView.setVisibility(View.VISIBLE);
                pinDesView.setText(getContext().getString(R.string.zm_mm_pin_history_pinned_by_196619,
                        pinBuddy.getScreenName()));
            } else {
                pinDesView.setVisibility(View.GONE);
            }
        }
        // 设置间距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) extInfoPanel.getLayoutParams();
        if (layoutParams != null) {
            // Header mode and the starred list have no inline avatar column, so the smaller left
            // margin is used there.
            layoutParams.leftMargin = (int) getResources().getDimension(messageItem.headerMode || messageItem.inStarredList ? R.dimen.zm_margin_smaller_size : R.dimen.zm_margin_large_size);
            extInfoPanel.setLayoutParams(layoutParams);
        }
    }

}
