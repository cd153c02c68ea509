package com.belrozo.videobox.conference.viewmodel;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.livedata.MutableLiveDataProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.SingleLiveDataProvider;

import us.zoom.androidlib.mvvm.viewmodel.ZmBaseViewModel;

/**
 * A conference screen's view model: the live data and events its containers observe and its
 * handler models post to.
 */
public abstract class ZmBaseConfViewModel extends ZmBaseViewModel {

    @NonNull
    private final MutableLiveDataProvider mutableLiveDataProvider = new MutableLiveDataProvider();
    @NonNull
    private final SingleLiveDataProvider singleLiveDataProvider = new SingleLiveDataProvider();

    @NonNull
    public MutableLiveDataProvider getMutableLiveDataProvider() {
        return mutableLiveDataProvider;
    }

    @NonNull
    public SingleLiveDataProvider getSingleLiveDataProvider() {
        return singleLiveDataProvider;
    }
}
