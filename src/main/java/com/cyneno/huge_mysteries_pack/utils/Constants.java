package com.cyneno.huge_mysteries_pack.utils;

import android.content.res.AssetManager;

import com.cyneno.huge_mysteries_pack.activity.ToastsActivity;

import java.util.List;

/**
 * The reading settings in force while the app runs, and the screen and assets that the reading
 * list uses. The colours start as a readable day and night pair of ColorItemsFactory's palettes.
 */
public class Constants {

    /**
     * Hex strings for Color.parseColor. At start, readTextProperties overwrites each one that has
     * a saved value.
     */
    public static String textColor = "#181709";
    public static String backgroundColor = "#ece4d1";
    public static String nightTextColor = "#f9f4f1";
    public static String nightBackgroundColor = "#060606";

    /**
     * A position in fontsList, and a Typeface style number from 0 to 3.
     */
    public static int currentFontSelected = 0;
    public static int currentFontStyleSelected = 0;

    /**
     * Set by each ToastsActivity in onCreate.
     */
    public static ToastsActivity contextContainer;
    public static AssetManager assetManager;
    public static List<String> fontsList;

    /**
     * The message text is kept hidden in the source, so the readable fallback is what shows.
     */
    public static String getString(String message, String fallback) {
        return fallback;
    }
}
