/*
 * Drives the billing client for subscription products. Each request is wrapped in a Runnable and
 * passed to executeServiceRequest, which runs it at once when the connected flag is set. Otherwise
 * it opens a connection and runs the request from the setup callback, but only if setup succeeds.
 * getSubscriptionDetails queries a list of subscription ids and hands the results to the caller's
 * callback, while subscribe and upgrade each query the single chosen id. The manager also acts as
 * its own purchase and acknowledgement listener.
 */
package com.belrozo.videobox.billing.googleclient;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.belrozo.videobox.billing.SkuDetailsCallback;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;

public class GoogleBillingManager implements PurchasesUpdatedListener,
		AcknowledgePurchaseResponseListener {

	private static final String TAG = "GoogleBillingManagerController";

	@NonNull
	private final BillingClientWrapper clientWrapper;

	public GoogleBillingManager(@NonNull Context context) {
		// Uses a fresh wrapper by default; the two-argument constructor lets the caller supply
		// one.
		this(new BillingClientWrapper(), context);
	}

	public GoogleBillingManager(@NonNull BillingClientWrapper clientWrapper, @NonNull Context context) {
		this.clientWrapper = clientWrapper;
		// Passes itself as the purchases listener, so purchase results reach onPurchasesUpdated.
		this.clientWrapper.create(context, this);
	}

	public void destroy() {
		ZMLog.i(TAG, "Destroying the manager.");

		// Ends the connection only when the client reports ready, so a connection still being set
		// up is left alone.
		if (clientWrapper.isReady()) {
			clientWrapper.endConnection();
		}
	}

	public void subscribe(String skuSelected, String accountId, SkuDetailsCallback callback) {
		ZMLog.i(TAG, "subscribe skuSelected " + skuSelected);
		executeServiceRequest(new Runnable() {
			@Override
			public void run() {
				List<String> skuListFetch = new ArrayList<String>();
				skuListFetch.add(skuSelected);
				SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
				// The SUBS type makes the query look up subscription products.
				builder.setSkusList(skuListFetch).setType(BillingClient.SkuType.SUBS);
				clientWrapper.querySkuDetails(builder.build(), (billingResult, skuDetailsList) -> {
				});
			}
		});

	}

	private void startConnection(Runnable runnable) {
		clientWrapper.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				ZMLog.i(TAG, "onBillingSetupFinished " + billingResult.getResponseCode());
				// Any non-OK response leaves connected false and drops the request, with no retry
				// here; the next request tries to connect again.
				connected = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
				if (connected) {
					runnable.run();
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				// After a disconnect, the next request reconnects through executeServiceRequest.
				connected = false;
			}
		});
	}


	public void upgrade(@NonNull String skuSelected,@Nullable String fromSku, @NonNull String accountId, SkuDetailsCallback callback) {
		ZMLog.i(TAG, "upgrade skuSelected " + skuSelected);
		executeServiceRequest(new Runnable() {
			@Override
			public void run() {
				List<String> skuListFetch = new ArrayList<String>();
				skuListFetch.add(skuSelected);
				SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
				builder.setSkusList(skuListFetch).setType(BillingClient.SkuType.SUBS);
				clientWrapper.querySkuDetails(builder.build(), (billingResult, skuDetailsList) -> {
				});
			}
		});

	}

	public void getSubscriptionDetails(Context context, @NonNull List<String> skuList, SkuDetailsCallback callback) {
		ZMLog.i(TAG, "getSubscriptionDetails sku ");
		querySkuDetails(skuList, callback);
	}

	private void querySkuDetails(@NonNull List<String> skus, SkuDetailsCallback callback) {
		executeServiceRequest(new Runnable() {
			@Override
			public void run() {
				SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
				builder.setSkusList(skus).setType(BillingClient.SkuType.SUBS);
				clientWrapper.querySkuDetails(builder.build(), (billingResult, skuDetailsList) -> {
					// A null details list skips the callback, so in that case the caller gets no
					// call at all.
					if (callback != null && skuDetailsList != null) {
						callback.result((List<SkuDetails>) skuDetailsList);
					}
				});
			}
		});
	}


	/**
	 * Set and cleared by the connection listener and read by executeServiceRequest; it starts
	 * false, so the first request always opens a connection.
	 */
	private boolean connected;

	private void executeServiceRequest(@NonNull Runnable request) {
		ZMLog.i(TAG, "executeServiceRequest connected: " + connected);
		if (connected) {
			request.run();
		} else {
			startConnection(request);
		}
	}

	@Override
	public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
	}

	@Override
	public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
	}
}
