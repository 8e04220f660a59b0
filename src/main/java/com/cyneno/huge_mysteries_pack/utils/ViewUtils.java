package com.cyneno.huge_mysteries_pack.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

public class ViewUtils {

    /**
     * Sets the font at the asset path with the chosen style: 0 normal, 1 bold, 2 italic, 3 bold
     * italic, as Typeface numbers them.
     */
    public static void setFonts(TextView textView, AssetManager assetManager, String path) {
        // The style is read from Constants on every call, so views set after a save pick up the
        // new style.
        textView.setTypeface(Typeface.createFromAsset(assetManager, path),
                             Constants.currentFontStyleSelected
        );
    }
}
