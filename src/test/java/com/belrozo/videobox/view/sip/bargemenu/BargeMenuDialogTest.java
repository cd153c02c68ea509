/*
 * Checks the call monitor menu: setUpCall fills the reset call manager singleton with one call
 * whose parties are a remote endpoint, the local user and one monitor, and open() puts the
 * matching buddy into a fresh messenger before it starts the screen and shows the dialog. rows()
 * lays out the list so each row can be read. The tests compare the row texts and fire
 * monitor-endpoint events through the UI listener singleton. They then check that the menu leaves
 * the fragment manager when its call is gone, when cancel is clicked, or when the call id is
 * unknown.
 */
package com.belrozo.videobox.view.sip.bargemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.conference.ui.ConfScreenTestBase;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.sip.server.CmmSIPCallItem;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;
import com.belrozo.videobox.sip.server.SipAccountManager;
import com.belrozo.videobox.sip.server.SipCallParties;
import com.belrozo.videobox.sip.server.SipEndpoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The call monitor menu over the conference screen, on the phone engine stand-in's call.
 */
@RunWith(RobolectricTestRunner.class)
public class BargeMenuDialogTest extends ConfScreenTestBase {

    private static final String CALL = "call-1";
    private SipCallParties parties;
    private BargeMenuDialog menu;

    @Before
    public void setUpCall() {
        // Clears the shared call manager first, so calls and settings from an earlier test do not
        // carry into this one.
        CmmSIPCallManager.reset();
        CmmSIPCallManager phone = CmmSIPCallManager.getInstance();
        parties = new SipCallParties();
        parties.primaryEndpoint = endpoint("Sam", "+14155550123");
        SipEndpoint myself = endpoint("Alex", "1001");
        myself.self = true;
        myself.jid = "alex@chat";
        // The local user is the secondary endpoint, marked self. Its jid "alex@chat" is the key
        // that open() gives the buddy.
        parties.secondaryEndpoint = myself;
        // The empty number is why the first test expects no visible description on Dana's row.
        parties.monitorEndpoints.add(endpoint("Dana", ""));
        CmmSIPCallItem call = new CmmSIPCallItem();
        call.callParties = parties;
        call.verificationInfo = new PhoneProtos.CmmSIPCallVerificationInfo();
        // The verification number matches the primary endpoint's number; with this info the test
        // expects Sam's row to read "Verified", while Alex's row shows no such label.
        call.verificationInfo.number = "+14155550123";
        call.verificationInfo.status = 1;
        phone.calls.put(CALL, call);
        phone.cloudPBX = new PhoneProtos.CloudPBX();
        // The extension and the account phone number combine into the self row's description,
        // "+14155550100 ext. 1001".
        phone.cloudPBX.extension = "1001";
        SipAccountManager.getInstance().phoneNumber = "+14155550100";
    }

    private static SipEndpoint endpoint(String name, String number) {
        SipEndpoint endpoint = new SipEndpoint();
        endpoint.displayName = name;
        endpoint.number = number;
        return endpoint;
    }

    private void open() {
        ZoomMessenger messenger = new ZoomMessenger();
        // The buddy's jid and extension match the self endpoint built in setUpCall.
        ZoomBuddy me = new ZoomBuddy("alex@chat", "Alex");
        me.extensionNumber = "1001";
        messenger.buddies.put(me.jid, me);
        PTApp.getInstance().zoomMessenger = messenger;
        start();
        menu = BargeMenuDialog.newInstance(activity, CALL);
        menu.showDialog(activity.getSupportFragmentManager());
        idle();
    }

    private List<View> rows() {
        RecyclerView list = menu.getDialog().findViewById(R.id.menu_list);
        // A RecyclerView creates its child views only after measure and layout. A fixed width of
        // 1000 and a height of up to 5000 leave room for every row, so getChildCount covers the
        // whole list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Returns null for a view that is hidden or gone, so assertNull on a row means the view is
        // not visible, whatever text it holds.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void listsThePartiesAndMonitorsAndFollowsTheMonitorEvents() {
        open();
        assertTrue(menu.isDialogShowing());
        List<View> rows = rows();
        // Five rows: a header with no visible title, Sam, Alex, the "Monitors (1)" header, and
        // Dana.
        assertEquals(5, rows.size());
        assertNull(text(rows.get(0), R.id.tvTitle));
        assertEquals("Sam", text(rows.get(1), R.id.menu_text));
        // The raw "+14155550123" is shown formatted as "+1 415-555-0123".
        assertEquals("+1 415-555-0123", text(rows.get(1), R.id.menu_desc));
        assertEquals("Verified", text(rows.get(1), R.id.tv_verified));
        assertEquals("Alex (You)", text(rows.get(2), R.id.menu_text));
        assertEquals("+14155550100 ext. 1001", text(rows.get(2), R.id.menu_desc));
        assertNull(text(rows.get(2), R.id.tv_verified));
        assertEquals("Monitors (1)", text(rows.get(3), R.id.tvTitle));
        assertEquals("Dana", text(rows.get(4), R.id.menu_text));
        assertNull(text(rows.get(4), R.id.menu_desc));

        parties.monitorEndpoints.add(endpoint("Eve", "2002"));
        // The event carries the grown monitor list. The menu rebuilds, the header count goes to 2,
        // and Eve lands in row 5 after Dana.
        SIPCallEventListenerUI.getInstance().OnCallMonitorEndpointsEvent(CALL, 0, parties.monitorEndpoints, parties);
        rows = rows();
        assertEquals("Monitors (2)", text(rows.get(3), R.id.tvTitle));
        assertEquals("Eve", text(rows.get(5), R.id.menu_text));

        // With the call removed from the manager, the next event, which carries null parties,
        // makes the menu remove itself.
        CmmSIPCallManager.getInstance().calls.remove(CALL);
        SIPCallEventListenerUI.getInstance().OnCallMonitorEndpointsEvent(CALL, 0, parties.monitorEndpoints, null);
        idle();
        assertFalse(menu.isAdded());
    }

    @Test
    public void cancelClosesTheMenuAndAnUnknownCallShowsNone() {
        open();
        Dialog dialog = menu.getDialog();
        dialog.findViewById(R.id.btnCancel).performClick();
        idle();
        assertFalse(menu.isAdded());
        assertFalse(dialog.isShowing());

        // Unlike the first menu, this id matches no call in the manager, so after showDialog the
        // menu is not left added.
        BargeMenuDialog other = BargeMenuDialog.newInstance(activity, "no-such-call");
        other.showDialog(activity.getSupportFragmentManager());
        idle();
        assertFalse(other.isAdded());
    }
}
