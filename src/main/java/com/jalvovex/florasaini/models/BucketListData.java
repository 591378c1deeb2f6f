/*
 * Bundles a list of BucketDetails with artist info, pagination data and a nested BucketContents,
 * and moves them through a Parcel together. It has the same shape as BucketData, but its list
 * holds bucket descriptions instead of bucket items. Both methods handle the four fields in one
 * fixed order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BucketListData implements Parcelable {
    public ArrayList<BucketDetails> list;
    public ArtistInfo artist;
    public PaginateData paginate_data;
    public BucketContents contents;

    /**
     * Reads list, artist, paginate_data and contents in the order writeToParcel writes them; a
     * null list or nested object comes back as null.
     */
    public BucketListData(Parcel in) {
        list = in.createTypedArrayList(BucketDetails.CREATOR);
        artist = in.readParcelable(ArtistInfo.class.getClassLoader());
        paginate_data = in.readParcelable(PaginateData.class.getClassLoader());
        contents = in.readParcelable(BucketContents.class.getClassLoader());
    }

    public static final Creator<BucketListData> CREATOR = new Creator<BucketListData>() {
        @Override
        public BucketListData createFromParcel(Parcel in) {
            return new BucketListData(in);
        }

        @Override
        public BucketListData[] newArray(int size) {
            return new BucketListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the constructor above; a reordering here without the same change
        // there breaks unparceling.
        dest.writeTypedList(list);
        dest.writeParcelable(artist, flags);
        dest.writeParcelable(paginate_data, flags);
        dest.writeParcelable(contents, flags);
    }
}
