package com.belrozo.videobox.conference.ui.controls;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.conference.viewmodel.ViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.videomeetings.R;

/**
 * The meeting's control bar: its toolbar, which a tap on the screen shows or hides and which, with
 * auto-hide on, hides by itself after a while. Subclasses add a phone's or a tablet's buttons.
 */
public abstract class ControlContainer extends MainControlContainer implements View.OnClickListener {

    private static final long AUTO_HIDE_DELAY = 5000;

    @Nullable
    protected View toolbarLayout;
    /** The layout that holds the bar's buttons. */
    @Nullable
    protected ConstraintLayout parentLayout;
    private boolean autoHideEnabled;
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    @NonNull
    private final Runnable autoHideRunnable = () -> setToolbarVisible(false);

    public abstract void refreshSwitchCameraButton();

    /**
     * A phone's bar has no scene button.
     */
    protected void refreshSceneButton() {
    }

    /**
     * What a subclass lets go of when the bar is released.
     */
    protected void onDetachView() {
    }

    @Override
    public void attachTo(@NonNull ViewGroup viewGroup) {
        super.attachTo(viewGroup);
        parentLayout = viewGroup.findViewById(R.id.nonDriveMode);
        toolbarLayout = viewGroup.findViewById(R.id.bottomControlPanel);
        viewGroup.setOnClickListener(this);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        onDetachView();
        super.release();
    }

    @Override
    public void refresh() {
        refreshSwitchCameraButton();
        refreshSceneButton();
    }

    /**
     * A tap on the screen shows or hides the toolbar; any tap on the bar keeps it up a while more.
     */
    @Override
    public void onClick(View v) {
        if (v == containerView) {
            setToolbarVisible(!isControlsVisible());
        }
        restartAutoHide(AUTO_HIDE_DELAY);
    }

    /**
     * Switches to the device's next camera.
     */
    protected void switchCamera(@NonNull View view) {
        ConfContextManager.getInstance().getVideoSessionMgr().switchToNextCam();
        refresh();
    }

    public boolean isControlsVisible() {
        return toolbarLayout != null && toolbarLayout.getVisibility() == View.VISIBLE;
    }

    public void setAutoHideEnabled(boolean enabled) {
        autoHideEnabled = enabled;
        if (!enabled) {
            handler.removeCallbacks(autoHideRunnable);
        }
    }

    /**
     * With auto-hide on, the toolbar hides after the delay, counted from now.
     */
    public void restartAutoHide(long delay) {
        handler.removeCallbacks(autoHideRunnable);
        if (autoHideEnabled) {
            handler.postDelayed(autoHideRunnable, delay);
        }
    }

    /**
     * Shows or hides the toolbar; the screen's observers hear of it.
     */
    @SuppressWarnings("unchecked")
    public void setToolbarVisible(boolean visible) {
        if (toolbarLayout == null) {
            return;
        }
        toolbarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        refreshSceneButton();
        ZmBaseConfViewModel viewModel = ViewModelManager.getInstance().getBaseViewModel(getActivity());
        if (viewModel != null) {
            viewModel.getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY).setValue(visible);
        }
    }
}
