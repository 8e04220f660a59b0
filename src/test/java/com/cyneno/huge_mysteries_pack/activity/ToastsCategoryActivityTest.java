/*
 * Checks the category screen against the three bundled mysteries: the full list with previews,
 * search, the read filter, and that a tap marks a row read in both the list and the database. A
 * further test writes preferences before start and checks that ToastsCategoryActivity copies them
 * into Constants. The helpers read the titles the adapter holds, set the spinner, and tap a row
 * while discarding the intent it starts.
 */
package com.cyneno.huge_mysteries_pack.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyneno.huge_mysteries_pack.R;
import com.cyneno.huge_mysteries_pack.StartApp;
import com.cyneno.huge_mysteries_pack.dao.DataBaseHelper;
import com.cyneno.huge_mysteries_pack.model.MysteriesTitleModel;
import com.cyneno.huge_mysteries_pack.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToastsCategoryActivityTest {

    /**
     * Titles in the order getMysteries returns them, by _id.
     */
    private static final String MANOR = "The Manor at Midnight";
    private static final String LIGHTHOUSE = "The Lighthouse Keeper";
    private static final String TRAIN = "Murder on the Night Train";

    private ToastsCategoryActivity category;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        category = StartApp.start();
        list = category.findViewById(R.id.category_list);
    }

    /**
     * Reads the adapter's current items, which change with each filter.
     */
    private List<String> shown() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((MysteriesTitleModel) list.getAdapter().getItem(i)).getMysterieTitle());
        }
        return titles;
    }

    /**
     * Idling lets the spinner deliver its selection to the listener, which re-filters.
     */
    private void filter(int state) {
        ((Spinner) category.findViewById(R.id.read_filter)).setSelection(state);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int position) {
        list.performItemClick(null, position, position);
        // Takes the started ToastsActivity intent off the queue; no reading page is built.
        shadowOf(category).getNextStartedActivity();
    }

    @Test
    public void listShowsEveryMysteryWithItsPreview() {
        assertEquals(Arrays.asList(MANOR, LIGHTHOUSE, TRAIN), shown());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(MANOR, ((TextView) row.findViewById(R.id.categoryItemText)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.itemImage)).getDrawable());
        // An unread row shows an empty check mark.
        assertEquals("", ((TextView) row.findViewById(R.id.readCheckMark)).getText().toString());
    }

    @Test
    public void searchNarrowsTheListAndAnEmptiedSearchShowsTheFilterRows() {
        // Reads the Manor, then switches to unread rows before searching.
        tap(0);
        filter(1);
        EditText search = category.findViewById(R.id.search_text);
        // Matching ignores case, and "NIGHT" also hits "Midnight".
        search.setText("NIGHT");
        assertEquals(Arrays.asList(MANOR, TRAIN), shown());
        search.setText("lighthouse");
        assertEquals(Arrays.asList(LIGHTHOUSE), shown());
        search.setText("");
        // Clearing the search brings back the unread rows of filter 1.
        assertEquals(Arrays.asList(LIGHTHOUSE, TRAIN), shown());
    }

    @Test
    public void readFilterShowsReadUnreadOrAll() {
        // Reads the Lighthouse so each filter value has a distinct result: 0 read, 1 unread, 2
        // all.
        tap(1);
        filter(0);
        assertEquals(Arrays.asList(LIGHTHOUSE), shown());
        filter(1);
        assertEquals(Arrays.asList(MANOR, TRAIN), shown());
        filter(2);
        assertEquals(Arrays.asList(MANOR, LIGHTHOUSE, TRAIN), shown());
    }

    @Test
    public void tappingARowMarksItReadAndOpensIt() {
        list.performItemClick(null, 2, 2);
        Intent opened = shadowOf(category).getNextStartedActivity();
        assertEquals(ToastsActivity.class.getName(), opened.getComponent().getClassName());
        // Position 2 holds the mystery with _id 3.
        assertEquals(3, opened.getIntExtra(ToastsCategoryActivity.MYSTERY_ID, 0));
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("✔", ((TextView) row.findViewById(R.id.readCheckMark)).getText().toString());
        try (Cursor read = DataBaseHelper.getSqlLiteConnection(category)
                                         .rawQuery("SELECT _id FROM mysteries WHERE is_read = 1", null)) {
            // Exactly one row is flagged, so only this tap wrote to the database.
            assertEquals(1, read.getCount());
            read.moveToFirst();
            assertEquals(3, read.getInt(0));
        }
    }

    @Test
    public void savedSettingsAreReadBackAtStart() throws Exception {
        // Written before start, so readTextProperties finds them; commit saves at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("categoryPointers", Context.MODE_PRIVATE).edit()
                          .putInt("fontType", 2).putInt("fontStyle", 1).putString("textColor", "#135298")
                          .putString("nightBackgroundColor", "#282c40").commit();
        String backgroundColor = Constants.backgroundColor;
        StartApp.start();
        assertEquals(2, Constants.currentFontSelected);
        assertEquals(1, Constants.currentFontStyleSelected);
        assertEquals("#135298", Constants.textColor);
        assertEquals("#282c40", Constants.nightBackgroundColor);
        // backgroundColor was not written, so it keeps its value from before the start.
        assertEquals(backgroundColor, Constants.backgroundColor);
        // Entry 2 of the fonts_list array resource that is loaded at start.
        assertEquals("DejaVuSansMono.ttf", Constants.fontsList.get(2));
    }
}
