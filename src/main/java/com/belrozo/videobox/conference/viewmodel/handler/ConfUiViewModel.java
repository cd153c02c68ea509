package com.belrozo.videobox.conference.viewmodel.handler;

import android.os.SystemClock;
import android.util.SparseLongArray;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

/**
 * Handler model of the conference screen's own UI: the apps button and the reminders it shows.
 */
public class ConfUiViewModel extends ConfBaseModel {

    /** When each reminder, by its title, was last shown. */
    @NonNull
    private final SparseLongArray remindersShown = new SparseLongArray();

    public ConfUiViewModel(@NonNull ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * A new screen starts with no reminder shown.
     */
    public void init() {
        remindersShown.clear();
    }

    /**
     * The meeting has apps to view.
     */
    public boolean isViewAppsEnabled() {
        return !ConfContextManager.getInstance().getConfMgr().getConfAppMgr().getConfAppItemHelpers(false).isEmpty();
    }

    /**
     * True when the reminder was shown within the delay, so it is not shown again; else it counts
     * as shown now.
     */
    public boolean checkShowReminder(@StringRes int titleRes, long delay) {
        long now = SystemClock.elapsedRealtime();
        int index = remindersShown.indexOfKey(titleRes);
        if (index >= 0 && now - remindersShown.valueAt(index) < delay) {
            return true;
        }
        remindersShown.put(titleRes, now);
        return false;
    }

    @NonNull
    @Override
    protected String getTag() {
        return "ConfUiViewModel";
    }
}
