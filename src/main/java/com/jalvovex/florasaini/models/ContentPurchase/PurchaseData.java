/*
 * Bundles a ContentPurchase, an already-purchased flag and a PurchaseContentData so they can
 * travel as one Parcelable; PurchaseResponse in turn carries this object.
 */
package com.jalvovex.florasaini.models.ContentPurchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.florasaini.models.PurchaseContentData;

public class PurchaseData implements Parcelable {
    public ContentPurchase purchase;
    public boolean already_purchase;
    public PurchaseContentData content;

    public PurchaseData(Parcel in) {
        // readParcelable uses the given class loader to find the class named in the parcel and its
        // CREATOR. A null written by writeParcelable comes back as null here.
        purchase = in.readParcelable(ContentPurchase.class.getClassLoader());
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        already_purchase = in.readByte() != 0;
        content = in.readParcelable(PurchaseContentData.class.getClassLoader());
    }

    public static final Creator<PurchaseData> CREATOR = new Creator<PurchaseData>() {
        @Override
        public PurchaseData createFromParcel(Parcel in) {
            return new PurchaseData(in);
        }

        @Override
        public PurchaseData[] newArray(int size) {
            return new PurchaseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(purchase, flags);
        dest.writeByte((byte) (already_purchase ? 1 : 0));
        dest.writeParcelable(content, flags);
    }
}
