/*
 * Shows or hides the share-backstage prompt while the GR feature is enabled. attachTo finds the
 * prompt row and its text and sets the prompt text through ActivityUtil. updateBackstageVisibility
 * then decides visibility from the caller's flag and GRMgr's in-GR state.
 */
package com.belrozo.videobox.conference.ui.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.util.ActivityUtil;

import us.zoom.videomeetings.R;

public class ShareBackstageContainer extends BaseContainer {
    private View shareBackstageContainer;
    @Nullable
    private TextView shareBackstagePrompt;

    @Override
    public void refresh() {
    }

    @Override
    public void attachTo(@NonNull ViewGroup viewGroup) {
        super.attachTo(viewGroup);
        this.shareBackstagePrompt = viewGroup.findViewById(R.id.shareBackstagePropmt);
        this.shareBackstageContainer = viewGroup.findViewById(R.id.llShareBackstagePropmt);
        // The prompt text is set only when both the activity and the text view are present.
        if (!(getActivity() == null || this.shareBackstagePrompt == null)) {
            ActivityUtil.setPromptText(getActivity(), this.shareBackstagePrompt);
        }
    }

    public void updateBackstageVisibility(boolean show) {
        // When GR is disabled, visibility is left as it is. Otherwise the row is visible only if
        // show is true and GRMgr reports being in GR; for example, show=true while not in GR hides
        // it.
        if (GRMgr.getInstance().isGREnable()) {
            if (this.shareBackstageContainer != null) {
                this.shareBackstageContainer.setVisibility((!show || !GRMgr.getInstance().isInGR()) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    @NonNull
    protected String getLogTag() {
        return "ZmShareBackstageContainer";
    }
}
