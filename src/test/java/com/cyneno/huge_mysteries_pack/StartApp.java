package com.cyneno.huge_mysteries_pack;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.cyneno.huge_mysteries_pack.activity.MainActivity;
import com.cyneno.huge_mysteries_pack.activity.ToastsActivity;
import com.cyneno.huge_mysteries_pack.activity.ToastsCategoryActivity;
import com.cyneno.huge_mysteries_pack.model.MysteriesTitleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command: launches MainActivity as a phone does, lets the database install finish,
 * follows it to the category screen and prints that screen. Its name keeps it out of the test run;
 * the tests start the app through start() and open().
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Starts MainActivity and returns the screen that it starts once its work is done.
     */
    public static Intent startMain() throws InterruptedException {
        // setup() runs create, start and resume. The database install may still be running
        // afterwards.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next;
        int waited = 0;
        // Polls every 20 ms and gives up after 1500 tries, about 30 seconds.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            Thread.sleep(20);
            if (++waited > 1500) {
                throw new AssertionError("MainActivity started no screen");
            }
            // Runs work posted to the main thread, such as progress updates and the start of the
            // next screen.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    public static ToastsCategoryActivity start() throws InterruptedException {
        // Built from the intent that MainActivity sent, so it gets the same extras.
        return Robolectric.buildActivity(ToastsCategoryActivity.class, startMain()).setup().get();
    }

    /**
     * Taps the row at position on the category screen and returns the reading screen it starts.
     */
    public static ToastsActivity open(ToastsCategoryActivity category, int position) {
        ((ListView) category.findViewById(R.id.category_list)).performItemClick(null, position, position);
        // Built from the intent the tap started, so the page gets that row's MYSTERY_ID.
        return Robolectric.buildActivity(ToastsActivity.class, shadowOf(category).getNextStartedActivity())
                          .setup().get();
    }

    @Test
    public void run() throws InterruptedException {
        ToastsCategoryActivity screen = start();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        ListView list = screen.findViewById(R.id.category_list);
        for (int i = 0; i < list.getCount(); i++) {
            MysteriesTitleModel mystery = (MysteriesTitleModel) list.getItemAtPosition(i);
            System.out.println((mystery.isRead() ? "✔ " : "  ") + mystery.getMysterieTitle()
                               + "  [" + mystery.getPreview() + "]");
        }
    }
}
