/*
 * Connects the live webinar view's click callback to the conference audio view model: each click
 * publishes the callback's boolean argument as the new value of the ON_CC_OPTION_CHANGE live data.
 * No other state is kept, so refresh has nothing to redraw.
 */
package com.belrozo.videobox.conference.ui.controls.dynamic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.handler.AudioViewModel;
import com.belrozo.videobox.conference.viewmodel.handler.ConfBaseModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.view.LiveWebinarView;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.videomeetings.R;

public class LiveWebinarContainer extends AbstractDynamicContainer {

    public LiveWebinarContainer(@NonNull LayoutHost host) {
        super(host);
    }

    @Override
    public void attachTo(@NonNull ViewGroup layout) {
        super.attachTo(layout);

        LiveWebinarView view = layout.findViewById(R.id.dynamicLiveWebinar);
        view.setLiveClickListener(new LiveWebinarView.OnLiveClickListener() {

            @Override
            public void onLiveClick(boolean machine) {
                // The view model is looked up at click time with the current activity; if the view
                // model or the live data is missing, the click is dropped without notice.
                ConfBaseModel audioViewModel = (AudioViewModel) ViewModelManager.getInstance()
                        .getViewModel(getActivity(), AudioViewModel.class.getName());
                if (audioViewModel == null) {
                    return;
                }
                ZmMutableLiveData<Boolean> ccOptionLiveData = audioViewModel.getConfLiveData(ZmConfLiveDataType.ON_CC_OPTION_CHANGE);
                if (ccOptionLiveData == null) {
                    return;
                }
                // Observers of the CC option receive the flag exactly as the view passed it, with
                // no comparison against the current value.
                ccOptionLiveData.setValue(machine);
            }
        });
    }

    /**
     * Empty because the container holds no displayed state of its own; it reacts only to clicks.
     */
    @Override
    public void refresh() {
    }

    @Override
    @NonNull
    protected String getLogTag() {
        return "ZmDynamicLiveWebinar";
    }
}
