package com.cyneno.huge_mysteries_pack.model;

/**
 * One palette entry: a colour string in a form android.graphics.Color.parseColor accepts.
 */
public class Color {

    /**
     * Kept as text. Parsing happens where the colour is applied.
     */
    private String color;

    public Color(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
