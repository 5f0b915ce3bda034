package com.mivorio.dev331365.app441966;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no state through a Parcel: it writes nothing, as AudioItemCreator reads nothing.
 */
final class AudioItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new AudioItemCreator();

	AudioItem() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
