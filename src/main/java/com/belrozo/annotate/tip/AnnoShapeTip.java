/*
 * Shows a pop-up tip with line, rectangle and oval buttons, one copy per fragment manager under
 * its class-name tag. An argument flag picks a whiteboard style or the default sharing style. show
 * stores the tool name, the anchor id and the flag. onCreateTip picks the matching layout and
 * styling, anchors the tip, and outside whiteboard mode pushes the initial tool to the shared
 * AnnoUIDelegate. Creation and clicks both read the current tool back from the annotation session
 * to mark the selected button. A click closes the tip only when that session exists.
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
 * tip for shape
 */
public class AnnoShapeTip extends ZMTipFragment implements View.OnClickListener {
    private static final String ARG_ANCHOR_ID = "ANCHORID";
    private static final String TOOLTYPE = "TOOL_TYPE";
    /**
     * Key for the whiteboard flag; it chooses the layout and styling, and a missing value counts
     * as false.
     */
    private static final String ARG_IS_WB = "ARG_IS_WB";
    private static final String TAG = "AnnoShapeTip";
    /**
     * Corner arc size, applied only in the whiteboard style.
     */
    private static final int DEFAULT_ARCSIZE = 50;

    private View mLine;
    private View mRectangle;
    private View mOval;


    public AnnoShapeTip() {

    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        AnnoShapeTip tip = (AnnoShapeTip) fragmentManager.findFragmentByTag(AnnoShapeTip.class.getName());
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
        AnnoShapeTip tip = (AnnoShapeTip) fragmentManager.findFragmentByTag(AnnoShapeTip.class.getName());
        return tip != null;
    }

    private void onToolSelected(AnnoToolType annoToolType) {
        AnnoUIDelegate.getInstance().onToolSelected(annoToolType);
    }

    /**
     * Clears all three shape buttons so updateTip leaves at most one selected.
     */
    private void resetPen() {
        mLine.setSelected(false);
        mRectangle.setSelected(false);
        mOval.setSelected(false);
    }

    /**
     * Uses the default sharing style, not the whiteboard style.
     */
    public static void show(@Nullable FragmentManager fragmentManager, int annoAnchorId, AnnoToolType toolType) {
        show(fragmentManager, annoAnchorId, toolType, false);
    }

    public static void show(@Nullable FragmentManager fragmentManager, int annoAnchorId, AnnoToolType toolType, boolean isWb) {
        if (fragmentManager == null) {
            return;
        }

        // An existing tip is left as it is, so the new tool type and style flag are ignored until
        // it is dismissed.
        if (AnnoShapeTip.isShown(fragmentManager)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(TOOLTYPE, toolType.toString());
        args.putInt(ARG_ANCHOR_ID, annoAnchorId);
        args.putBoolean(ARG_IS_WB, isWb);

        AnnoShapeTip fragment = new AnnoShapeTip();
        fragment.setArguments(args);
        fragment.show(fragmentManager, AnnoShapeTip.class.getName());
    }

    private void updateTip(AnnoToolType toolType) {
        resetPen();
        // Only the three auto shape types mark a button; every other tool type leaves all three
        // cleared and announces nothing.
        if (toolType == AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE) {
            mLine.setSelected(true);
            AnnoHelper.getInstance().announceForAccessibilityCompat(mLine, getResources().getString(R.string.zm_btn_autoLine) + getResources().getString(R.string.zm_accessibility_icon_item_selected_19247));
        } else if (toolType == AnnoToolType.ANNO_TOOL_TYPE_AUTO_RECTANGLE) {
            mRectangle.setSelected(true);
            AnnoHelper.getInstance().announceForAccessibilityCompat(mRectangle, getResources().getString(R.string.zm_btn_rectangle) + getResources().getString(R.string.zm_accessibility_icon_item_selected_19247));
        } else if (toolType == AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE) {
            mOval.setSelected(true);
            AnnoHelper.getInstance().announceForAccessibilityCompat(mOval, getResources().getString(R.string.zm_btn_oval) + getResources().getString(R.string.zm_accessibility_icon_item_selected_19247));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnLine) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE);
        } else if (id == R.id.btnRectangle) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_AUTO_RECTANGLE);
        } else if (id == R.id.btnOval) {
            onToolSelected(AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE);
        }
        // Marks whatever tool the session now holds, which can differ from the clicked button if
        // the session did not switch to it.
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
    public ZMTip onCreateTip(Context context, LayoutInflater inflater,
                             Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments no tip is built and null is returned.
        if (args == null) {
            return null;
        }
        View view;
        boolean isWb = args.getBoolean(ARG_IS_WB, false);
        // Both layouts need btnLine, btnRectangle and btnOval, because the lookups below use the
        // views without null checks.
        if (isWb) {
            view = inflater.inflate(R.layout.zm_anno_wb_shape_tip, null);
        } else {
            view = inflater.inflate(R.layout.zm_anno_shape_tip, null);
        }
        mLine = view.findViewById(R.id.btnLine);
        mRectangle = view.findViewById(R.id.btnRectangle);
        mOval = view.findViewById(R.id.btnOval);
        mLine.setOnClickListener(this);
        mRectangle.setOnClickListener(this);
        mOval.setOnClickListener(this);
        ZMTip tip = new ZMTip(context);
        tip.addView(view);
        // Whiteboard style adds a shadow, white border and background, rounded corners and a
        // forced margin; the default style uses the sharing title background with border color 0.
        if (isWb) {
            tip.setShadow(4, 0, 0, context.getResources().getColor(R.color.zm_v1_gray_1900));
            tip.setBorderColor(context.getResources().getColor(R.color.zm_v1_white_A100));
            tip.setBackgroundColor(getResources().getColor(R.color.zm_v1_white));
            tip.setCornerArcSize(DEFAULT_ARCSIZE);
            tip.setForceEnableMargin(true);
        } else {
            tip.setBackgroundColor(getResources().getColor(R.color.zm_sharing_title_bg));
            tip.setBorderColor(0);
        }


        String toolTypeStr = args.getString(TOOLTYPE);
        AnnoToolType toolType = toolTypeStr == null ? AnnoToolType.ANNO_TOOL_TYPE_NONE :
                AnnoToolType.valueOf(toolTypeStr);
        int annoAnchorId = args.getInt(ARG_ANCHOR_ID, 0);
        if (annoAnchorId > 0) {
            // With no attached activity the tip is returned unanchored, and the tool is neither
            // sent nor marked.
            if (getActivity() == null) {
                return tip;
            }
            View anchor = getActivity().findViewById(annoAnchorId);
            if (anchor != null) {
                tip.setAnchor(anchor, 3);
            }
        }
        // In whiteboard mode the tool given to show is not sent to the delegate, so opening the
        // tip there leaves the drawing tool unchanged.
        if (!isWb) {
            onToolSelected(toolType);
        }
        AnnotationSession annotationSession =
                ConfContextManager.getInstance().getAnnotationSession(AnnoUIDelegate.getInstance().getConfInstType());
        // The tip is still returned without a session, but with no button marked.
        if (annotationSession == null) {
            AnnoUtil.log("getItemCount", "updateUnitShare annotationSession is null");
            return tip;
        }
        // The session's tool replaces the argument, so in whiteboard mode with a rectangle
        // argument and a session on auto line, the line button is the one marked.
        toolType = annotationSession.getTool();

        updateTip(toolType);
        return tip;
    }
}
