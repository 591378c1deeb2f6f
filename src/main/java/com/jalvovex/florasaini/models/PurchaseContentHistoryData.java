/*
 * Holds one page of purchase history items with its pagination data, and parcels both. The list
 * goes first through the typed-list calls tied to PurchaseContentHistoryItem.CREATOR, then
 * paginate_data goes as a Parcelable.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PurchaseContentHistoryData implements Parcelable {

    public ArrayList<PurchaseContentHistoryItem> list;
    public PaginateData paginate_data;

    public PurchaseContentHistoryData(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given null. Otherwise it
        // rebuilds each element through PurchaseContentHistoryItem.CREATOR. Element class names
        // are not written, so every element comes back as a PurchaseContentHistoryItem.
        list = in.createTypedArrayList(PurchaseContentHistoryItem.CREATOR);
        paginate_data = in.readParcelable(PaginateData.class.getClassLoader());
    }

    public static final Creator<PurchaseContentHistoryData> CREATOR = new Creator<PurchaseContentHistoryData>() {
        @Override
        public PurchaseContentHistoryData createFromParcel(Parcel in) {
            return new PurchaseContentHistoryData(in);
        }

        @Override
        public PurchaseContentHistoryData[] newArray(int size) {
            return new PurchaseContentHistoryData[size];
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
