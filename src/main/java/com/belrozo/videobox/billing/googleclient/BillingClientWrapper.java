/*
 * Holds a single billing library client. create builds it with pending purchases enabled and the
 * given purchase listener, and the other methods forward to it. Until create has run, every
 * forwarding call does nothing and isReady returns false.
 */
package com.belrozo.videobox.billing.googleclient;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

public class BillingClientWrapper {
	@Nullable
	private BillingClient client;

	public void create(@NonNull Context context, PurchasesUpdatedListener listener) {
		client =
			BillingClient.newBuilder(context).enablePendingPurchases()
				.setListener(listener)
				.build();
	}

	public boolean isReady() {
		return client != null && client.isReady();
	}

	public void startConnection(@NonNull final BillingClientStateListener stateListener) {
		if (client != null) {
			client.startConnection(stateListener);
		}
	}

	public void endConnection() {
		if (client != null) {
			client.endConnection();
		}
	}

	public void querySkuDetails(SkuDetailsParams params, SkuDetailsResponseListener listener) {
		if (client != null) {
			// Results arrive asynchronously on the listener; if no client exists, the listener is
			// never called.
			client.querySkuDetailsAsync(params, listener);
		}
	}
}
