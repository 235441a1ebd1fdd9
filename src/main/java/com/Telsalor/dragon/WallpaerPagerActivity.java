/*
 * Shows a ViewPager over the string list passed as the "list" extra, starting at the "pos" extra.
 */
package com.Telsalor.dragon;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Full-screen pager over the wallpaper list that the grid passes in "list", opened at "pos".
 */
public class WallpaerPagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaer_pager);

        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        ViewPager viewPager = findViewById(R.id.viewPager);
        // A missing extra gives an empty adapter instead of a null list.
        viewPager.setAdapter(new PagerAdapter(this, list != null ? list : new ArrayList<>()));
        // The position defaults to 0, and false jumps there without the scroll animation.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0), false);
    }
}
