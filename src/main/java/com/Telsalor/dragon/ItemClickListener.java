package com.Telsalor.dragon;

/**
 * Receives taps on the items of a photo grid.
 */
public interface ItemClickListener {
    void openPhotoDetail(int position);
}
