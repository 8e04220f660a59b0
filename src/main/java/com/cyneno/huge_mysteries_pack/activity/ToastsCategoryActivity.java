/*
 * Lists every mystery from the bundled database, narrows the list by a search text and a read
 * spinner, and opens the tapped one. onCreate first loads the saved text settings and the font
 * names into Constants, then fills the adapter with all rows from the shared connection. The text
 * watcher and the spinner both hand the adapter the current text and state, so each change
 * re-filters with the other's latest value. A tap writes the read flag to the database and to the
 * row in memory before starting ToastsActivity with the id.
 */
package com.cyneno.huge_mysteries_pack.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.cyneno.huge_mysteries_pack.R;
import com.cyneno.huge_mysteries_pack.adapter.ListCategoryArrayAdapter;
import com.cyneno.huge_mysteries_pack.dao.DataBaseHelper;
import com.cyneno.huge_mysteries_pack.model.MysteriesTitleModel;
import com.cyneno.huge_mysteries_pack.utils.Constants;

import java.util.Arrays;

/**
 * The list of mysteries, narrowed by a search text and a read filter (0 read, 1 unread, 2 all).
 * Tapping one marks it read and opens it in ToastsActivity.
 */
public class ToastsCategoryActivity extends AppCompatActivity {

    /**
     * Intent extra key under which ToastsActivity reads back the mystery id.
     */
    public static final String MYSTERY_ID = "mysteryId";

    private SQLiteDatabase openConnection;
    private ListCategoryArrayAdapter adapter;
    private EditText searchText;
    /**
     * Starts at 2, all rows, and is set on the spinner below so both agree before any choice.
     */
    private int state = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toasts_category);

        // Runs before the adapter is built, because the adapter takes Constants.textColor as its
        // colour.
        readTextProperties();
        Constants.assetManager = getAssets();
        Constants.fontsList = Arrays.asList(getResources().getStringArray(R.array.fonts_list));

        openConnection = DataBaseHelper.getSqlLiteConnection(this);
        adapter = new ListCategoryArrayAdapter(this, DataBaseHelper.getMysteries(openConnection),
                                               Color.parseColor(Constants.textColor), this
        );
        ListView listView = findViewById(R.id.category_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
                MysteriesTitleModel mystery = adapter.getItem(position);
                // Database first, then the in-memory row and a redraw, so the check mark shows
                // without reloading the list.
                DataBaseHelper.markRead(openConnection, mystery.getId());
                mystery.setRead(true);
                adapter.notifyDataSetChanged();

                Intent intent = new Intent(this, ToastsActivity.class);
                intent.putExtra(MYSTERY_ID, mystery.getId());
                startActivity(intent);
        });

        searchText = findViewById(R.id.search_text);
        searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Runs on every keystroke; an emptied field still comes here, with an
                        // empty string and the current state.
                        adapter.filterListByText(s.toString(), state);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
        });

        Spinner readFilter = findViewById(R.id.read_filter);
        readFilter.setSelection(state);
        readFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                        state = selectedItemPosition;
                        // Without text only the read filter applies; otherwise the text is
                        // reapplied with the new state, so a spinner change keeps the search.
                        if (searchText.length() == 0) {
                                adapter.filterList(state);
                        } else {
                                adapter.filterListByText(searchText.getText().toString(), state);
                        }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
        });
    }

    /**
     * Reads back what TextSetupActivity saved, keeping the defaults of Constants for keys not yet
     * saved.
     */
    private void readTextProperties() {
        // Six keys in all, the same six that a save in TextSetupActivity writes to this file.
        SharedPreferences sPref = getSharedPreferences("categoryPointers", MODE_PRIVATE);
        Constants.currentFontSelected = sPref.getInt("fontType", Constants.currentFontSelected);
        Constants.currentFontStyleSelected = sPref.getInt("fontStyle", Constants.currentFontStyleSelected);
        Constants.textColor = sPref.getString("textColor", Constants.textColor);
        Constants.backgroundColor = sPref.getString("backgroundColor", Constants.backgroundColor);
        Constants.nightTextColor = sPref.getString("nightTextColor", Constants.nightTextColor);
        Constants.nightBackgroundColor = sPref.getString("nightBackgroundColor", Constants.nightBackgroundColor);
    }
}
