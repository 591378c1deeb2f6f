/*
 * Repeats the MetaIds field set and adds a typed list of PurchaseContentData and an accepted
 * policy version string, carrying all of them through an Android Parcel. The first six fields use
 * the same parcel layout as MetaIds and the two new ones follow, so the read and write sequences
 * must still line up one for one.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MetaIdsV2 implements Parcelable {
    public String[] like_content_ids;
    public String[] purchase_content_ids;
    public String[] block_content_ids;
    public String purchase_stickers;
    public List<String> purchaseLiveIds;
    public String directline_room_id;
    public ArrayList<PurchaseContentData> purchase_content_data;
    public String accepted_customer_acceptance_policy_version;

    public MetaIdsV2(Parcel in) {
        like_content_ids = in.createStringArray();
        purchase_content_ids = in.createStringArray();
        block_content_ids = in.createStringArray();
        purchase_stickers = in.readString();
        purchaseLiveIds = in.createStringArrayList();
        directline_room_id = in.readString();
        // createTypedArrayList rebuilds each element through PurchaseContentData.CREATOR, which
        // pairs with writeTypedList below. That CREATOR must read exactly what each element's
        // writeToParcel writes.
        purchase_content_data = in.createTypedArrayList(PurchaseContentData.CREATOR);
        accepted_customer_acceptance_policy_version = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(like_content_ids);
        dest.writeStringArray(purchase_content_ids);
        dest.writeStringArray(block_content_ids);
        dest.writeString(purchase_stickers);
        dest.writeStringList(purchaseLiveIds);
        dest.writeString(directline_room_id);
        dest.writeTypedList(purchase_content_data);
        // Written last to match the final read in the constructor.
        dest.writeString(accepted_customer_acceptance_policy_version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MetaIdsV2> CREATOR = new Creator<MetaIdsV2>() {
        @Override
        public MetaIdsV2 createFromParcel(Parcel in) {
            return new MetaIdsV2(in);
        }

        @Override
        public MetaIdsV2[] newArray(int size) {
            return new MetaIdsV2[size];
        }
    };
}
