/*
 * Shows a whiteboard color pop-up with five swatches, one copy per fragment manager stored under
 * the TAG string and anchored to the view whose id comes in the arguments. On creation it reads
 * the session's current tool color and marks the swatch whose palette index, 0 to 4, has that
 * color, falling back to black. A click marks the swatch, looks up that index's color in the
 * annotation session and hands it to the shared AnnoUIDelegate before closing. The black, red,
 * yellow, green and blue fields map to indexes 0 through 4 in both directions.
 */
package com.belrozo.annotate.tip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.annotate.AnnoUIDelegate;
import com.belrozo.annotate.AnnoUtil;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.core.conf.context.ConfContextManager;

import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.widget.ZMTip;
import us.zoom.videomeetings.R;

/**
 * tip for whiteboard color
 */
public class AnnoWbColorTip extends ZMTipFragment implements View.OnClickListener {

    private static final String TAG = "AnnoWbColorTip";
    private static final String ARG_ANCHOR_ID = "ANCHORID";
    private static final int DEFAULT_ARCSIZE = 50;

    private TextView mBlackColor;
    private TextView mRedColor;
    private TextView mYellowColor;
    private TextView mGreenColor;
    private TextView mBlueColor;

    public AnnoWbColorTip() {

    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        // Finds the tip by TAG, the same tag show passes; a fragment stored under any other tag is
        // not found.
        AnnoWbColorTip tip = (AnnoWbColorTip) fragmentManager.findFragmentByTag(TAG);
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
        AnnoWbColorTip tip = (AnnoWbColorTip) fragmentManager.findFragmentByTag(TAG);
        return tip != null;
    }

    /**
     * Clears every swatch and then selects the given view. Both callers pass false, so exactly
     * that swatch ends up selected, or none when view is null.
     */
    private void setColorSelected(boolean selected, View view) {
        mBlackColor.setSelected(selected);
        mRedColor.setSelected(selected);
        mYellowColor.setSelected(selected);
        mGreenColor.setSelected(selected);
        mBlueColor.setSelected(selected);
        if (view != null) {
            view.setSelected(true);
        }
    }

    public static void show(@Nullable FragmentManager fragmentManager, int annoAnchorId) {
        if (fragmentManager == null) {
            return;
        }

        if (AnnoWbColorTip.isShown(fragmentManager)) {
            return;
        }

        AnnoWbColorTip fragment = new AnnoWbColorTip();
        Bundle args = new Bundle();
        args.putInt(ARG_ANCHOR_ID, annoAnchorId);
        fragment.setArguments(args);
        fragment.show(fragmentManager, TAG);
    }

    private void updateSelection() {
        AnnotationSession annotationSession =
                ConfContextManager.getInstance().getAnnotationSession(AnnoUIDelegate.getInstance().getConfInstType());
        if (annotationSession == null) {
            AnnoUtil.log(TAG, "updateSelection annotationSession is null");
            return;
        }
        // Checked against palette indexes 0 to 4 in order and the first match wins, so if two
        // indexes share a color the lower index is marked.
        int selectColor = annotationSession.getCurToolColor();
        View selectedView = null;
        if (selectColor == annotationSession.getColorByIndex(0)) {
            selectedView = mBlackColor;
        } else if (selectColor == annotationSession.getColorByIndex(1)) {
            selectedView = mRedColor;
        } else if (selectColor == annotationSession.getColorByIndex(2)) {
            selectedView = mYellowColor;
        } else if (selectColor == annotationSession.getColorByIndex(3)) {
            selectedView = mGreenColor;
        } else if (selectColor == annotationSession.getColorByIndex(4)) {
            selectedView = mBlueColor;
        }
        // A color outside the five palette entries, or one that matches none of them, still marks
        // the black swatch.
        selectedView = selectedView == null ? mBlackColor : selectedView;
        setColorSelected(false, selectedView);
    }

    @Override
    public void onClick(View view) {
        // The clicked swatch is marked before the session check, so it stays marked even when
        // there is no session and the early return keeps the tip open.
        setColorSelected(false, view);
        AnnotationSession annotationSession =
                ConfContextManager.getInstance().getAnnotationSession(AnnoUIDelegate.getInstance().getConfInstType());
        if (annotationSession == null) {
            AnnoUtil.log(TAG, "onClick annotationSession is null");
            return;
        }
        // Index 0 is kept as the color when the clicked view is none of the five swatches.
        int colorId = annotationSession.getColorByIndex(0);
        if (view == mBlackColor) {
            colorId = annotationSession.getColorByIndex(0);
        } else if (view == mRedColor) {
            colorId = annotationSession.getColorByIndex(1);
        } else if (view == mYellowColor) {
            colorId = annotationSession.getColorByIndex(2);
        } else if (view == mGreenColor) {
            colorId = annotationSession.getColorByIndex(3);
        } else if (view == mBlueColor) {
            colorId = annotationSession.getColorByIndex(4);
        }
        // The color value, not its index, is forwarded; with no color listener registered the pick
        // is dropped, but the tip still closes.
        AnnoUIDelegate.getInstance().onColorPicked(colorId);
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
        // The layout must contain all five swatch ids, because the views are used below without
        // null checks.
        View view = View.inflate(getContext(), R.layout.zm_anno_color_tip, null);

        mBlackColor = view.findViewById(R.id.id_wb_black_color_tip);
        mRedColor = view.findViewById(R.id.id_wb_red_color_tip);
        mYellowColor = view.findViewById(R.id.id_wb_yellow_color_tip);
        mGreenColor = view.findViewById(R.id.id_wb_green_color_tip);
        mBlueColor = view.findViewById(R.id.id_wb_blue_color_tip);

        mBlackColor.setOnClickListener(this);
        mRedColor.setOnClickListener(this);
        mYellowColor.setOnClickListener(this);
        mGreenColor.setOnClickListener(this);
        mBlueColor.setOnClickListener(this);

        ZMTip tip = new ZMTip(context);
        tip.addView(view);
        tip.setShadow(4, 0, 0, context.getResources().getColor(R.color.zm_v1_gray_1900));
        tip.setBorderColor(context.getResources().getColor(R.color.zm_v1_white_A100));
        tip.setBackgroundColor(getResources().getColor(R.color.zm_v1_white));
        tip.setCornerArcSize(DEFAULT_ARCSIZE);
        tip.setForceEnableMargin(true);

        // 0 is the default when no id was stored, and only positive ids are looked up.
        int annoAnchorId = args.getInt(ARG_ANCHOR_ID, 0);
        if (annoAnchorId > 0) {
            // With no attached activity the tip returns before updateSelection, so no swatch is
            // marked.
            if (getActivity() == null) {
                return tip;
            }
            View anchor = getActivity().findViewById(annoAnchorId);
            if (anchor != null) {
                tip.setAnchor(anchor, 3);
            }
        }
        // Runs after all five swatch fields are assigned, since updateSelection and
        // setColorSelected use each of them.
        updateSelection();
        return tip;
    }
}
