/*
 * Parcelable with no fields: writing stores nothing, and reading returns a new empty instance.
 */
package com.ixlerel.dev246336.app890377;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Private, so instances come only from CREATOR.
     */
    private AudioItem() {
    }

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {

        @Override
        public final AudioItem createFromParcel(Parcel source) {
            return new AudioItem();
        }

        @Override
        public final AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
}
