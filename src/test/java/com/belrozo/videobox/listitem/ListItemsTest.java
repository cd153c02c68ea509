/*
 * Plain JUnit tests of the list row classes. The item type of each class is fixed. Equality and
 * hash depend only on class, item type and the data object. Bit 0x100 of FlaggedItem's flags marks
 * a pinned row. Counts are taken from SelectionState and PollingSession.
 */
package com.belrozo.videobox.listitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.PollingSession;
import com.belrozo.videobox.params.SelectionState;

import java.util.Collections;

import org.junit.Test;

public class ListItemsTest {

    /**
     * Builds a fresh SelectionState for each call, so two calls never share an instance.
     */
    private static SelectionState selection(int count) {
        SelectionState state = new SelectionState();
        state.setSelectedCount(count);
        return state;
    }

    @Test
    public void eachRowTypeFixesItsItemType() {
        assertEquals(0, new DefaultItem("t", null, null, 0).getItemType());
        assertEquals(1, new NumberItem("t", null, null, 0).getItemType());
        assertEquals(8, new ValueItem("t", null, null, 0).getItemType());
        assertEquals(9, new EmptyItem("t").getItemType());
        assertEquals(21, new BlankItem("t", null, null).getItemType());
        assertEquals(24, new StringListItem("t", null, null, Collections.emptyList()).getItemType());
        assertEquals(25, new SimpleItem("t", null, null).getItemType());
        assertEquals(26, new PollingItem(new PollingSession(2)).getItemType());
        // EntityItem reports the same type as DefaultItem.
        assertEquals(0, new EntityItem("a", "b").getItemType());
    }

    @Test
    public void rowsAreEqualByClassItemTypeAndDataOnly() {
        SelectionState data = selection(1);
        SimpleItem a = new SimpleItem("one", data, "x");
        SimpleItem b = new SimpleItem("two", data, "y");
        b.setChecked(true);
        // Title, the third argument and checked state all differ, yet the rows are equal because
        // they share one data instance.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // A separate SelectionState with the same count makes the rows unequal. The same arguments
        // under another class are unequal too.
        assertNotEquals(a, new SimpleItem("one", selection(1), "x"));
        assertNotEquals(a, new BlankItem("one", data, "x"));
        // A PollingItem hashes to its item type, 26, whatever its session. Rows with sessions of 1
        // and 5 are also equal.
        assertEquals(26, new PollingItem(new PollingSession(1)).hashCode());
        assertEquals(new PollingItem(new PollingSession(1)), new PollingItem(new PollingSession(5)));
    }

    @Test
    public void flaggedItemIsPinnedByBit0x100() {
        // 0x101 has bit 0x100 set and 0x001 does not.
        assertTrue(new FlaggedItem("n", 0x101, null).isPinned());
        assertFalse(new FlaggedItem("n", 0x001, null).isPinned());
    }

    @Test
    public void selectionAndPollingRowsCount() {
        SelectionState state = selection(3);
        SelectionItem item = new SelectionItem("t", state, null, "d", 2, 7);
        // The row keeps the count of 3 it read when built, so the later change to 5 is not seen.
        state.setSelectedCount(5);
        assertEquals(3, item.getSelectedCount());
        // A null state gives a count of 0. A PollingItem built from a title and null also answers
        // 0.
        assertEquals(0, new SelectionItem("t", null, null, null, 0, 0).getSelectedCount());
        assertEquals(4, new PollingItem(new PollingSession(4)).getAnsweredCount());
        assertEquals(0, new PollingItem("t", null).getAnsweredCount());
    }
}
