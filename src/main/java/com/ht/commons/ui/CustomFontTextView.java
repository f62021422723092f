/*
 * Reads the fontPath attribute from the layout when the view is inflated and, if present, sets the
 * asset font loaded through Analytics.loadTypeface.
 */
package com.ht.commons.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.soldevel.riddle.R;

import app.ads.Analytics;

/**
 * A TextView in the asset font that its layout names with app:fontPath.
 */
public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String fontPath = a.getString(R.styleable.CustomFontTextView_fontPath);
        // recycle releases the TypedArray, so the string must be read before it.
        a.recycle();
        // Without fontPath, the view keeps its default typeface.
        if (fontPath != null)
            setTypeface(Analytics.loadTypeface(fontPath, context));
    }
}
