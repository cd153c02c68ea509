package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app core's callbacks to the UI: the listeners it tells of its in-app
 * subscriptions.
 */
public class PTUI {

    @NonNull
    private static PTUI instance = new PTUI();

    @NonNull
    private final List<IInAppSubscriptionListener> inAppSubscriptionListeners = new ArrayList<>();

    @NonNull
    public static PTUI getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new PTUI();
    }

    public void addInAppSubscriptionListener(@NonNull IInAppSubscriptionListener listener) {
        inAppSubscriptionListeners.add(listener);
    }

    public void removeInAppSubscriptionListener(@NonNull IInAppSubscriptionListener listener) {
        inAppSubscriptionListeners.remove(listener);
    }

    void dispatchOnInAppSubscriptionUpdate(@Nullable PTAppProtos.InAppBilling appBilling) {
        for (IInAppSubscriptionListener listener : new ArrayList<>(inAppSubscriptionListeners)) {
            listener.onInAppSubscriptionUpdate(appBilling);
        }
    }

    public interface IInAppSubscriptionListener {

        void onInAppSubscriptionUpdate(PTAppProtos.InAppBilling appBilling);

        void onInAppBillingPushNotification(PTAppProtos.InAppBillingPush appBillingPush);
    }
}
