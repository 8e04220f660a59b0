package com.cyneno.huge_mysteries_pack.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import com.cyneno.huge_mysteries_pack.R;
import com.cyneno.huge_mysteries_pack.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartInstallsTheDatabaseAndALaterStartGoesStraightToTheList() throws Exception {
        Intent next = StartApp.startMain();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(42803200, progress.getProgress());
        assertEquals(42803200, RuntimeEnvironment.getApplication().getDatabasePath("mysteries_db.db").length());
        assertEquals(ToastsCategoryActivity.class.getName(), next.getComponent().getClassName());
        ToastsCategoryActivity category = Robolectric.buildActivity(ToastsCategoryActivity.class, next).setup().get();
        assertEquals(3, ((ListView) category.findViewById(R.id.category_list)).getCount());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(ToastsCategoryActivity.class.getName(),
                     shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertSame(progress, ShadowDialog.getLatestDialog());
    }
}
