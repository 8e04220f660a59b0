/*
 * Shows each Color from the given array as a swatch: getView inflates the color_items layout and
 * paints its current_color ImageView with the parsed hex string at that position.
 */
package com.cyneno.huge_mysteries_pack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.cyneno.huge_mysteries_pack.R;
import com.cyneno.huge_mysteries_pack.model.Color;

public class ColorsAdapter extends ArrayAdapter<Color> {

    private Context context;
    private Color[] colorObject;

    public ColorsAdapter(Context context, Color[] colorObject) {
        // The -1 resource id is never used for inflation because getView is overridden.
        super(context, -1, colorObject);
        this.colorObject = colorObject;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is ignored, so no row is recycled.
        View rootView = inflater.inflate(R.layout.color_items, parent, false);

        ImageView currentColor = rootView.findViewById(R.id.current_color);
        // parseColor throws IllegalArgumentException for a string it cannot read, so each Color
        // must hold a form such as "#RRGGBB".
        currentColor.setBackgroundColor(android.graphics.Color.parseColor(colorObject[position]
                                                                                 .getColor()));

        return rootView;
    }
}
