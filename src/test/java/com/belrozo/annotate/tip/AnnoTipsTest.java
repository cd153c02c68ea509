/*
 * Robolectric tests that open each annotation tip on the conference screen, tap a choice in it,
 * and check the tool, line width or colour stored in the annotation session. Each test assigns a
 * fresh session to the base class's engine before start is called. The helpers find a tip's dialog
 * by its fragment tag and click views inside it.
 */
package com.belrozo.annotate.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.annotate.AnnoToolType;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.ui.ConfScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.videomeetings.R;

/**
 * The annotation tips on the conference screen: a choice reaches the screen's drawing view, which
 * hands it to the meeting's annotation session.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnoTipsTest extends ConfScreenTestBase {

    private AnnotationSession session;
    private FragmentManager fm;

    @Before
    public void startAnnotating() {
        session = new AnnotationSession();
        // Assigned before start, so the screen is started with this session already in place.
        engine.annotationSession = session;
        start();
        fm = activity.getSupportFragmentManager();
    }

    private View tipView(String tag, int id) {
        // Called before the lookup because DialogFragment.show commits its transaction
        // asynchronously, so a tip that was just shown may not be added yet.
        idle();
        // Casts and dereferences directly: if the tip was never added, the fragment is null and
        // the test stops here.
        return ((DialogFragment) fm.findFragmentByTag(tag)).requireDialog().findViewById(id);
    }

    private void tapInTip(String tag, int id) {
        tipView(tag, id).performClick();
        // Idles again after the click so that the dismissal and the session change have both run
        // before the assertions.
        idle();
    }

    @Test
    public void penTipAppliesItsToolAndTheTappedOne() {
        AnnoPenTip.show(fm, R.id.confVideoPage, AnnoToolType.ANNO_TOOL_TYPE_PEN);
        String tag = AnnoPenTip.class.getName();
        // Showing the pen tip selects the button for the tool passed in and applies that tool at
        // once.
        assertTrue(tipView(tag, R.id.btnPen).isSelected());
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_PEN, session.getTool());

        tapInTip(tag, R.id.btnHighlight);
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER, session.getTool());
        // Applying a choice also closes the tip.
        assertFalse(AnnoPenTip.isShown(fm));
    }

    @Test
    public void shapeTipAppliesItsToolOnlyOutsideTheWhiteboard() {
        // Starts from a tool that is not a shape, so the assertions can tell whether showing the
        // tip changed it.
        session.tool = AnnoToolType.ANNO_TOOL_TYPE_MULTI_FLAT_PEN;
        // Per the test's name, the trailing true marks the whiteboard case. The tip then neither
        // preselects nor applies the line, yet a tap still applies the tapped shape.
        AnnoShapeTip.show(fm, R.id.confVideoPage, AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE, true);
        String tag = AnnoShapeTip.class.getName();
        assertFalse(tipView(tag, R.id.btnLine).isSelected());
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_MULTI_FLAT_PEN, session.getTool());
        tapInTip(tag, R.id.btnOval);
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_AUTO_ELLIPSE, session.getTool());
        assertFalse(AnnoShapeTip.isShown(fm));

        // Without the flag, the tool passed in is both preselected and applied.
        AnnoShapeTip.show(fm, R.id.confVideoPage, AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE);
        assertTrue(tipView(tag, R.id.btnLine).isSelected());
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE, session.getTool());
        tapInTip(tag, R.id.btnRectangle);
        assertEquals(AnnoToolType.ANNO_TOOL_TYPE_AUTO_RECTANGLE, session.getTool());
    }

    @Test
    public void lineTipShowsTheCurrentWidthAndSetsTheTappedOne() {
        session.tool = AnnoToolType.ANNO_TOOL_TYPE_MULTI_FLAT_PEN;
        // Gives the current tool a width of 4, so the tip is expected to mark the width-4 button.
        session.lineWidths.put(AnnoToolType.ANNO_TOOL_TYPE_MULTI_FLAT_PEN, 4);
        AnnoWbLineTip.show(fm, R.id.confVideoPage);
        // The line and colour tips are looked up under fixed tag strings, not their class names.
        assertTrue(tipView("AnnoWbLineTip", R.id.line4Btn).isSelected());

        tapInTip("AnnoWbLineTip", R.id.line12Btn);
        assertEquals(12, session.getLineWidth(AnnoToolType.ANNO_TOOL_TYPE_MULTI_FLAT_PEN));
        assertFalse(AnnoWbLineTip.isShown(fm));
    }

    @Test
    public void colorTipShowsTheCurrentColorAndSetsTheTappedOne() {
        // RED should select the red swatch and leave the black one unselected.
        session.curToolColor = Color.RED;
        AnnoWbColorTip.show(fm, R.id.confVideoPage);
        assertTrue(tipView("AnnoWbColorTip", R.id.id_wb_red_color_tip).isSelected());
        assertFalse(tipView("AnnoWbColorTip", R.id.id_wb_black_color_tip).isSelected());

        tapInTip("AnnoWbColorTip", R.id.id_wb_blue_color_tip);
        assertEquals(Color.BLUE, session.getCurToolColor());
        assertFalse(AnnoWbColorTip.isShown(fm));
    }

    @Test
    public void withoutASessionATipStaysOpen() {
        // With no session there is nowhere to apply the tapped choice, and the tip is expected to
        // stay shown.
        engine.annotationSession = null;
        AnnoPenTip.show(fm, R.id.confVideoPage, AnnoToolType.ANNO_TOOL_TYPE_PEN);
        tapInTip(AnnoPenTip.class.getName(), R.id.btnHighlight);
        assertTrue(AnnoPenTip.isShown(fm));
    }
}
