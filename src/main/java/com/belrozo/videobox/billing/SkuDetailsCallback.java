package com.belrozo.videobox.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Takes the details the billing client found for the subscriptions asked for.
 */
public interface SkuDetailsCallback {

	void result(@NonNull List<SkuDetails> skuDetailsList);
}
