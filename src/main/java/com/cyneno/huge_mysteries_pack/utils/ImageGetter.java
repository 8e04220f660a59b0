package com.cyneno.huge_mysteries_pack.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.cyneno.huge_mysteries_pack.model.Competition;

/**
 * Gives Html.fromHtml the shipped image that an img tag of the entry names, at its own size.
 */
public class ImageGetter implements Html.ImageGetter {

    private Activity activity;

    public ImageGetter(Competition competition, Activity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable image = new DrawableGetter().getImage(source, activity);
        // A null image passes straight through.
        if (image != null) {
            // A drawable without bounds draws at zero size. The intrinsic size gives, for example,
            // 120 px for footprint.png.
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        }
        return image;
    }
}
