/*
 * Holds a string-to-string map of capture types in a LinkedHashMap, which keeps entries in the
 * order they were added, and takes part in Parcel handling.
 */
package com.jalvovex.florasaini.models.HelpSupport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

public class CaptureData implements Parcelable {
    public LinkedHashMap<String,String> capture_types;

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing. A parent
     * reading this through readParcelable therefore finds its next field straight after this
     * object's header.
     */
    public CaptureData(Parcel in) {
    }

    public static final Creator<CaptureData> CREATOR = new Creator<CaptureData>() {
        @Override
        public CaptureData createFromParcel(Parcel in) {
            return new CaptureData(in);
        }

        @Override
        public CaptureData[] newArray(int size) {
            return new CaptureData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
