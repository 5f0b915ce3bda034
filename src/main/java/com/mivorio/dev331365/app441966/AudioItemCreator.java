package com.mivorio.dev331365.app441966;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {

	@Override
	public AudioItem createFromParcel(Parcel source) {
		// Nothing is read from source; every item is a new, empty AudioItem.
		return new AudioItem();
	}

	@Override
	public AudioItem[] newArray(int size) {
		return new AudioItem[size];
	}

}
