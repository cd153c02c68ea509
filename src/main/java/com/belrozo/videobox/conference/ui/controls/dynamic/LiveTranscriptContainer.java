/*
 * Shows two interpreter languages as tappable layouts, lets the user toggle which one is active,
 * and can briefly show a switch tip. attachTo finds the tip group and both layouts, gives them the
 * unselected look and makes this container their click listener. refresh binds each layout to one
 * of the manager's first two interpreter languages, storing the integer language ID as the
 * layout's tag, and marks the active one. A click, or the fallback in refresh, goes through
 * switchLanguage, which passes a layout's tag to the interpretation manager and repaints both
 * layouts only when the manager accepts the change.
 */
package com.belrozo.videobox.conference.ui.controls.dynamic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.videomeetings.R;

public class LiveTranscriptContainer extends AbstractDynamicContainer implements View.OnClickListener {

    /**
     * Delayed hide of the switch tip, posted on switchTipGroup; release removes it from that
     * view's queue.
     */
    @Nullable
    private Runnable hideTipRunnable = null;

    /**
     * Refreshed on each refresh call, which also reads the active language from it; the other
     * methods fetch the manager again themselves.
     */
    @Nullable
    private InterpretationMgr interpreterMgr;

    @Nullable
    private Group switchTipGroup;
    /**
     * Bound to the first ID from getInterpreterLans and lan2Layout to the second; each layout
     * finds its partner by comparing references against these two fields.
     */
    @Nullable
    private LinearLayout lan1Layout;
    @Nullable
    private LinearLayout lan2Layout;

    public LiveTranscriptContainer(@NonNull LayoutHost host) {
        super(host);
    }

    /**
     * Makes showLan the active language. A layout without an Integer tag, because bindLanguageView
     * never stored one, sends ID 0. The other layout is deselected and showLan selected only when
     * setInterpreterActiveLan returns true, so a rejected switch leaves the current look. A null
     * showLan is ignored.
     */
    private void switchLanguage(@Nullable LinearLayout showLan) {
        if (showLan == null) {
            return;
        }

        // This is whichever layout is not showLan; if showLan is neither field, it falls back to
        // lan1Layout.
        LinearLayout hideLan = showLan == lan1Layout ? lan2Layout : lan1Layout;
        InterpretationMgr interpretationMgr = ConfContextManager.getInstance()
                .getConfInst()
                .getInterpretationObj();
        if (interpretationMgr == null) {
            return;
        }
        Object tag = showLan.getTag();

        boolean bSwitched = interpretationMgr.setInterpreterActiveLan(tag instanceof Integer ? (int) tag : 0);
        if (bSwitched) {
            setLanguageSelected(hideLan, false);
            setLanguageSelected(showLan, true);
        }
    }

    /**
     * Cancels a pending tip hide before the base release, so the runnable does not fire on the tip
     * group afterwards.
     */
    @Override
    public void release() {
        if (hideTipRunnable != null && switchTipGroup != null) {
            switchTipGroup.removeCallbacks(hideTipRunnable);
        }

        super.release();
    }

    @Override
    public void refresh() {
        // Nothing is read from the manager until attachTo has found both layouts.
        if (lan1Layout == null || lan2Layout == null) {
            return;
        }

        interpreterMgr = ConfContextManager.getInstance()
                .getConfInst()
                .getInterpretationObj();

        if (interpreterMgr == null) {
            return;
        }

        int lans[] = interpreterMgr.getInterpreterLans();
        // With fewer than two languages, both layouts keep their previous binding and selection.
        if (lans == null || lans.length < 2) {
            return;
        }

        bindLanguageView(lan1Layout, lans[0]);
        bindLanguageView(lan2Layout, lans[1]);

        // Selection follows the manager's active language, in both the flag and the look.
        int activeLanId = interpreterMgr.getInterpreterActiveLan();
        if (activeLanId == lans[0]) {
            setLanguageSelected(lan1Layout, true);
            setLanguageSelected(lan2Layout, false);
        } else if (activeLanId == lans[1]) {
            setLanguageSelected(lan1Layout, false);
            setLanguageSelected(lan2Layout, true);
        } else {
            // The active ID matches neither bound language. The layout currently flagged selected
            // is sent to the manager again (lan2Layout if neither is flagged), so the manager and
            // the UI agree again.
            if (lan1Layout.isSelected()) {
                switchLanguage(lan1Layout);
            } else {
                switchLanguage(lan2Layout);
            }
        }
    }

    public void showTipTemporarily() {
        // Shows the tip group and hides it 5000 ms after the latest call, then clears the field so
        // release has nothing to cancel. A hide pending from an earlier call is dropped first.
        if (switchTipGroup != null) {
            if (hideTipRunnable != null) {
                switchTipGroup.removeCallbacks(hideTipRunnable);
            }
            switchTipGroup.setVisibility(View.VISIBLE);
        }
        hideTipRunnable = new Runnable() {
            @Override
            public void run() {
                if (switchTipGroup != null) {
                    switchTipGroup.setVisibility(View.GONE);
                }
                hideTipRunnable = null;
            }
        };

        if (switchTipGroup != null) {
            switchTipGroup.postDelayed(hideTipRunnable, 5000);
        }

        // Rebinds both layouts, so the tip appears over the current language names and selection.
        refresh();
    }

    @Override
    public void onClick(View v) {
        if (v.isSelected()) {
            switchLanguage(v == lan1Layout ? lan2Layout : lan1Layout);
        } else {
            switchLanguage(v != lan1Layout ? lan2Layout : lan1Layout);
        }
    }

    @Override
    public void attachTo(@NonNull ViewGroup layout) {
        super.attachTo(layout);

        switchTipGroup = layout.findViewById(R.id.showSwitchTip);

        lan1Layout = layout.findViewById(R.id.showLan1);
        lan2Layout = layout.findViewById(R.id.showLan2);

        // Both layouts start with the transparent background and white text of the unselected
        // look; their selected flag is not changed here.
        initLanguageLayout(lan1Layout);
        initLanguageLayout(lan2Layout);

        lan1Layout.setOnClickListener(this);
        lan2Layout.setOnClickListener(this);
    }

    /**
     * A missing activity or layout is reported through ZmExceptionDumpUtils, and the layout is
     * left unstyled.
     */
    private void initLanguageLayout(@Nullable LinearLayout lanLayout) {
        Activity activity = getActivity();
        if (activity == null || lanLayout == null) {
            ZmExceptionDumpUtils.throwNullPointException("initLan");
            return;
        }
        lanLayout.setBackgroundResource(R.drawable.zm_transparent);
        TextView txtLanguageName = lanLayout.findViewById(R.id.showLanguageName);
        if (txtLanguageName != null) {
            txtLanguageName.setTextColor(activity.getResources().getColor(R.color.zm_v1_white));
        }
    }

    /**
     * Layouts that are not visible are skipped, selected flag included, so a layout that
     * bindLanguageView has not yet shown never counts as selected. The selected look is the light
     * rounded background with black text; the unselected look is transparent with white text. The
     * flag is set last.
     */
    private void setLanguageSelected(@Nullable LinearLayout lanLayout, boolean isSelected) {
        if (lanLayout == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (lanLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        TextView txtLanguageName = lanLayout.findViewById(R.id.showLanguageName);
        if (txtLanguageName == null) {
            return;
        }
        if (isSelected) {
            lanLayout.setBackgroundResource(R.drawable.zm_corner_bg_white_onlight);
            txtLanguageName.setTextColor(activity.getResources().getColor(R.color.zm_v1_black));
        } else {
            lanLayout.setBackgroundResource(R.drawable.zm_transparent);
            txtLanguageName.setTextColor(activity.getResources().getColor(R.color.zm_v1_white));
        }
        lanLayout.setSelected(isSelected);
    }

    /**
     * Makes the layout visible before looking up the language, so a layout whose details are
     * missing stays visible with its old icon, name and tag. The tag is set last, and
     * switchLanguage later sends it to the manager.
     */
    private void bindLanguageView(@Nullable LinearLayout layout, int interpreterId) {
        if (layout == null) {
            return;
        }

        TextView txtCode = layout.findViewById(R.id.showLanguageImg);
        TextView txtName = layout.findViewById(R.id.showLanguageName);
        if (txtCode == null || txtName == null) {
            return;
        }

        layout.setVisibility(View.VISIBLE);

        InterpretationMgr interpretationMgr = ConfContextManager.getInstance()
                .getConfInst()
                .getInterpretationObj();
        if (interpretationMgr == null) {
            return;
        }

        ConfAppProtos.CustomInterpreteLanInfo lanInfo = interpretationMgr.getInterpreteLanDetailByIntID(interpreterId);
        if (lanInfo == null) {
            return;
        }
        interpretationMgr.setIcon(txtCode, lanInfo.getIconContent());
        txtName.setText(lanInfo.getDisplayName());
        layout.setTag(interpreterId);
    }

    @Override
    @NonNull
    protected String getLogTag() {
        return "ZmDynamicLiveTranscriptContainer";
    }
}
