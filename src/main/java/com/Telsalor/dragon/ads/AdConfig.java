package com.Telsalor.dragon.ads;

import com.Telsalor.dragon.R;

/**
 * Where a banner of the older gallery goes and which ad unit fills it.
 */
public final class AdConfig {
    /** The banner under a screen's content, in its contentAdLayout. */
    public static final AdConfig CONTENT = new AdConfig(R.string.Banner_Ad_Unit_ID);

    public final int adUnitIdResId;

    private AdConfig(int adUnitIdResId) {
        this.adUnitIdResId = adUnitIdResId;
    }
}
