/*
 * Drives the subscription screen under Robolectric. Each test first stages the app core's billing
 * record and, in some tests, a Play store package, then launches the screen through its static
 * start method and inspects it after the main looper drains. setUp resets the app core before
 * every test, so offers staged by one test do not carry over. Offers are staged before open in
 * every test, because the screen's views are checked straight after setup and idle.
 */
package com.belrozo.videobox.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import us.zoom.videomeetings.R;

/**
 * The subscription screen, opened from its start method: closed without the Play store; with it,
 * the offers of the app core are looked up at the billing client, which answers unpaid here.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionDetailActivityTest {

    private SubscriptionDetailActivity activity;

    @Before
    public void setUp() {
        // Resets the app core singleton so that each test stages its own billing record from a
        // fresh start.
        PTApp.reset();
    }

    private void installPlayStore() {
        PackageInfo playStore = new PackageInfo();
        // Registering a package under the Play store's package name with the shadow package
        // manager makes the store look installed; without it the screen finishes at once, as the
        // first test checks.
        playStore.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playStore);
    }

    /**
     * Builds the billing record from the ids given: the first id becomes the monthly plan (billing
     * cycle 1) and every later id becomes annual (cycle 12). For example, ("a", "b") gives one
     * monthly and one annual offer, and a call with no ids leaves the list empty.
     */
    private void appCoreOffers(String accountId, String... monthlyThenAnnual) {
        PTAppProtos.InAppBilling billing = new PTAppProtos.InAppBilling();
        billing.obfuscatedAccountId = accountId;
        for (int i = 0; i < monthlyThenAnnual.length; i++) {
            PTAppProtos.InAppSubscription subscription = new PTAppProtos.InAppSubscription();
            subscription.subscriptionId = monthlyThenAnnual[i];
            subscription.billingCycle = i == 0 ? 1 : 12;
            billing.availableSubscriptions.add(subscription);
        }
        // The whole record is replaced, so the last call wins and nothing is merged with offers
        // from an earlier call.
        PTApp.getInstance().inAppBilling = billing;
    }

    private void open() {
        SubscriptionDetailActivity.start(true);
        // start(true) launches from the application, so the intent is taken from the application's
        // shadow; the assertion checks that it targets this screen before the screen is built from
        // it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubscriptionDetailActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(SubscriptionDetailActivity.class, intent).setup().get();
        // Runs the work posted to the main looper during setup, such as billing callbacks, so the
        // checks see the state that follows it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void withoutThePlayStoreTheScreenClosesAtOnce() {
        appCoreOffers("account-1", "pro_monthly", "pro_annual");
        open();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offersAreLookedUpAtTheBillingClientWhichAnswersUnavailable() {
        installPlayStore();
        appCoreOffers("account-1", "pro_monthly", "pro_annual");
        open();
        assertFalse(activity.isFinishing());
        // The billing client's answer is checked through the line logged by the billing
        // controller, which must carry response code 3.
        assertTrue(ShadowLog.getLogsForTag("GoogleBillingManagerController").stream()
                .anyMatch(log -> log.msg.equals("onBillingSetupFinished 3")));
        // Setup has answered but no product details arrive, so the spinner stays and neither the
        // free-trial buttons nor the error text appear.
        assertEquals(View.VISIBLE, visibility(R.id.progressBarLoading));
        assertEquals(View.GONE, visibility(R.id.btnProMonthlyFreeTrial));
        assertEquals(View.GONE, visibility(R.id.btnProAnnualFreeTrial));
        assertEquals(View.GONE, visibility(R.id.txtErrorMsg));

        // Close has to finish the screen even while it is still loading.
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noOffersShowTheError() {
        installPlayStore();
        // Only an account id is given and no offers, so the screen shows the error text and hides
        // both the spinner and the description.
        appCoreOffers("account-1");
        open();
        assertEquals(View.VISIBLE, visibility(R.id.txtErrorMsg));
        assertEquals(View.GONE, visibility(R.id.progressBarLoading));
        assertEquals(View.GONE, visibility(R.id.txtDescription));
    }
}
