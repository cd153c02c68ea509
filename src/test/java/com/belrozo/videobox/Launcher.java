/*
 * Starts one activity under Robolectric with a prepared meeting and prints its visible views as
 * indented lines giving class, id name and text. start reads the system properties and sets up the
 * meeting before the activity is built, so the screen sees that state from its first layout. It
 * then idles the main looper and walks the decor view depth-first.
 */
package com.belrozo.videobox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.core.conf.context.ConfContextManager;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (left out of the normal test run): Robolectric starts the application
 * and an activity of the manifest, the conference screen unless -Dactivity names another (showing
 * the fragment that -Dfragment names, for one that shows a fragment), with the
 * meeting's state that -Dstate picks in the engine stand-in, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // With no properties set, the state is preparing and the conference screen is used.
        String state = System.getProperty("state", "preparing");
        String name = System.getProperty("activity", ConfActivityNormal.class.getName());
        System.out.println("state: " + state + ", activity: " + name);
        setMeeting(state);
        // The extra holds null when -Dfragment is not given.
        Intent intent = new Intent().putExtra("fragmentClass", System.getProperty("fragment"));
        // The cast is not checked at run time, so -Dactivity must name an Activity subclass that
        // the manifest declares.
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
        // Runs the work posted during setup so views added after it also appear in the dump.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * A meeting with me in it, in the named state: preparing, connecting, waiting (for the host),
     * calling, presentroom, onhold, nohost, waitingroom or connected.
     */
    private static void setMeeting(String state) {
        // Starts from a reset singleton so that values from an earlier run do not mix in.
        ConfContextManager.reset();
        ConfContextManager engine = ConfContextManager.getInstance();
        // A topic, a number and a start time give the screens meeting details to show.
        MeetingInfoProtos.MeetingInfoProto meeting = engine.getConfContext().meetingItem;
        meeting.topic = "Weekly sync";
        meeting.meetingNumber = 1234567890L;
        meeting.startTime = 1767258000L;
        // Adds the local user as node 1 and marks that node as the user's own; every state below
        // builds on this user.
        CmmUser me = new CmmUser(1, "Alex");
        engine.getUserList().users.add(me);
        engine.getUserList().myNodeId = 1;
        IDefaultConfStatus status = engine.getConfStatus();
        // "preparing" and any unknown name reach default and change nothing, so the status stays
        // as the reset left it.
        switch (state) {
            case "connecting":
                status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTING;
                break;
            case "waiting":
                status.confStatus = IDefaultConfStatus.CONF_STATUS_WAITING_FOR_HOST;
                break;
            case "calling":
                status.confStatus = IDefaultConfStatus.CONF_STATUS_CALL_CONNECTING;
                // The calling state also sets the peer's name for display.
                engine.getConfContext().callPeerName = "Sam";
                break;
            case "presentroom":
                // presentroom leaves the conference status alone and only opens the
                // present-to-room state.
                PTAppDelegation.getInstance().presentToRoomState.open = true;
                break;
            case "onhold":
                // onhold, nohost and waitingroom all put the user in silent mode; they differ in
                // the lock flag or the waiting-room data set along with it.
                me.inSilentMode = true;
                break;
            case "nohost":
                me.inSilentMode = true;
                status.nonHostLocked = true;
                break;
            case "waitingroom":
                me.inSilentMode = true;
                engine.getConfContext().waitingRoomOnEntry = true;
                ConfAppProtos.CmmWaitingRoomSplashData splash = new ConfAppProtos.CmmWaitingRoomSplashData();
                splash.title = "Welcome to the weekly sync";
                splash.description = "The host will let you in shortly.";
                engine.getConfInst().waitingRoomSplashData = splash;
                break;
            case "connected":
                status.confStatus = IDefaultConfStatus.CONF_STATUS_CONNECTED;
                break;
            default:
                break;
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Prints the id's resource entry name when resources have one. Ids created at run
                // time throw NotFoundException and are printed as numbers instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        // Only a TextView with non-empty text gets that text appended in quotes.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces, so a TextView inside the root's first child
                // prints with four leading spaces.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
