/*
 * State container that starts hidden once attached and lets callers read or set the visibility of
 * its container view.
 */
package com.belrozo.videobox.conference.ui.state2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.state.LeaveStateContainer;

public abstract class BaseStateContainer extends LeaveStateContainer {
    public BaseStateContainer() {
        super();
    }

    @Override
    public void attachTo(@NonNull ViewGroup containerView) {
        super.attachTo(containerView);
        // Always hidden right after attaching; callers reveal it later through
        // setContainerVisibility.
        containerView.setVisibility(View.GONE);
    }

    @CallSuper
    public void setContainerVisibility(int visibility) {
        // Setting visibility before initialization throws, while a null containerView after
        // initialization is skipped without error.
        if (!this.initialized) {
            throw new IllegalStateException("setVisibility");
        } else {
            if (this.containerView != null) {
                this.containerView.setVisibility(visibility);
            }
        }
    }

    public int getContainerVisibility() {
        if (this.initialized && this.containerView != null) {
            return this.containerView.getVisibility();
        }
        // Before initialization or without a container this reports GONE, matching the hidden
        // state that attachTo sets.
        return View.GONE;
    }
}
