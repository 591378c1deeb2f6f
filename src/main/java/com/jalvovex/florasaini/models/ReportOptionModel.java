/*
 * Describes one report choice by slug, label and description, and converts it to and from an
 * Android Parcel.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportOptionModel implements Parcelable {
    public String slug;
    public String label;
    public String description;

    public static final Creator<ReportOptionModel> CREATOR = new Creator<ReportOptionModel>() {
        @Override
        public ReportOptionModel createFromParcel(Parcel parcel) {
            return new ReportOptionModel(parcel);
        }

        @Override
        public ReportOptionModel[] newArray(int i) {
            return new ReportOptionModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in slug, label, description order. The Parcel constructor
        // must read them in the same order, or the values would land in the wrong fields.
        dest.writeString(slug);
        dest.writeString(label);
        dest.writeString(description);
    }

    public ReportOptionModel(Parcel in) {
        slug = in.readString();
        label = in.readString();
        description = in.readString();
    }

    public ReportOptionModel() {
    }

}
