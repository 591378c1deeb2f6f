/*
 * Wraps a single BucketInnerContent so it can travel through an Android Parcel, as the data
 * payload of Notification does.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationData implements Parcelable {
    public BucketInnerContent content;


    public NotificationData(Parcel in) {
        content = in.readParcelable(BucketInnerContent.class.getClassLoader());
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // With only one field, the whole layout is this nested parcelable, and the incoming flags
        // are passed through unchanged.
        parcel.writeParcelable(content, i);
    }
}
