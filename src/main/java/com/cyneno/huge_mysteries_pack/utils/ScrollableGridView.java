package com.cyneno.huge_mysteries_pack.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The colour grid of the text settings' colour dialogs.
 */
public class ScrollableGridView extends GridView {

    /**
     * The two-argument constructor is the one that layout inflation calls.
     */
    public ScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
