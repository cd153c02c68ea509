/*
 * Robolectric tests for the chat rows that show meeting cards. Each test builds a row view in a
 * live activity, binds an MMMessageItem made by card(), and then checks the text and visibility of
 * child views, or which listener calls taps produce. setUp puts a messenger into the PTApp
 * singleton, and the rows read it while binding; tearDown clears it again. listen() logs every
 * listener callback as a string in heard, so one list assertion checks which gestures arrived, in
 * what order, and that no other listener fired.
 */
package com.belrozo.videobox.view.mm.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.params.MessageItemArgs;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.ReactionLabelsView;
import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMContentMessageItem;
import com.belrozo.videobox.view.mm.MMMessageItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The chat rows that show meeting cards, built and bound as a chat list binds them, with the chat
 * engine stand-in behind them.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingCardRowsTest {

    private ZMActivity activity;
    private ZoomMessenger messenger;
    private ZoomChatSession team;
    /**
     * Filled only by listen(): one entry per callback in call order, each ending with the message
     * id it received, or the anchor's session id for the view callback.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so each row gets a resumed
        // activity as its context for themes and strings.
        activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        messenger = new ZoomMessenger();
        // The current user is set so outgoing items and "pinned by self" text can resolve, and Sam
        // is registered so an incoming card's sender can be found by jid.
        messenger.myself = new ZoomBuddy("me@chat", "Alex");
        messenger.buddies.put("sam@chat", new ZoomBuddy("sam@chat", "Sam"));
        ZoomGroup group = new ZoomGroup("team", "Team");
        group.room = true;
        messenger.groups.put("team", group);
        // The id "team" keys the group map, the session map and every item's sessionId and
        // sessionInfo, so all these lookups land on this one group and session.
        team = new ZoomChatSession("team");
        team.group = true;
        team.sessionGroup = group;
        messenger.sessions.put("team", team);
        // Rows reach the messenger only through the PTApp singleton, so it has to be in place
        // before any row is built or bound.
        PTApp.getInstance().zoomMessenger = messenger;
    }

    @After
    public void tearDown() {
        // Resets the singleton so the messenger, and any flags a test set on it, do not carry into
        // the next test.
        PTApp.reset();
    }

    /**
     * Builds an incoming group message from Sam in the "team" session carrying a meeting card
     * titled "Weekly sync". Id and guid are the same string, and each test changes only the fields
     * it checks.
     */
    private MMMessageItem card(String messageId) {
        MMMessageItem item = new MMMessageItem();
        item.messageId = messageId;
        item.messageGuid = messageId;
        item.sessionId = "team";
        item.senderJid = "sam@chat";
        item.senderName = "Sam";
        item.incoming = true;
        item.isGroupMessage = true;
        item.meetingCardInfo = new MMMessageItem.MeetingCardInfo();
        item.meetingCardInfo.topic = "Weekly sync";
        item.meetingCardInfo.meetingNumber = 123456789L;
        return item;
    }

    /**
     * Throws ClassCastException if the view found is not a TextView, and NullPointerException if
     * no child has that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Sets each listener the chat list sets, each writing what it heard. */
    private void listen(AbsMessageView row) {
        row.setOnClickMessageListener(item -> heard.add("message " + item.messageId));
        row.setOnShowContextMenuListener((view, item) -> heard.add("menu " + item.messageId));
        row.setOnClickAvatarListener(item -> heard.add("avatar " + item.messageId));
        row.setOnLongClickAvatarListener(item -> heard.add("avatar long " + item.messageId));
        row.setOnClickReactionLabelListener((view, item, reaction) -> heard.add("reaction " + reaction + " " + item.messageId));
        row.setOnClickStarListener(item -> heard.add("star " + item.messageId));
        row.setOnClickMoreOptionsListener(item -> heard.add("more " + item.messageId));
        // This listener carries two callbacks, so it takes a class body; the view callback logs
        // the anchor's session id instead of a message id.
        row.setOnClickMeetToChatBtnListener(new AbsMessageView.MeetToChatListener() {
            @Override
            public void onClickPostMeetToChat(MMMessageItem item) {
                heard.add("post " + item.messageId);
            }

            @Override
            public void onClickViewChat(MMContentMessageItem.MMContentMessageAnchorInfo anchorInfo) {
                heard.add("view " + anchorInfo.getSessionId());
            }
        });
    }

    @Test
    public void meetingEndRowShowsTheMarkerAndHasNoMessage() {
        MessageMeetEndView row = new MessageMeetEndView(activity);
        row.bindMessageItem(card("m1"), false);

        // Expects the meeting-ended marker to be the row's first child.
        assertEquals(activity.getString(R.string.zm_lbl_meeting_ended), ((TextView) row.getChildAt(0)).getText().toString());
        // Even when bound with an item that carries a card, the end row keeps no message item and
        // reports no on-screen location.
        assertNull(row.getMessageItem());
        assertNull(row.getMessageLocationOnScreen());
    }

    @Test
    public void meetingCardRowShowsTheCardAndItsGesturesReachTheListeners() {
        MMMessageItem item = card("m1");
        item.isStarred = true;
        item.isPinned = true;
        item.pinnerJid = "me@chat";
        item.reactions.add("+1");
        // Listing m1 among the session's unread ids is what the newMessage marker below depends
        // on.
        team.unreadMessageIds.add("m1");
        MessageMeet2ChatView row = new MessageMeet2ChatView(activity);
        listen(row);

        row.setMessageItem(item);

        assertEquals("Sam", text(row, R.id.txtScreenName));
        assertEquals(View.VISIBLE, row.findViewById(R.id.newMessage).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.zm_mm_starred).getVisibility());
        assertEquals(activity.getString(R.string.zm_mm_pin_history_pinned_by_self_196619), text(row, R.id.txtPinDes));
        assertTrue(text(row, R.id.panelMeetingInfo).startsWith("Weekly sync"));
        // The copy string equals the panel's text, so copying yields exactly what the card shows.
        assertEquals(text(row, R.id.panelMeetingInfo), item.getCopyString());
        // Binding fills the item's address-book entry from the buddy registered for sam@chat in
        // setUp.
        assertEquals("Sam", item.addrBookItem.getScreenName());

        // Fired in the order of the expected list: panel click and long click give message and
        // menu, avatar click and long click give the two avatar callbacks, and the first reaction
        // label gives the reaction callback with "+1".
        row.findViewById(R.id.panelMeetingInfo).performClick();
        row.findViewById(R.id.panelMeetingInfo).performLongClick();
        row.findViewById(R.id.avatarView).performClick();
        row.findViewById(R.id.avatarView).performLongClick();
        ((ReactionLabelsView) row.findViewById(R.id.reaction_labels_view)).getChildAt(0).performClick();
        // Star and more are not in the list, so in this mode those listeners must stay silent.
        assertEquals(List.of("message m1", "menu m1", "avatar m1", "avatar long m1", "reaction +1 m1"), heard);
    }

    @Test
    public void groupedRowHidesTheNameUntilBoundAlone() {
        MessageMeet2ChatView row = new MessageMeet2ChatView(activity);
        MMMessageItem item = card("m1");
        // An outgoing item, so the name reads as the self label instead of "Sam".
        item.incoming = false;

        // true binds the row as grouped with the one above; the name keeps its text and space but
        // turns INVISIBLE, not GONE.
        row.bindMessageItem(item, true);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.txtScreenName).getVisibility());
        assertEquals(activity.getString(R.string.zm_lbl_content_you), text(row, R.id.txtScreenName));

        // Rebinding the same view with false, as a recycled list row would be, must make the name
        // visible again.
        row.bindMessageItem(card("m2"), false);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtScreenName).getVisibility());
    }

    @Test
    public void headerModeShowsWhoPostedWhereAndItsButtonsReachTheListeners() {
        MMMessageItem item = card("m1");
        // headerMode with showPostInfo swaps the title bar and the reaction labels for a header
        // line: who posted, the time followed by where, and the reply count.
        item.headerMode = true;
        item.showPostInfo = true;
        // A count of 2 gives the plural "2 replies".
        item.replyCount = 2;
        item.reactions.add("+1");
        MessageMeet2ChatView row = new MessageMeet2ChatView(activity);
        listen(row);

        row.bindMessageItem(item, false);

        assertEquals(View.GONE, row.findViewById(R.id.zm_message_list_item_title_linear).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.reaction_labels_view).getVisibility());
        assertEquals("Sam posted a meeting", text(row, R.id.txtTitle));
        assertTrue(text(row, R.id.txtTime).endsWith(", posted in Team"));
        assertEquals("2 replies", text(row, R.id.txtStarDes));

        View star = row.findViewById(R.id.btnStarred);
        star.performClick();
        // After the click the button describes the unstar action, in addition to the listener
        // hearing "star m1".
        assertEquals(activity.getString(R.string.zm_mm_unstar_message_65147), star.getContentDescription());
        row.findViewById(R.id.btnMoreOpts).performClick();
        assertEquals(List.of("star m1", "more m1"), heard);
    }

    @Test
    public void aRowReusedFromTheStarredListShowsItsOwnAvatarWithoutTheHeader() {
        MessageMeet2ChatMyNotesView notes = new MessageMeet2ChatMyNotesView(activity);
        MessageMeet2ChatView chat = new MessageMeet2ChatView(activity);
        // Both avatars are captured before any binding and checked after the loop, so switching
        // the header on and off must leave each row's avatar visible.
        View notesAvatar = notes.findViewById(R.id.avatarView);
        View chatAvatar = chat.findViewById(R.id.panelAvatar);
        for (AbsMessageView row : List.of(notes, chat)) {
            MMMessageItem starred = card("m1");
            // Type 2 with inStarredList shows the header that holds the avatar; the same type
            // without inStarredList must hide it again on the same reused row.
            starred.meetingCardType = 2;
            starred.inStarredList = true;
            row.bindMessageItem(starred, false);
            // The avatar's parent is taken as the header being toggled.
            View header = (View) row.findViewById(R.id.avatarView).getParent();
            assertEquals(View.VISIBLE, header.getVisibility());

            MMMessageItem plain = card("m2");
            plain.meetingCardType = 2;
            row.bindMessageItem(plain, false);
            assertEquals(View.GONE, header.getVisibility());
            // When the header is hidden, the plain title bar takes its place.
            assertEquals(View.VISIBLE, row.findViewById(R.id.zm_message_list_item_title_linear).getVisibility());
        }
        assertEquals(View.VISIBLE, notesAvatar.getVisibility());
        assertEquals(View.VISIBLE, chatAvatar.getVisibility());
    }

    @Test
    public void myNotesCardToPostIntoAChannelPostsItThroughTheMessenger() {
        MMMessageItem item = card("m1");
        item.meetingCardType = 1;
        // Type 1 with sessionType 2 is an unposted card aimed at the channel in sessionInfo; the
        // prompt names it from the "team" group.
        item.sessionType = 2;
        item.sessionInfo = new MMMessageItem.MessageSessionInfo();
        item.sessionInfo.sessionId = "team";
        MessageMeet2ChatMyNotesView row = new MessageMeet2ChatMyNotesView(activity);

        row.setMessageItem(item);

        assertEquals("Post this meeting to the channel Team?", text(row, R.id.txtActionDes));
        Button post = row.findViewById(R.id.btnPost);
        assertEquals(activity.getString(R.string.zm_lbl_meeting2chat_post_chat_from_chat_283901), post.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btnView).getVisibility());
        // The copy string begins with the prompt, then a newline, then the topic.
        assertTrue(item.getCopyString().startsWith("Post this meeting to the channel Team?\nWeekly sync"));

        // With a channel target, Post goes straight to the messenger, which records the card's
        // message id; no listener is set on this row.
        post.performClick();
        assertEquals("m1", messenger.postedMeetCards.get(0).getMeetCardMsgId());
    }

    @Test
    public void myNotesCardForANewGroupChatGoesToTheListener() {
        MMMessageItem item = card("m1");
        item.meetingCardType = 1;
        // sessionType 1 with no sessionInfo has no channel to name, so the prompt is the generic
        // title and Post is handed to the listener without reaching the messenger.
        item.sessionType = 1;
        MessageMeet2ChatMyNotesView row = new MessageMeet2ChatMyNotesView(activity);
        listen(row);
        row.bindMessageItem(item, false);

        assertEquals(activity.getString(R.string.zm_lbl_meeting2chat_pop_post_title_283901), text(row, R.id.txtActionDes));
        row.findViewById(R.id.btnPost).performClick();
        assertEquals(List.of("post m1"), heard);
        assertTrue(messenger.postedMeetCards.isEmpty());
    }

    @Test
    public void postedMyNotesCardOpensItsChatAtTheCard() {
        MMMessageItem item = card("m1");
        // Type 2 with a guid is a posted card: View replaces Post and the prompt says where it
        // went.
        item.meetingCardType = 2;
        item.sessionType = 2;
        item.sessionInfo = new MMMessageItem.MessageSessionInfo();
        item.sessionInfo.sessionId = "team";
        item.sessionInfo.messageGuid = "g1";
        MessageMeet2ChatMyNotesView row = new MessageMeet2ChatMyNotesView(activity);
        row.bindMessageItem(item, false);

        Button view = row.findViewById(R.id.btnView);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(activity.getString(R.string.zm_lbl_meeting2chat_view_chat_from_chat_218634), view.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.btnPost).getVisibility());
        assertEquals("Posted to the channel Team", text(row, R.id.txtActionDes));

        // On a phone, View starts SimpleActivity; building that activity from the recorded intent
        // shows the chat titled with the group's name.
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleActivity.class.getName(), started.getComponent().getClassName());
        SimpleActivity chat = Robolectric.buildActivity(SimpleActivity.class, started).setup().get();
        assertEquals("Team", ((TextView) chat.findViewById(R.id.txtTitle)).getText().toString());
    }

    /**
     * sw600dp makes Robolectric pick tablet resources; there View goes to the listener with the
     * anchor's session id and starts no activity.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletViewingThePostedCardsChatGoesToTheListener() {
        MMMessageItem item = card("m1");
        item.meetingCardType = 2;
        item.sessionInfo = new MMMessageItem.MessageSessionInfo();
        item.sessionInfo.sessionId = "team";
        item.sessionInfo.messageGuid = "g1";
        MessageMeet2ChatMyNotesView row = new MessageMeet2ChatMyNotesView(activity);
        listen(row);
        row.bindMessageItem(item, false);

        row.findViewById(R.id.btnView).performClick();
        assertEquals(List.of("view team"), heard);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void postedCardWhoseChatIsGoneCannotBeViewed() {
        MMMessageItem item = card("m1");
        item.meetingCardType = 2;
        item.sessionType = 2;
        item.sessionInfo = new MMMessageItem.MessageSessionInfo();
        // "old" is not in the messenger's sessions, so View is disabled and the prompt falls back
        // to the group-chat text.
        item.sessionInfo.sessionId = "old";
        MessageMeet2ChatMyNotesView row = new MessageMeet2ChatMyNotesView(activity);
        row.bindMessageItem(item, false);

        assertEquals(false, row.findViewById(R.id.btnView).isEnabled());
        assertEquals(activity.getString(R.string.zm_lbl_meeting2chat_pop_post_group_chat_283901), text(row, R.id.txtActionDes));
    }

    @Test
    public void closingAMyNotesCardPostsTheCloseEvent() {
        // The subscriber is registered only around the click and removed in finally, so a failing
        // step cannot leave it on the default bus for later tests.
        CloseEvents subscriber = new CloseEvents();
        EventBus.getDefault().register(subscriber);
        try {
            MessageMeet2ChatMyNotesView row = new MessageMeet2ChatMyNotesView(activity);
            MMMessageItem item = card("m1");
            item.meetingCardType = 1;
            row.bindMessageItem(item, false);
            row.findViewById(R.id.btnClose).performClick();
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        // A count of exactly 1 means one Close click posts one MessageItemArgs event.
        assertEquals(1, subscriber.count);
    }

    public static class CloseEvents {
        int count;

        @Subscribe
        public void onClose(MessageItemArgs args) {
            count++;
        }
    }

    @Test
    public void myNotesHeaderShowsTheDefaultTopicAndItsButtonsReachTheListeners() {
        MMMessageItem item = card("m1");
        item.meetingCardType = 2;
        // In the starred list, the starred badge stays GONE although isStarred is set, and the
        // title shows the default topic label instead of "Weekly sync".
        item.inStarredList = true;
        item.isStarred = true;
        MessageMeet2ChatMyNotesView row = new MessageMeet2ChatMyNotesView(activity);
        listen(row);
        row.bindMessageItem(item, false);

        assertEquals(View.GONE, row.findViewById(R.id.zm_mm_starred).getVisibility());
        assertEquals(activity.getString(R.string.zm_lbl_meeting_default_topic_121401), text(row, R.id.txtTitle));
        // For a card of this type, the place reads as the sender's notes instead of the channel.
        assertTrue(text(row, R.id.txtTime).endsWith(", posted in My notes of Sam"));
        row.findViewById(R.id.btnStarred).performClick();
        row.findViewById(R.id.btnMoreOpts).performClick();
        assertEquals(List.of("star m1", "more m1"), heard);
    }
}
