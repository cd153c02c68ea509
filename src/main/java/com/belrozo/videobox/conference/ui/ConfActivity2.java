package com.belrozo.videobox.conference.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;

import us.zoom.videomeetings.R;

/**
 * The conference screen: its view model, kept in the ViewModelManager while the activity lives,
 * and its layout.
 */
public class ConfActivity2 extends ZmBaseConfPermissionActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZmConfMainViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(ZmConfMainViewModel.class);
        ViewModelManager.getInstance().addViewModel(ViewModelManager.keyOf(this), viewModel);
        setContentView(R.layout.zm_conf_activity);
    }

    @Override
    protected void onDestroy() {
        ViewModelManager.getInstance().removeViewModel(ViewModelManager.keyOf(this));
        super.onDestroy();
    }
}
