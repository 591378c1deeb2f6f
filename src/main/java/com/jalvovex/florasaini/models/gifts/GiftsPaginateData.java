/*
 * Holds the paging counters for a gift listing and parcels them as six ints, in the same field
 * layout as the coin-pack paging class.
 */
package com.jalvovex.florasaini.models.gifts;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftsPaginateData implements Parcelable {
    public int to;
    public int last_page;
    public int total;
    public int per_page;
    public int from;
    public int current_page;

    /**
     * Reads are positional and mirror writeToParcel. For example, writing to=20 and last_page=5
     * puts 20 first and 5 second, and the constructor takes them back in that order.
     */
    public GiftsPaginateData(Parcel in) {
        to = in.readInt();
        last_page = in.readInt();
        total = in.readInt();
        per_page = in.readInt();
        from = in.readInt();
        current_page = in.readInt();
    }

    public static final Creator<GiftsPaginateData> CREATOR = new Creator<GiftsPaginateData>() {
        @Override
        public GiftsPaginateData createFromParcel(Parcel in) {
            return new GiftsPaginateData(in);
        }

        @Override
        public GiftsPaginateData[] newArray(int size) {
            return new GiftsPaginateData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(to);
        dest.writeInt(last_page);
        dest.writeInt(total);
        dest.writeInt(per_page);
        dest.writeInt(from);
        dest.writeInt(current_page);
    }
}
