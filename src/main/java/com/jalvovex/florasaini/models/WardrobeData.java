/*
 * Groups a list of wardrobe entries with its cache, pagination, purchase and delivery details, and
 * parcels them by nesting each part's own Parcelable code. The list goes through a typed-list
 * call. The other parts go through writeParcelable, which records the class name so that
 * readParcelable can find the matching CREATOR on the way back.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WardrobeData implements Parcelable {
    public Cache cache;
    public List<WardrobeList> lists;
    public PaginateData paginate_data;
    public WardrobePurchase purchase;
    public DeliveryInfo delivery_info;

    public WardrobeData(Parcel in) {
        cache = in.readParcelable(Cache.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList and takes the item CREATOR directly
        // rather than a class loader. A list written as null comes back null, not empty.
        lists = in.createTypedArrayList(WardrobeList.CREATOR);
        paginate_data = in.readParcelable(PaginateData.class.getClassLoader());
        purchase = in.readParcelable(WardrobePurchase.class.getClassLoader());
        delivery_info=in.readParcelable(DeliveryInfo.class.getClassLoader());
    }

    public static final Creator<WardrobeData> CREATOR = new Creator<WardrobeData>() {
        @Override
        public WardrobeData createFromParcel(Parcel in) {
            return new WardrobeData(in);
        }

        @Override
        public WardrobeData[] newArray(int size) {
            return new WardrobeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cache, flags);
        dest.writeTypedList(lists);
        dest.writeParcelable(paginate_data, flags);
        dest.writeParcelable(purchase, flags);
        dest.writeParcelable(delivery_info,flags);
    }
}
