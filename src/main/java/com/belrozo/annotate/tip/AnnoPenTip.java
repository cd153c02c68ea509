/*
 * Shows a pop-up tip with pen and highlighter buttons. Only one copy exists per fragment manager,
 * found by the class name used as its tag. show packs the tool type's name and an anchor view id
 * into the arguments. onCreateTip inflates the buttons, anchors the tip to that view when the id
 * is positive and found in the activity, pushes the initial tool to the shared AnnoUIDelegate and
 * marks the matching button. A click forwards the chosen tool the same way, then reads the
 * session's current tool back to refresh the marking before closing.
 */
package com.belrozo.annotate.tip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.annotate.AnnoHelper;
import com.belrozo.annotate.AnnoToolType;
import com.belrozo.annotate.AnnoUIDelegate;
import com.belrozo.annotate.AnnoUtil;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.widget.ZMTip;
import us.zoom.videomeetings.R;

/**
 * tip for pen
 */
public class AnnoPenTip extends ZMTipFragment implements View.OnClickListener {
    /**
     * Argument keys written by show and read back in onCreateTip; both sides must use the same
     * strings.
     */
    private static final String ARG_ANCHOR_ID = "ANCHORID";
    private static final String TOOLTYPE = "TOOL_TYPE";

    private static final String TAG = "AnnoPenTip";

    private View mPenBtn;
    private View mHighLightBtn;

    public AnnoPenTip() {

    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        // Looks up the same class-name tag that show passes, so it finds only tips opened through
        // show.
        AnnoPenTip tip = (AnnoPenTip) fragmentManager.findFragmentByTag(AnnoPenTip.class.getName());
        if (tip != null) {
            tip.dismiss();
            return true;
        }
        return false;
    }

    public static boolean isShown(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        AnnoPenTip tip = (AnnoPenTip) fragmentManager.findFragmentByTag(AnnoPenTip.class.getName());
        return tip != null;
    }

    private void onToolSelected(AnnoToolType annoToolType) {
        AnnoUIDelegate.getInstance().onToolSelected(annoToolType);
    }

    private void resetPen() {
        mPenBtn.setSelected(false);
        mHighLightBtn.setSelected(false);
    }

    public static void show(@Nullable FragmentManager fragmentManager, int annoAnchorId, AnnoToolType toolType) {
        if (fragmentManager == null) {
            return;
        }

        // Returns without change when a tip is already present, so repeated calls never stack a
        // second copy and the new toolType is not applied.
        if (AnnoPenTip.isShown(fragmentManager)) {
            return;
        }
        Bundle args = new Bundle();
        // Stored as a string and rebuilt in onCreateTip with AnnoToolType.valueOf, which expects
        // the constant's name.
        args.putString(TOOLTYPE, toolType.toString());
        args.putInt(ARG_ANCHOR_ID, annoAnchorId);

        AnnoPenTip fragment = new AnnoPenTip();
        fragment.setArguments(args);
        fragment.show(fragmentManager, AnnoPenTip.class.getName());
    }

    private void updateTip(AnnoToolType toolType) {
        // Clears both buttons first so at most one stays selected; any tool other than the two pen
        // types or the highlighter leaves both unselected and announces nothing.
        resetPen();
        if (toolType == AnnoToolType.ANNO_TOOL_TYPE_MULTI_FLAT_PEN || toolType == AnnoToolType.ANNO_TOOL_TYPE_PEN) {
            mPenBtn.setSelected(true);
            AnnoHelper.getInstance().announceForAccessibilityCompat(mPenBtn, getResources().getString(R.string.zm_btn_pen) + getResources().getString(R.string.zm_accessibility_icon_item_selected_19247));
        } else if (toolType == AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER) {
            mHighLightBtn.setSelected(true);
            AnnoHelper.getInstance().announceForAccessibilityCompat(mHighLightBtn, getResources().getString(R.string.zm_btn_highlight) + getResources().getString(R.string.zm_accessibility_icon_item_selected_19247));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnPen) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_MULTI_FLAT_PEN);
        } else if (id == R.id.btnHighlight) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER);
        }

        // The tool is read back from the session instead of reusing the clicked one, so the marked
        // button matches the session's current tool.
        AnnotationSession annotationSession =
                ConfContextManager.getInstance().getAnnotationSession(AnnoUIDelegate.getInstance().getConfInstType());
        if (annotationSession != null) {
            AnnoToolType toolType = annotationSession.getTool();
            updateTip(toolType);
        } else {
            AnnoUtil.log(TAG, "onClick annotationSession is null");
            return;
        }
        dismiss();
    }

    @Nullable
    @Override
    public ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with no parent because the view is added to the ZMTip just below.
        View view = inflater.inflate(R.layout.zm_anno_pen_tip, null);
        mPenBtn = view.findViewById(R.id.btnPen);
        mHighLightBtn = view.findViewById(R.id.btnHighlight);
        mPenBtn.setOnClickListener(this);
        mHighLightBtn.setOnClickListener(this);

        Bundle args = getArguments();
        ZMTip tip = new ZMTip(context);
        tip.addView(view);
        tip.setBackgroundColor(getResources().getColor(R.color.zm_sharing_title_bg));
        tip.setBorderColor(0);

        if (args != null) {
            String toolTypeStr = args.getString(TOOLTYPE);
            AnnoToolType toolType = toolTypeStr == null ? AnnoToolType.ANNO_TOOL_TYPE_NONE :
                    AnnoToolType.valueOf(toolTypeStr);
            // 0 is the default when no id was stored, and only positive ids are looked up.
            int annoAnchorId = args.getInt(ARG_ANCHOR_ID, 0);
            if (annoAnchorId > 0) {
                // With no attached activity the tip is returned unanchored, and the initial tool
                // is neither sent nor marked.
                if (getActivity() == null) {
                    return tip;
                }
                View anchor = getActivity().findViewById(annoAnchorId);
                if (anchor != null) {
                    tip.setAnchor(anchor, 3);
                }
            }
            // Sends the tool given to show before marking it, so opening the tip also switches the
            // drawing tool; a missing string becomes ANNO_TOOL_TYPE_NONE, which marks neither
            // button.
            onToolSelected(toolType);
            updateTip(toolType);
        }
        return tip;
    }
}
