/*
 * Bundles a list of bucket items, artist info, pagination data and a nested BucketContents into
 * one Parcelable, so all of them travel through a Parcel as a single value. Each nested object is
 * written with writeParcelable and rebuilt through its own CREATOR. The constructor reads fields
 * in the same order writeToParcel writes them, because a Parcel stores no field names. ServerTime
 * is a separate wrapper around one string.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BucketData implements Parcelable {
    public ArrayList<BucketInnerContent> list; // BucketInnerContent
    public ArtistInfo artist;
    public PaginateData paginate_data;
    public BucketContents contents;

    /**
     * The read order must be list, artist, paginate_data, contents, exactly as writeToParcel
     * writes them; reading one field out of place would misread every field after it.
     */
    public BucketData(Parcel in) {
        list = in.createTypedArrayList(BucketInnerContent.CREATOR);
        // readParcelable uses the given class loader to find the class whose name writeParcelable
        // stored, and returns null where null was written.
        artist = in.readParcelable(ArtistInfo.class.getClassLoader());
        paginate_data = in.readParcelable(PaginateData.class.getClassLoader());
        contents = in.readParcelable(BucketContents.class.getClassLoader());
    }

    public static final Creator<BucketData> CREATOR = new Creator<BucketData>() {
        @Override
        public BucketData createFromParcel(Parcel in) {
            return new BucketData(in);
        }

        @Override
        public BucketData[] newArray(int size) {
            return new BucketData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor above; add any new field at the same
        // position in both places.
        dest.writeTypedList(list);
        dest.writeParcelable(artist, flags);
        dest.writeParcelable(paginate_data, flags);
        dest.writeParcelable(contents, flags);
    }

    /**
     * Holds a single string, ist, written and read as one string entry.
     */
    public class ServerTime implements Parcelable {
        public String ist;

        public ServerTime(Parcel in) {
            ist = in.readString();
        }

        public final Creator<ServerTime> CREATOR = new Creator<ServerTime>() {
            @Override
            public ServerTime createFromParcel(Parcel in) {
                return new ServerTime(in);
            }

            @Override
            public ServerTime[] newArray(int size) {
                return new ServerTime[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ist);
        }
    }
}
