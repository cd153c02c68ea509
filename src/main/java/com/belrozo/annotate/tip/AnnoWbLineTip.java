/*
 * Shows a small popup tip with four line-width buttons (2, 4, 8 and 12) for the annotation multi
 * flat pen. `show` adds one instance under a fixed tag and passes the anchor view id in the
 * arguments. `onCreateTip` inflates and wires the buttons, styles the tip, anchors it, and then
 * marks the button that matches the session's current width. A click sends the chosen width to the
 * annotation UI delegate, moves the selection to that button and dismisses the tip.
 */
package com.belrozo.annotate.tip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.annotate.AnnoToolType;
import com.belrozo.annotate.AnnoUIDelegate;
import com.belrozo.annotate.AnnoUtil;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.widget.ZMTip;
import us.zoom.videomeetings.R;

public class AnnoWbLineTip extends ZMTipFragment implements View.OnClickListener {

    private TextView mLine2;
    private TextView mLine4;
    private TextView mLine8;
    private TextView mLine12;

    /**
     * One tag serves as the fragment-manager tag for show, isShown and dismiss, and also as the
     * log tag.
     */
    private final static String TAG = "AnnoWbLineTip";

    private static final String ARG_ANCHOR_ID = "ANCHORID";

    private static final int DEFAULT_ARCSIZE = 50;

    /**
     * Returns true only when a tip is found under TAG and dismissed, and false for a null manager
     * or when no tip is shown.
     */
    public static boolean dismiss(@Nullable FragmentManager manager) {
        if (manager == null) {
            return false;
        }
        AnnoWbLineTip fragment = (AnnoWbLineTip) manager.findFragmentByTag(TAG);
        if (fragment != null) {
            fragment.dismiss();
            return true;
        }
        return false;
    }

    public static boolean isShown(@Nullable FragmentManager manager) {
        if (manager == null) {
            return false;
        }
        AnnoWbLineTip fragment = (AnnoWbLineTip) manager.findFragmentByTag(TAG);
        return fragment != null;
    }

    /**
     * Does nothing for a null manager or when a tip already sits under TAG, so this method never
     * adds a second one; onCreateTip reads the anchor id from the arguments.
     */
    public static void show(@Nullable FragmentManager manager, int anchorViewId) {
        if (manager == null || isShown(manager)) {
            return;
        }

        AnnoWbLineTip fragment = new AnnoWbLineTip();

        Bundle args = new Bundle();
        args.putInt(ARG_ANCHOR_ID, anchorViewId);
        fragment.setArguments(args);
        fragment.show(manager, TAG);
    }

    /**
     * A null view means "sync from the session" and a non-null view means a click. It dereferences
     * all four mLine fields, so it must run only after onCreateTip has bound them.
     */
    private void updateSelection(View v) {
        // only a click on a line button dismisses the tip
        boolean isClick = v != null;
        if (v == null) {
            AnnotationSession session = ConfContextManager.getInstance().getAnnotationSession(AnnoUIDelegate.getInstance().getConfInstType());
            if (session == null) {
                AnnoUtil.log(TAG, "updateSelection annotationSession is null");
                return;
            } else {
                // Only widths 2, 4, 8 and 12 map to a button; any other width, for example 6,
                // leaves v null, so no selection state changes.
                int width = session.getLineWidth(AnnoToolType.ANNO_TOOL_TYPE_MULTI_FLAT_PEN);
                if (2 == width) {
                    v = mLine2;
                } else if (4 == width) {
                    v = mLine4;
                } else if (8 == width) {
                    v = mLine8;
                } else if (12 == width) {
                    v = mLine12;
                }
            }
        }
        // Clears all four buttons before selecting v, so at most one of them ends up selected.
        if (v != null) {
            mLine2.setSelected(false);
            mLine4.setSelected(false);
            mLine8.setSelected(false);
            mLine12.setSelected(false);
            v.setSelected(true);
        }

        if (isClick) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Zero marks a view that is none of the four buttons; the delegate is then skipped, but
        // updateSelection still marks that view selected and dismisses the tip.
        int width = 0;
        if (v == mLine2) {
            width = 2;
        } else if (v == mLine4) {
            width = 4;
        } else if (v == mLine8) {
            width = 8;
        } else if (v == mLine12) {
            width = 12;
        }

        if (width != 0) {
            AnnoUIDelegate.getInstance().onAnnoLineWidthChanged(width);
        }

        updateSelection(v);
    }

    @Override
    @Nullable
    public ZMTip onCreateTip(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments no tip is built; show always sets them.
        if (args == null) {
            return null;
        }

        View lineView = View.inflate(getContext(), R.layout.zm_anno_line_tip, null);
        mLine2 = lineView.findViewById(R.id.line2Btn);
        mLine2.setOnClickListener(this);

        mLine4 = lineView.findViewById(R.id.line4Btn);
        mLine4.setOnClickListener(this);

        mLine8 = lineView.findViewById(R.id.line8Btn);
        mLine8.setOnClickListener(this);

        mLine12 = lineView.findViewById(R.id.line12Btn);
        mLine12.setOnClickListener(this);

        ZMTip tip = new ZMTip(context);
        tip.addView(lineView);
        tip.setShadow(4.f, 0, 0,
                context.getResources().getColor(R.color.zm_v1_gray_1900));
        tip.setBorderColor(
                context.getResources().getColor(R.color.zm_v1_white_A100));
        tip.setBackgroundColor(getResources().getColor(R.color.zm_v1_white));
        tip.setCornerArcSize(DEFAULT_ARCSIZE);

        tip.setForceEnableMargin(true);

        // An id of 0 or below means no anchor is set. A null activity returns the tip early,
        // before updateSelection runs, so no width is preselected in that case.
        int anchorViewId = args.getInt(ARG_ANCHOR_ID, 0);
        if (anchorViewId > 0) {
            ZMActivity activity = (ZMActivity) getActivity();
            if (activity == null) {
                return tip;
            }
            View anchorView = activity.findViewById(anchorViewId);
            if (anchorView != null) {
                tip.setAnchor(anchorView, 3);
            }
        }

        // Shows the session's current width as selected.
        updateSelection(null);
        return tip;
    }

}
