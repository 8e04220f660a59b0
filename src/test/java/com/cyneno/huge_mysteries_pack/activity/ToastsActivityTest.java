/*
 * Checks the reading page of the first mystery: how its entries render, the copy and share
 * buttons, the night toggle and the menu route to the text settings. Each test starts the app
 * through StartApp and opens position 0. The helpers build a fresh row from the adapter and read
 * its text colour or the list's background.
 */
package com.cyneno.huge_mysteries_pack.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneno.huge_mysteries_pack.R;
import com.cyneno.huge_mysteries_pack.StartApp;
import com.cyneno.huge_mysteries_pack.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToastsActivityTest {

    /**
     * The first entry as copy and share send it: the title and the body joined by a space, which
     * is also how the rendered row text begins.
     */
    private static final String CLOCK = "The Clock The hall clock stopped at midnight, yet the butler swears he "
                                        + "heard it strike one. Who stopped it?";

    private ToastsCategoryActivity category;
    private ToastsActivity page;

    @Before
    public void setUp() throws Exception {
        category = StartApp.start();
        page = StartApp.open(category, 0);
    }

    private static View row(ToastsActivity page, int position) {
        ListView list = page.findViewById(R.id.jokes_list);
        // Passing no recycled view makes the adapter inflate a new row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    private static int textColor(ToastsActivity page) {
        return ((TextView) row(page, 0).findViewById(R.id.jokesItemText)).getCurrentTextColor();
    }

    private static int background(ToastsActivity page) {
        return ((ColorDrawable) page.findViewById(R.id.jokes_list).getBackground()).getColor();
    }

    @Test
    public void pageShowsItsEntriesWithTheTitleBoldItalicAndTheImages() {
        // The first mystery has two entries.
        assertEquals(2, ((ListView) page.findViewById(R.id.jokes_list)).getAdapter().getCount());
        Spanned clock = (Spanned) ((TextView) row(page, 0).findViewById(R.id.jokesItemText)).getText();
        assertEquals("The Clock The hall clock", clock.toString().substring(0, 24));
        // The first span covers exactly the title, 0 to 9 for "The Clock", in bold italic.
        StyleSpan title = clock.getSpans(0, 1, StyleSpan.class)[0];
        assertEquals(Typeface.BOLD_ITALIC, title.getStyle());
        assertEquals(0, clock.getSpanStart(title));
        assertEquals("The Clock".length(), clock.getSpanEnd(title));

        Spanned footprint = (Spanned) ((TextView) row(page, 1).findViewById(R.id.jokesItemText)).getText();
        // The second entry's img tag becomes an ImageSpan whose width is the image's own, since
        // ImageGetter sets the bounds to the intrinsic size.
        ImageSpan image = footprint.getSpans(0, footprint.length(), ImageSpan.class)[0];
        assertEquals("images/footprint.png", image.getSource());
        assertEquals(120, image.getDrawable().getBounds().width());
    }

    @Test
    public void copyPutsTheEntryOnTheClipboard() {
        row(page, 0).findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CLOCK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy also confirms with a toast.
        assertEquals("Copied to the clipboard!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensAChooserWithTheEntry() {
        row(page, 0).findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent carrying the same text in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(CLOCK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void nightModeSwitchesTheColoursForLaterPagesAndBack() {
        // Starts in day colours, so the static night flag must be off when this test begins.
        assertEquals(Color.parseColor(Constants.backgroundColor), background(page));
        assertEquals(Color.parseColor(Constants.textColor), textColor(page));

        shadowOf(page).clickMenuItem(R.id.night_mode);
        assertTrue(page.isNightModeOn());
        assertEquals(Color.parseColor(Constants.nightBackgroundColor), background(page));
        assertEquals(Color.parseColor(Constants.nightTextColor), textColor(page));
        // A page opened afterwards from the same list starts in night colours because the flag is
        // static.
        ToastsActivity later = StartApp.open(category, 1);
        assertEquals(Color.parseColor(Constants.nightBackgroundColor), background(later));

        // Toggling on the later page turns the shared flag back off, leaving it as it was at the
        // start.
        shadowOf(later).clickMenuItem(R.id.night_mode);
        assertFalse(later.isNightModeOn());
        assertEquals(Color.parseColor(Constants.backgroundColor), background(later));
        assertEquals(Color.parseColor(Constants.textColor), textColor(later));
    }

    @Test
    public void menuOpensTheTextSettings() {
        shadowOf(page).clickMenuItem(R.id.text_settings);
        assertEquals(TextSetupActivity.class.getName(),
                     shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
