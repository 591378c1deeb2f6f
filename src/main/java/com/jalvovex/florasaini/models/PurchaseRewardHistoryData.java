/*
 * Carries one page of purchase reward history as a Parcelable: the item list and its pagination
 * info. The parcel holds the list first and the pagination data second, and the Parcel constructor
 * reads them back in that same order.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PurchaseRewardHistoryData implements Parcelable {
    public PaginateData paginate_data;
    public ArrayList<PurchaseRewardHistoryItem> list;

    public static final Creator<PurchaseRewardHistoryData> CREATOR = new Creator<PurchaseRewardHistoryData>() {
        @Override
        public PurchaseRewardHistoryData createFromParcel(Parcel parcel) {
            return new PurchaseRewardHistoryData(parcel);
        }

        @Override
        public PurchaseRewardHistoryData[] newArray(int i) {
            return new PurchaseRewardHistoryData[i];
        }
    };

    /**
     * Reads must follow the order that writeToParcel writes. Swapping these two reads would
     * misparse the parcel.
     */
    public PurchaseRewardHistoryData(Parcel in) {
        list = in.createTypedArrayList(PurchaseRewardHistoryItem.CREATOR);
        paginate_data = in.readParcelable(PaginateData.class.getClassLoader());
    }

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
