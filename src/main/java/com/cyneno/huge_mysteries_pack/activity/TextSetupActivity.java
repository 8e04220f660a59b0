/*
 * Edits reading settings: a font, a font style and four colors (day text, day background, night
 * text, night background). The two spinners keep their positions in fields, while each color
 * button opens a dialog with a grid of swatches whose click handler writes the chosen color string
 * straight into Constants and repaints the button. The save menu item copies the font indexes into
 * Constants, persists everything to SharedPreferences, and asks Constants.contextContainer to
 * update night mode and refill its list with the matching text color. init must run after
 * setContentView, since it looks up the spinners and buttons in that layout.
 */
package com.cyneno.huge_mysteries_pack.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.cyneno.huge_mysteries_pack.R;
import com.cyneno.huge_mysteries_pack.adapter.ColorItemsFactory;
import com.cyneno.huge_mysteries_pack.adapter.ColorsAdapter;
import com.cyneno.huge_mysteries_pack.utils.Constants;
import com.cyneno.huge_mysteries_pack.utils.ScrollableGridView;

public class TextSetupActivity extends AppCompatActivity {

    private Spinner fontStyleList;
    private Spinner fontsList;

    /**
     * Preferences file "categoryPointers", where the save action stores font, style and the four
     * colors.
     */
    private SharedPreferences sPref;
    private SharedPreferences.Editor ed;

    /**
     * Font and style indexes start at 0 and change only through the spinner listeners; they reach
     * Constants and preferences only on save.
     */
    private int currentFontSelected = 0;
    private int currentFontStyleSelected = 0;

    /**
     * Each of the four pickers (day text, day background, night text, night background) has its
     * own grid, button, dialog and inflated row view.
     */
    private ScrollableGridView colorsGrid, backgroundColorsGrid, nightColorsGrid, nightBackgroundColorsGrid;
    private ImageView textColorBtn, backgroundColorButton, nightTextColorBtn, nightBackgroundColorButton;

    private Dialog colorsDialog;
    private Dialog backgroundColorsDialog;
    private Dialog nightColorsDialog;
    private Dialog nightBackgroundColorsDialog;

    private Context context = this;

    private View colorsRowView, backgroundColorsRowView, nightColorsRowView, nightBackgroundColorsRowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_setup);

        init();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex support so classes from secondary dex files can load on platforms
        // without native multidex.
        MultiDex.install(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_text_setup, menu);
        return true;
    }

    private void init() {
        fontsList = findViewById(R.id.text_font_list);
        fontStyleList = findViewById(R.id.text_style_list);
        // Both spinners start at the indexes held in Constants rather than at position 0.
        fontStyleList.setSelection(Constants.currentFontStyleSelected);

        sPref = getSharedPreferences("categoryPointers", MODE_PRIVATE);

        fontsList.setSelection(Constants.currentFontSelected);

        fontsList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                        currentFontSelected = selectedItemPosition;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
        });

        fontStyleList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {
                        currentFontStyleSelected = selectedItemPosition;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
        });

        initColors();
    }

    /**
     * The text grid's adapter is built from getTextColors, and this listener maps the clicked
     * position back through getColorByIndex, so both must index the same list; for example
     * position 2 picks the third text color. The value lands in Constants at once, before any
     * save, and must be a string Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    private void setColorSelectListener(ScrollableGridView grid) {
        grid.setOnItemClickListener((parent, view, position, id) -> {
                Constants.textColor = ColorItemsFactory.getColorByIndex(position);

                textColorBtn.setBackgroundColor(Color.parseColor(Constants.textColor));

                colorsDialog.dismiss();
        });
    }

    /**
     * Day background grid. It pairs with getBackgroundColorByIndex and the background palette, so
     * the index source must match the adapter's list.
     */
    private void setBackgroundColorSelectListener(ScrollableGridView grid) {
        grid.setOnItemClickListener((parent, view, position, id) -> {
                Constants.backgroundColor = ColorItemsFactory.getBackgroundColorByIndex(position);

                backgroundColorButton.setBackgroundColor(Color.parseColor(Constants.backgroundColor));

                backgroundColorsDialog.dismiss();
        });
    }

    /**
     * The night text picker shares the text palette with the day picker but writes
     * Constants.nightTextColor instead.
     */
    private void setNightColorSelectListener(ScrollableGridView grid) {
        grid.setOnItemClickListener((parent, view, position, id) -> {
                Constants.nightTextColor = ColorItemsFactory.getColorByIndex(position);

                nightTextColorBtn.setBackgroundColor(Color.parseColor(Constants.nightTextColor));

                nightColorsDialog.dismiss();
        });
    }

    /**
     * The night background picker uses the background palette and writes
     * Constants.nightBackgroundColor.
     */
    private void setNightBackgroundColorSelectListener(ScrollableGridView grid) {
        grid.setOnItemClickListener((parent, view, position, id) -> {
                Constants.nightBackgroundColor = ColorItemsFactory.getBackgroundColorByIndex(position);

                nightBackgroundColorButton.setBackgroundColor(Color.parseColor(Constants.nightBackgroundColor));

                nightBackgroundColorsDialog.dismiss();
        });
    }

    private void initColors() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The same layout is inflated four times because a view can belong to only one parent, and
        // each dialog needs its own grid.
        colorsRowView = inflater.inflate(R.layout.activity_colors, null, false);
        backgroundColorsRowView = inflater.inflate(R.layout.activity_colors, null, false);
        nightColorsRowView = inflater.inflate(R.layout.activity_colors, null, false);
        nightBackgroundColorsRowView = inflater.inflate(R.layout.activity_colors, null, false);

        textColorBtn = findViewById(R.id.colors_dialog_button);
        backgroundColorButton = findViewById(R.id.text_background_btn);
        nightTextColorBtn = findViewById(R.id.night_text_color_btn);
        nightBackgroundColorButton = findViewById(R.id.night_text_background_btn);

        // Grids are looked up in the inflated row views, not the activity layout, since they live
        // in the dialog content.
        colorsGrid = colorsRowView.findViewById(R.id.grid_view_colors);
        ColorsAdapter adapter = new ColorsAdapter(this, ColorItemsFactory.getTextColors());
        colorsGrid.setAdapter(adapter);
        colorsDialog = new Dialog(context);
        colorsDialog.setContentView(colorsRowView);
        // Asks for a dialog as wide as the screen by setting the window attribute width to
        // MATCH_PARENT before the dialog is first shown.
        colorsDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        setColorSelectListener(colorsGrid);
        textColorBtn.setOnClickListener(view ->  colorsDialog.show() );

        backgroundColorsGrid = backgroundColorsRowView.findViewById(R.id.grid_view_colors);
        ColorsAdapter backgroundColorsAdapter = new ColorsAdapter(this, ColorItemsFactory.getBackgroundColors());
        backgroundColorsGrid.setAdapter(backgroundColorsAdapter);
        backgroundColorsDialog = new Dialog(context);
        backgroundColorsDialog.setContentView(backgroundColorsRowView);
        backgroundColorsDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        setBackgroundColorSelectListener(backgroundColorsGrid);
        backgroundColorButton.setOnClickListener(view ->  backgroundColorsDialog.show() );

        nightColorsGrid = nightColorsRowView.findViewById(R.id.grid_view_colors);
        ColorsAdapter nightColorsAdapter = new ColorsAdapter(this, ColorItemsFactory.getTextColors());
        nightColorsGrid.setAdapter(nightColorsAdapter);
        nightColorsDialog = new Dialog(context);
        nightColorsDialog.setContentView(nightColorsRowView);
        nightColorsDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        setNightColorSelectListener(nightColorsGrid);
        nightTextColorBtn.setOnClickListener(view ->  nightColorsDialog.show() );

        nightBackgroundColorsGrid = nightBackgroundColorsRowView.findViewById(R.id.grid_view_colors);
        ColorsAdapter nightBackgroundColorsAdapter = new ColorsAdapter(this, ColorItemsFactory.getBackgroundColors());
        nightBackgroundColorsGrid.setAdapter(nightBackgroundColorsAdapter);
        nightBackgroundColorsDialog = new Dialog(context);
        nightBackgroundColorsDialog.setContentView(nightBackgroundColorsRowView);
        nightBackgroundColorsDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        setNightBackgroundColorSelectListener(nightBackgroundColorsGrid);
        nightBackgroundColorButton.setOnClickListener(view ->  nightBackgroundColorsDialog.show());

        // Buttons start out painted with the colors currently in Constants, so each shows the
        // value its dialog would change.
        textColorBtn.setBackgroundColor(Color.parseColor(Constants.textColor));
        nightTextColorBtn.setBackgroundColor(Color.parseColor(Constants.nightTextColor));
        backgroundColorButton.setBackgroundColor(Color.parseColor(Constants.backgroundColor));
        nightBackgroundColorButton.setBackgroundColor(Color.parseColor(Constants.nightBackgroundColor));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Cancel only finishes; font choices are dropped, but colors picked in the dialogs are
        // already in Constants.
        if(id==R.id.cancel_saving_text_props) {
                finish();
        }

        if(id==R.id.save_text_properties) {

                // Saving copies the indexes into Constants, then writes all six values to
                // preferences; commit writes synchronously, so they are stored before the list is
                // refilled.
                Constants.currentFontSelected = currentFontSelected;
                Constants.currentFontStyleSelected = currentFontStyleSelected;

                ed = sPref.edit();

                ed.putInt("fontType", currentFontSelected);
                ed.putInt("fontStyle", currentFontStyleSelected);
                ed.putString("textColor", Constants.textColor);
                ed.putString("backgroundColor", Constants.backgroundColor);
                ed.putString("nightTextColor", Constants.nightTextColor);
                ed.putString("nightBackgroundColor", Constants.nightBackgroundColor);
                ed.commit();

                // switchToNightMode runs before isNightModeOn is queried, so the text color passed
                // to fillListViewWithJokes follows the mode it leaves in place.
                Constants.contextContainer.switchToNightMode();

                if(Constants.contextContainer.isNightModeOn())
                {
                        Constants.contextContainer.fillListViewWithJokes(Color.parseColor(Constants.nightTextColor));
                } else {
                        Constants.contextContainer.fillListViewWithJokes(Color.parseColor(Constants.textColor));
                }

                finish();
        }

        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
