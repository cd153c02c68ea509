/*
 * Shows the subscription offer screen. On creation it registers for in-app subscription updates
 * and asks the app core for the available plans. applySubscriptions then picks out the 1-month and
 * 12-month product ids and asks the billing manager for their store details, which fill the price,
 * trial and discount views. The plan views start hidden and appear only as details arrive; a
 * missing plan list or account id switches to the error state. A plan click disables both plan
 * buttons and hands that product id and the account id to the billing manager, and onDestroy
 * releases the manager, pending handler work and the listener registration.
 */
package com.belrozo.videobox.billing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.SkuDetails;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.billing.googleclient.GoogleBillingManager;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class SubscriptionDetailActivity extends ZMActivity implements View.OnClickListener,
		PTUI.IInAppSubscriptionListener {

	private static final String TAG = "SubscriptionDetailActivity";

	private GoogleBillingManager billingManager;

	/**
	 * Intent extra key for the from-meeting flag, written by start and read back in onCreate.
	 */
	private static String fromMeetingExtra = "FROM_MEETING_TAG";

	@Nullable
	private Button monthlyButton;
	/**
	 * Filled by applySubscriptions from the plan whose billing cycle is 1; it starts as a string
	 * rather than null so the equals calls in the details callback cannot throw.
	 */
	private String monthlySku = "";

	@Nullable
	private Button annualButton;
	/**
	 * Filled by applySubscriptions from the plan whose billing cycle is 12, on the same terms as
	 * monthlySku.
	 */
	private String annualSku = "";

	/**
	 * Taken from the last update that passed the checks in applySubscriptions, and sent with the
	 * chosen product id to subscribe.
	 */
	@Nullable
	private String accountId;

	/**
	 * Main-thread handler; onDestroy removes all of its callbacks and messages.
	 */
	@NonNull
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The launch uses the application context, so FLAG_ACTIVITY_NEW_TASK is required because there
	 * is no calling activity task to join; REORDER_TO_FRONT brings an existing instance forward
	 * instead of stacking another one.
	 */
	public static void start(boolean fromMeeting) {
		Intent intent = new Intent(VideoBoxApplication.getInstance(), SubscriptionDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra(fromMeetingExtra, fromMeeting);
		ActivityLauncher.startActivity(VideoBoxApplication.getInstance(), intent);
	}

	@Override
	public void onClick(@NonNull View v) {
		int id = v.getId();
		if (id == R.id.btnClose) {
			finish();
		} else if (id == R.id.btnProMonthly || id == R.id.btnProAnnual) {
			// Both plan buttons are disabled on either click, so a second request cannot be
			// started while the first is in progress.
			if (monthlyButton != null) {
				monthlyButton.setEnabled(false);
			}
			if (annualButton != null) {
				annualButton.setEnabled(false);
			}
			if (billingManager != null) {
				// The annual button sends annualSku, and the monthly button falls through to
				// monthlySku.
				String sku = id == R.id.btnProAnnual ? annualSku : monthlySku;
				billingManager.subscribe(sku, accountId, new SkuDetailsCallback() {

					@Override
					public void result(@NonNull List<SkuDetails> skuDetailsList) {
					}
				});
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ZMLog.e(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// Leaves before the manager or layout exist when billing is unavailable; onDestroy
		// null-checks billingManager to cope with this early exit.
		if (BillingSupport.isUnavailable()) {
			finish();
			return;
		}
		// Building the manager creates the billing client, but the connection is only opened on
		// the first request.
		billingManager = new GoogleBillingManager(this);
		setContentView(R.layout.zm_subscription_detail);

		ImageView closeButton = findViewById(R.id.btnClose);
		monthlyButton = findViewById(R.id.btnProMonthly);
		annualButton = findViewById(R.id.btnProAnnual);
		Button discountedPriceBtn = findViewById(R.id.btnDiscount);
		TextView descriptionTxt = findViewById(R.id.txtDescription);
		// Plan views stay hidden until store details arrive for each plan.
		setSubscriptionViewsVisible(false);
		if (closeButton != null) {
			closeButton.setOnClickListener(this);
		}
		if (monthlyButton != null) {
			monthlyButton.setOnClickListener(this);
		}
		if (annualButton != null) {
			annualButton.setOnClickListener(this);
		}

		// Registered before the plans are requested, so the update that answers the request has a
		// receiver.
		PTUI.getInstance().addInAppSubscriptionListener(this);

		PTApp.getInstance().getInAppSubscriptions();

		Intent intent = getIntent();
		if (intent != null) {
			boolean fromMeeting = intent.getBooleanExtra(fromMeetingExtra, false);
		}
	}

	@Override
	public void onDestroy() {
		ZMLog.e(TAG, "onDestroy");
		if (null != billingManager) {
			billingManager.destroy();
		}
		// Drops any posted work so that nothing runs against the finished activity.
		handler.removeCallbacksAndMessages(null);
		PTUI.getInstance().removeInAppSubscriptionListener(this);
		super.onDestroy();
	}


	@Override
	public void onInAppSubscriptionUpdate(PTAppProtos.InAppBilling appBilling) {
		ZMLog.i(TAG, "onInAppSubscriptionUpdate");
		// A null update is ignored and leaves the screen as it is, whereas applySubscriptions
		// would show the error state.
		if (appBilling == null) {
			return;
		}
		ZMLog.i(TAG, "appBilling:" + appBilling.toString());
		applySubscriptions(appBilling);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (annualButton != null) {
			annualButton.requestFocus();
		}
	}

	@Override
	public void onInAppBillingPushNotification(PTAppProtos.InAppBillingPush appBillingPush) {

	}

	/**
	 * Shows or hides both plans' buttons, labels, trial and price views and the discount button
	 * together; setViewVisible skips any view that is not in the layout.
	 */
	private void setSubscriptionViewsVisible(boolean visible) {
		setViewVisible(findViewById(R.id.btnProMonthly), visible);
		setViewVisible(findViewById(R.id.txtMonthly), visible);
		setViewVisible(findViewById(R.id.btnProMonthlyFreeTrial), visible);
		setViewVisible(findViewById(R.id.btnProMonthlyPrice), visible);
		setViewVisible(findViewById(R.id.btnProAnnual), visible);
		setViewVisible(findViewById(R.id.txtAnnual), visible);
		setViewVisible(findViewById(R.id.btnProAnnualFreeTrial), visible);
		setViewVisible(findViewById(R.id.btnProAnnualPrice), visible);
		setViewVisible(findViewById(R.id.btnDiscount), visible);
	}

	/**
	 * Replaces the offer with the error message by hiding the plan views, the loading spinner and
	 * the description.
	 */
	private void showErrorState() {
		setSubscriptionViewsVisible(false);
		setViewVisible(findViewById(R.id.progressBarLoading), false);
		setViewVisible(findViewById(R.id.txtDescription), false);
		setViewVisible(findViewById(R.id.txtErrorMsg), true);
	}

	private void setViewVisible(View view, boolean visible) {
		if (view != null) {
			// GONE rather than INVISIBLE, so hidden views take no layout space.
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	private void applySubscriptions(PTAppProtos.InAppBilling appBilling) {
		// Ends in the error state when there is no data, the plan list is empty or absent, or the
		// account id is empty; in each of these cases no field is changed.
		if (appBilling == null || appBilling.getAvailableSubscriptionList() == null
				|| appBilling.getAvailableSubscriptionList().isEmpty()
				|| ZmStringUtils.isEmptyOrNull(appBilling.getObfuscatedAccountId())) {
			showErrorState();
			return;
		}
		accountId = appBilling.getObfuscatedAccountId();
		List<String> skuList = new ArrayList<>();
		for (PTAppProtos.InAppSubscription subscription : appBilling.getAvailableSubscriptionList()) {
			int billingCycle = subscription.getBillingCycle();
			// billing cycle is given in months
			if (billingCycle == 1) {
				// A later plan with the same cycle overwrites an earlier one. For example, with
				// cycles 1, 12 and 6, all three ids are queried, but the 6-month details match
				// neither field and are never shown.
				monthlySku = subscription.getSubscriptionId();
			} else if (billingCycle == 12) {
				annualSku = subscription.getSubscriptionId();
			}
			skuList.add(subscription.getSubscriptionId());
		}

		if (billingManager != null) {
			// The details arrive asynchronously through this callback, only after the billing
			// connection is set up.
			billingManager.getSubscriptionDetails(this, skuList, new SkuDetailsCallback() {
				@Override
				public void result(@NonNull List<SkuDetails> skuDetailsList) {
					for (SkuDetails skuDetails : skuDetailsList) {
						String subSkuId = skuDetails.getSku();
						// Each returned detail is matched by product id, and a detail that matches
						// neither plan is skipped.
						if (monthlySku.equals(subSkuId)) {
							Button monthlyPriceBtn = findViewById(R.id.btnProMonthlyPrice);
							if (monthlyPriceBtn != null) {
								monthlyPriceBtn.setText(skuDetails.getPrice());
								// The price button is enabled only when the store returned a
								// non-empty price.
								monthlyPriceBtn.setEnabled(!ZmStringUtils.isEmptyOrNull(skuDetails.getPrice()));
							}
							TextView freeTrialTxt = findViewById(R.id.btnProMonthlyFreeTrial);
							if (null != freeTrialTxt) {
								freeTrialTxt.setVisibility(View.VISIBLE);
								freeTrialTxt.setText(R.string.zm_google_sub_pro_free_trial);
							}
							setViewVisible(findViewById(R.id.txtMonthly), true);
						} else if (annualSku.equals(subSkuId)) {
							Button annualPriceBtn = findViewById(R.id.btnProAnnualPrice);
							if (annualPriceBtn != null) {
								annualPriceBtn.setText(skuDetails.getPrice());
								annualPriceBtn.setEnabled(!ZmStringUtils.isEmptyOrNull(skuDetails.getPrice()));
							}
							TextView freeTrialTxt = findViewById(R.id.btnProAnnualFreeTrial);
							if (null != freeTrialTxt) {
								freeTrialTxt.setVisibility(View.VISIBLE);
								freeTrialTxt.setText(R.string.zm_google_sub_pro_free_trial);
							}
							Button discountTxt = findViewById(R.id.btnDiscount);
							if (null != discountTxt) {
								discountTxt.setVisibility(View.VISIBLE);
								discountTxt.setEnabled(!ZmStringUtils.isEmptyOrNull(skuDetails.getPrice()));
								// The discount button shows the original-price label, a space,
								// then the annual price; for an annual price P the text is the
								// label followed by " P".
								String originalPriceText =
										VideoBoxApplication.getNonNullInstance().getString(R.string.zm_google_sub_pro_original_price_177448);
								originalPriceText += (" " + skuDetails.getPrice());
								discountTxt.setText(originalPriceText);
							}
							setViewVisible(findViewById(R.id.txtAnnual), true);
						}
					}
				}
			});
		}
	}
}
