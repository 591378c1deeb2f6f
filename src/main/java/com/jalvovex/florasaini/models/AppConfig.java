/*
 * Carries a live-comment delay and a list of ReportOptionModel entries across Android parcels. The
 * constructor reads the fields in exactly the order writeToParcel writes them: the int first, then
 * the typed list.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppConfig implements Parcelable {
    public int live_comments_delay_time;

    public ArrayList<ReportOptionModel> reported_tags;

    public AppConfig(Parcel in) {
        live_comments_delay_time = in.readInt();
        // A list written as null by writeTypedList reads back as null, not as an empty list.
        reported_tags = in.createTypedArrayList(ReportOptionModel.CREATOR);
    }

    public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel in) {
            return new AppConfig(in);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(live_comments_delay_time);
        dest.writeTypedList(reported_tags);
    }
}
