/*
 * Bundles one page of coin-pack items with its paging counters and flattens both into a Parcel.
 * The nested paging object is written first and the typed item array second, and the constructor
 * reads them back in that same order.
 */
package com.jalvovex.florasaini.models.coinpackages;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinsPacksData implements Parcelable {
    public CoinsPackPaginateData paginate_data;
    public CoinsPackItem list[];

    public CoinsPacksData(Parcel in) {
        paginate_data = in.readParcelable(CoinsPackPaginateData.class.getClassLoader());
        // createTypedArray builds each element through CoinsPackItem.CREATOR, so it only pairs
        // with writeTypedArray of that same element type; a null array written there comes back as
        // null.
        list = in.createTypedArray(CoinsPackItem.CREATOR);
    }

    public static final Creator<CoinsPacksData> CREATOR = new Creator<CoinsPacksData>() {
        @Override
        public CoinsPacksData createFromParcel(Parcel in) {
            return new CoinsPacksData(in);
        }

        @Override
        public CoinsPacksData[] newArray(int size) {
            return new CoinsPacksData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paginate_data, flags);
        dest.writeTypedArray(list, flags);
    }
}
