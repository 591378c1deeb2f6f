/*
 * Carries a list of BucketInnerContent items and the pagination data for that list through an
 * Android Parcel. writeToParcel writes the list and then paginate_data, and the Parcel constructor
 * reads them back in that same order, so the two methods must change together.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BucketContents implements Parcelable {
    public ArrayList<BucketInnerContent> list;
    public PaginateData paginate_data;

    public BucketContents(Parcel in) {
        // A list written as null comes back as null here, not as an empty list.
        list = in.createTypedArrayList(BucketInnerContent.CREATOR);
        paginate_data = in.readParcelable(PaginateData.class.getClassLoader());
    }

    public static final Creator<BucketContents> CREATOR = new Creator<BucketContents>() {
        @Override
        public BucketContents createFromParcel(Parcel in) {
            return new BucketContents(in);
        }

        @Override
        public BucketContents[] newArray(int size) {
            return new BucketContents[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeParcelable(paginate_data, flags);
    }
}
