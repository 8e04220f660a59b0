/*
 * Drives MainActivity through Robolectric. A first start installs the bundled database under a
 * progress dialog and moves on to the category screen, and a second start goes straight there. A
 * failed copy shows a toast instead of crashing. StartApp.startMain does the waiting for the first
 * start.
 */
package com.cyneno.huge_mysteries_pack.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.ListView;

import com.cyneno.huge_mysteries_pack.R;
import com.cyneno.huge_mysteries_pack.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartInstallsTheDatabaseAndALaterStartGoesStraightToTheList() throws Exception {
        Intent next = StartApp.startMain();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The dialog's final progress equals the byte length of the installed file, so the whole
        // asset was copied.
        assertEquals(42803200, progress.getProgress());
        assertEquals(42803200, RuntimeEnvironment.getApplication().getDatabasePath("mysteries_db.db").length());
        assertEquals(ToastsCategoryActivity.class.getName(), next.getComponent().getClassName());
        ToastsCategoryActivity category = Robolectric.buildActivity(ToastsCategoryActivity.class, next).setup().get();
        // The installed database holds three mysteries.
        assertEquals(3, ((ListView) category.findViewById(R.id.category_list)).getCount());

        // The file now exists, so this start finishes at once, shows no new dialog and hands over
        // to the category screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(ToastsCategoryActivity.class.getName(),
                     shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertSame(progress, ShadowDialog.getLatestDialog());
    }

    /**
     * MainActivity on a device whose assets lack the database, so opening it for the copy fails.
     */
    public static class WithoutTheDatabase extends MainActivity {
        /**
         * The system's asset manager has no mysteries_db.db, so opening the asset for the copy
         * throws.
         */
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void aFailedCopyShowsItsErrorWithoutACrash() throws Exception {
        Throwable[] crash = new Throwable[1];
        // An exception escaping on any thread lands here, so a crash during the copy fails the
        // assertions below instead of going unseen.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            MainActivity main = Robolectric.buildActivity(WithoutTheDatabase.class).setup().get();
            // Polls up to 500 times, 20 ms apart, idling the main looper each time so a posted
            // toast can run.
            for (int waited = 0; ShadowToast.getTextOfLatestToast() == null && crash[0] == null && waited < 500; waited++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(crash[0]);
            assertNotNull(ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
        } finally {
            // Clears the handler so it records nothing for later tests.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
