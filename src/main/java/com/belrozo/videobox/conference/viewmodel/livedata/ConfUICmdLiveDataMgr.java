/*
 * Lets a screen attach observers to the live data of the conference view model behind a
 * FragmentActivity and detach them all at once. Each observe method gets the provider through
 * getProvider, maps every key of the given observers to its live data in MutableLiveDataProvider,
 * and records that live data with the ZmObserver attached to it in registrations. bindObserver
 * records observers the caller attached itself. clear walks the list, detaches each pair and
 * empties it, so registrations made after it start a fresh list.
 */
package com.belrozo.videobox.conference.viewmodel.livedata;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.BiFunction;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmObserver;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

/**
 * Registers an owner's observers on the live data of an activity's conference view model, one per
 * key, and removes them all on clear.
 */
public class ConfUICmdLiveDataMgr {

    /**
     * Pairs a live data with the observer object attached to it, because detaching needs both.
     */
    private static class Registration {
        @NonNull
        final ZmMutableLiveData liveData;
        @NonNull
        final ZmObserver observer;

        Registration(@NonNull ZmMutableLiveData liveData, @NonNull ZmObserver observer) {
            this.liveData = liveData;
            this.observer = observer;
        }
    }

    /**
     * Grows with every registration, and repeating an observe call for the same key adds a second
     * entry rather than replacing the first; only clear empties it.
     */
    @NonNull
    private final ArrayList<Registration> registrations = new ArrayList<>();

    @Nullable
    private MutableLiveDataProvider getProvider(@Nullable FragmentActivity activity) {
        // An activity without a conference view model leads to the branch below.
        ZmBaseConfViewModel viewModel = ViewModelManager.getInstance().getBaseViewModel(activity);
        if (viewModel == null) {
            // The missing view model is reported through ZmExceptionDumpUtils; if that call
            // returns, null comes back and the calling observe method registers nothing.
            ZmExceptionDumpUtils.throwNullPointException("no conference view model for " + activity);
            return null;
        }
        return viewModel.getMutableLiveDataProvider();
    }

    @SuppressWarnings("unchecked")
    private void observe(@NonNull ZmMutableLiveData liveData, @NonNull LifecycleOwner owner, @NonNull Observer observer) {
        // The ZmObserver returned by newobserve is stored, not the plain Observer passed in,
        // because clear hands that same object to newremoveObserver.
        registrations.add(new Registration(liveData, liveData.newobserve(owner, observer)));
    }

    private <K> void observeAll(@Nullable FragmentActivity activity, @NonNull LifecycleOwner owner,
                                @NonNull Map<K, Observer> observers,
                                @NonNull BiFunction<MutableLiveDataProvider, K, ZmMutableLiveData> liveDataOfKey) {
        // The provider is looked up once for the whole map; an empty map still does the lookup but
        // registers nothing.
        MutableLiveDataProvider provider = getProvider(activity);
        if (provider != null) {
            for (Map.Entry<K, Observer> entry : observers.entrySet()) {
                // The caller supplies the provider getter that fits its key type, so
                // getConfLiveData serves ZmConfLiveDataType keys and every observe method shares
                // this loop.
                observe(liveDataOfKey.apply(provider, entry.getKey()), owner, entry.getValue());
            }
        }
    }

    public void observeConfLiveData(@Nullable FragmentActivity activity, @NonNull LifecycleOwner owner,
                                    @NonNull Map<ZmConfLiveDataType, Observer> observers) {
        observeAll(activity, owner, observers, MutableLiveDataProvider::getConfLiveData);
    }

    public void observeConfUICmd(@Nullable FragmentActivity activity, @NonNull LifecycleOwner owner,
                                 @NonNull Map<ZmConfUICmdType, Observer> observers) {
        observeAll(activity, owner, observers, MutableLiveDataProvider::getUICmdLiveData);
    }

    public void observeDialogs(@Nullable FragmentActivity activity, @NonNull LifecycleOwner owner,
                               @NonNull Map<ZmConfDialogLiveDataType, Observer> observers) {
        observeAll(activity, owner, observers, MutableLiveDataProvider::getDialogLiveData);
    }

    /**
     * An observer registered by the caller (e.g. forever) is removed with the others on clear.
     */
    public void bindObserver(@NonNull ZmMutableLiveData liveData, @NonNull ZmObserver observer) {
        // Nothing is attached here: the caller has already attached the observer, and this only
        // queues it for removal in clear.
        registrations.add(new Registration(liveData, observer));
    }

    public void observeSceneLiveData(@Nullable FragmentActivity activity, @NonNull LifecycleOwner owner,
                                     @NonNull Map<ZmSceneLiveDataType, Observer> observers) {
        observeAll(activity, owner, observers, MutableLiveDataProvider::getSceneLiveData);
    }

    public void observeShareLiveData(@Nullable FragmentActivity activity, @NonNull LifecycleOwner owner,
                                     @NonNull Map<ZmShareLiveDataType, Observer> observers) {
        observeAll(activity, owner, observers, MutableLiveDataProvider::getShareLiveData);
    }

    public void observeBOLiveData(@Nullable FragmentActivity activity, @NonNull LifecycleOwner owner,
                                  @NonNull Map<BOLiveDataType, Observer> observers) {
        observeAll(activity, owner, observers, MutableLiveDataProvider::getBOLiveData);
    }

    /**
     * Conference commands are keyed by their int id.
     */
    public void observeConfCmd(@Nullable FragmentActivity activity, @NonNull LifecycleOwner owner,
                               @NonNull SparseArray<Observer> observers) {
        MutableLiveDataProvider provider = getProvider(activity);
        if (provider != null) {
            for (int i = 0; i < observers.size(); i++) {
                // Keys are read by index with keyAt and valueAt, and each goes to getMainLiveData,
                // so these observers see the "main:" live data of a command, never its "raw:" one.
                observe(provider.getMainLiveData(observers.keyAt(i)), owner, observers.valueAt(i));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void clear() {
        for (Registration registration : registrations) {
            // Detaches in registration order, passing the same ZmObserver object that was stored.
            registration.liveData.newremoveObserver(registration.observer);
        }
        // Emptying the list makes a second clear do nothing and keeps pairs that were already
        // removed from being detached again.
        registrations.clear();
    }
}
