/*
 * Checks TextSetupActivity as opened from the menu of the first reading page. Saving stores the
 * picked colours, font and style in the categoryPointers preferences and redraws the open page,
 * while cancelling writes nothing. Colours come from grid dialogs; font and style come from
 * spinners.
 */
package com.cyneno.huge_mysteries_pack.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyneno.huge_mysteries_pack.R;
import com.cyneno.huge_mysteries_pack.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextSetupActivityTest {

    private ToastsActivity page;
    private TextSetupActivity setup;
    private SharedPreferences saved;

    @Before
    public void setUp() throws Exception {
        // Opens the first mystery, then its text settings, keeping the reading page so its redraw
        // can be checked.
        page = StartApp.open(StartApp.start(), 0);
        shadowOf(page).clickMenuItem(R.id.text_settings);
        setup = Robolectric.buildActivity(TextSetupActivity.class, shadowOf(page).getNextStartedActivity())
                           .setup().get();
        // The preference file that ToastsCategoryActivity reads at start.
        saved = setup.getSharedPreferences("categoryPointers", Context.MODE_PRIVATE);
    }

    /**
     * Each colour button opens a dialog; the latest one holds the grid, and position picks a
     * palette entry.
     */
    private void pick(int button, int position) {
        setup.findViewById(button).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view_colors);
        grid.performItemClick(null, position, position);
    }

    private void choose(int spinner, int position) {
        ((Spinner) setup.findViewById(spinner)).setSelection(position);
        // Idling lets the spinner's posted selection callback run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveStoresTheChoicesAndRefillsTheReadingList() {
        pick(R.id.colors_dialog_button, 2);
        pick(R.id.text_background_btn, 1);
        // The button itself takes on the chosen text colour before saving.
        assertEquals(Color.parseColor("#5e5753"),
                     ((ColorDrawable) setup.findViewById(R.id.colors_dialog_button).getBackground()).getColor());
        choose(R.id.text_font_list, 1);
        choose(R.id.text_style_list, 3);
        shadowOf(setup).clickMenuItem(R.id.save_text_properties);

        assertTrue(setup.isFinishing());
        assertEquals(1, saved.getInt("fontType", -1));
        assertEquals(3, saved.getInt("fontStyle", -1));
        assertEquals("#5e5753", saved.getString("textColor", null));
        assertEquals("#f7fcfb", saved.getString("backgroundColor", null));
        // Six keys, the same six that ToastsCategoryActivity reads back.
        assertEquals(6, saved.getAll().size());

        ListView list = page.findViewById(R.id.jokes_list);
        // The page still open behind the settings is redrawn with the background and text colour
        // picked above, and style 3 gives bold italic.
        assertEquals(Color.parseColor("#f7fcfb"), ((ColorDrawable) list.getBackground()).getColor());
        TextView entry = list.getAdapter().getView(0, null, list).findViewById(R.id.jokesItemText);
        assertEquals(Color.parseColor("#5e5753"), entry.getCurrentTextColor());
        assertEquals(Typeface.BOLD_ITALIC, entry.getTypeface().getStyle());
    }

    @Test
    public void cancelWritesNoPreferences() {
        choose(R.id.text_style_list, 2);
        shadowOf(setup).clickMenuItem(R.id.cancel_saving_text_props);
        assertTrue(setup.isFinishing());
        // A style was changed first, so an empty file shows that cancel discards the change.
        assertTrue(saved.getAll().isEmpty());
    }
}
