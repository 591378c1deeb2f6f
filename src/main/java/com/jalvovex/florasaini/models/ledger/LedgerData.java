/*
 * Carries one page of ledger entries together with its pagination details. Both pass through an
 * Android Parcel with the typed list first and the pagination object second, and the constructor
 * reads them in the same order that writeToParcel writes them.
 */
package com.jalvovex.florasaini.models.ledger;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.florasaini.models.PaginateData;

import java.util.ArrayList;

public class LedgerData implements Parcelable {
    public ArrayList<LedgerInnerObject> list;
    public PaginateData paginate_data;

    public LedgerData(Parcel in) {
        // createTypedArrayList rebuilds each entry through LedgerInnerObject.CREATOR, and a list
        // written as null comes back as null.
        list = in.createTypedArrayList(LedgerInnerObject.CREATOR);
        // The class loader lets readParcelable find the CREATOR for PaginateData.
        paginate_data = in.readParcelable(PaginateData.class.getClassLoader());
    }

    public static final Creator<LedgerData> CREATOR = new Creator<LedgerData>() {
        @Override
        public LedgerData createFromParcel(Parcel in) {
            return new LedgerData(in);
        }

        @Override
        public LedgerData[] newArray(int size) {
            return new LedgerData[size];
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
