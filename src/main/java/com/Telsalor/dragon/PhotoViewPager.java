/*
 * A plain ViewPager subclass whose two constructors let it be built from code or inflated from a
 * layout with attributes.
 */
package com.Telsalor.dragon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the older photo screen.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
