/*
 * Shows the entries of one mystery, loaded through the shared database connection by the id in the
 * MYSTERY_ID extra, in a list coloured by a static night flag. applyMode paints the list
 * background first and then builds a fresh adapter with the matching text colour, so each switch
 * redraws every row. Because the flag is static, a page opened later starts in whichever mode was
 * last chosen. Pages already open keep their colours until their own menu toggles. The options
 * menu toggles the mode or starts TextSetupActivity.
 */
package com.cyneno.huge_mysteries_pack.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyneno.huge_mysteries_pack.R;
import com.cyneno.huge_mysteries_pack.adapter.ListCompetitionArrayAdapter;
import com.cyneno.huge_mysteries_pack.dao.DataBaseHelper;
import com.cyneno.huge_mysteries_pack.model.Competition;
import com.cyneno.huge_mysteries_pack.utils.Constants;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * The reading screen of one mystery: its entries, in the day or night colours. Night mode holds
 * for every page while the app runs.
 */
public class ToastsActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity and is read by every page created afterwards.
     */
    private static boolean nightMode = false;

    private ListView listView;
    private List<Competition> competitions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toasts);
        // Each new page overwrites this shared reference, so it holds the most recently created
        // page.
        Constants.contextContainer = this;

        listView = findViewById(R.id.jokes_list);
        // An absent extra falls back to id 0, and the page then lists whatever rows have
        // mystery_id 0.
        competitions = DataBaseHelper.getCompetitions(DataBaseHelper.getSqlLiteConnection(this),
                                                      getIntent().getIntExtra(ToastsCategoryActivity.MYSTERY_ID, 0)
        );

        // Must follow the two assignments above, since it uses both listView and competitions.
        applyMode();
    }

    public boolean isNightModeOn() {
        return nightMode;
    }

    /**
     * Paints the list's background for the current mode.
     */
    public void switchToNightMode() {
        listView.setBackgroundColor(Color.parseColor(nightMode ? Constants.nightBackgroundColor : Constants.backgroundColor));
    }

    public void fillListViewWithJokes(int color) {
        listView.setAdapter(new ListCompetitionArrayAdapter(this, this, competitions,
                                                            getResources().getDimension(R.dimen.joke_text_size),
                                                            color,
                                                            getSystemService(CLIPBOARD_SERVICE),
                                                            FirebaseAnalytics.getInstance(this)
        ));
    }

    private void applyMode() {
        switchToNightMode();
        fillListViewWithJokes(Color.parseColor(nightMode ? Constants.nightTextColor : Constants.textColor));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toasts, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.night_mode) {
            // Only this page is repainted at once; other pages pick up the new value when they are
            // created.
            nightMode = !nightMode;
            applyMode();
        }

        if (id == R.id.text_settings) {
            startActivity(new Intent(this, TextSetupActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }
}
