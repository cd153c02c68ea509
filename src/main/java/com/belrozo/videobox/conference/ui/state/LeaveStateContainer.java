/*
 * Base for state screens that own a leave container: subclasses set it up and activate it on
 * attach. Release deactivates and releases it, only when initialized, before the base release.
 */
package com.belrozo.videobox.conference.ui.state;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;

public abstract class LeaveStateContainer extends BaseContainer {
    @NonNull
    protected ZmLeaveContainer leaveContainer = new ZmLeaveContainer();

    @Override
    public void release() {
        if (initialized) {
            this.leaveContainer.setActive(false);
            leaveContainer.release();
        }
        super.release();
    }
}
