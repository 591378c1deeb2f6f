/*
 * Has the same shape as the coin-pack page wrapper but holds CoinsPackItemTwo elements. The paging
 * counters go into the Parcel first and the typed item array second, and reading mirrors that
 * order.
 */
package com.jalvovex.florasaini.models.coinpackages;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinsPacksDataTwo implements Parcelable {
    public CoinsPackPaginateData paginate_data;
    public CoinsPackItemTwo list[];

    public CoinsPacksDataTwo(Parcel in) {
        paginate_data = in.readParcelable(CoinsPackPaginateData.class.getClassLoader());
        // A null array written by writeTypedArray comes back as null here rather than as an empty
        // array, so callers should check list before indexing it.
        list = in.createTypedArray(CoinsPackItemTwo.CREATOR);
    }

    public static final Creator<CoinsPacksDataTwo> CREATOR = new Creator<CoinsPacksDataTwo>() {
        @Override
        public CoinsPacksDataTwo createFromParcel(Parcel in) {
            return new CoinsPacksDataTwo(in);
        }

        @Override
        public CoinsPacksDataTwo[] newArray(int size) {
            return new CoinsPacksDataTwo[size];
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
