/*
 * A Parcelable with no state: writeToParcel writes nothing and the creator returns a new instance
 * without reading the parcel.
 */
package com.Telsalor.dragon;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
	@Override
	public final int describeContents() {
		// The item holds no file descriptors, so no content flags are reported.
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {

	}

	public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
		@Override
		public final AudioItem createFromParcel(Parcel in) {
			return new AudioItem();
		}

		@Override
		public final AudioItem[] newArray(int size) {
			return new AudioItem[size];
		}
	};

	/**
	 * The private constructor lets the creator build items while other classes cannot.
	 */
	private AudioItem() {

	}

}
