package com.cyneno.huge_mysteries_pack.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a shipped image from the assets by the name that the database gives.
 */
public class DrawableGetter {

    /**
     * Returns null when no asset has that name.
     */
    public Drawable getImage(String name, Activity activity) {
        // The name is an asset path such as "images/footprint.png". The stream is closed once
        // decoding returns.
        try (InputStream image = activity.getAssets().open(name)) {
            return Drawable.createFromStream(image, name);
        } catch (IOException e) {
            // A missing asset gives null rather than an exception.
            return null;
        }
    }
}
