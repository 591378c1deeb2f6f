/*
 * Carries one wardrobe purchase transaction and moves it to and from a Parcel: amount and coin
 * fields, payment and platform details, and a nested DeliveryInfo. Every value except
 * delivery_info is a string, so numeric totals and flags such as is_test arrive unparsed and may
 * be null. The constructor reads 34 values in the same order writeToParcel writes them. Keeping
 * those two sequences in step is the rule this class depends on.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class WardrobePurchase implements Parcelable {
    public String reference_id;
    public String amount_total;
    public String gold_coins;
    public String created_at;
    public String remark;
    public String type;
    public String platform;
    public String currency_code;
    public String diamond_coins;
    public String coins_after_txn;
    public String cart_id;
    public String silver_coins;
    public String platform_version;
    public String updated_at;
    public String cb_coins;
    /**
     * Kept as a string rather than a boolean, so it round-trips exactly as received, null
     * included.
     */
    public String is_test;
    public String payment_mode;
    public String amount;
    public String product;
    public String quantity;
    public String coins;
    public String entity_id;
    public String artist_id;
    public String coins_before_txn;
    public String passbook_applied;
    public String txn_type;
    public String total_coins;
    public String amount_gst;
    public DeliveryInfo delivery_info;
    public String xp;
    public String _id;
    public String customer_id;
    public String entity;
    public String status;

    /**
     * delivery_info sits between amount_gst and xp in both sequences. Moving it on one side only
     * would make the read take a string entry as a parcelable class name and misread every entry
     * after it.
     */
    public WardrobePurchase(Parcel in) {
        reference_id = in.readString();
        amount_total = in.readString();
        gold_coins = in.readString();
        created_at = in.readString();
        remark = in.readString();
        type = in.readString();
        platform = in.readString();
        currency_code = in.readString();
        diamond_coins = in.readString();
        coins_after_txn = in.readString();
        cart_id = in.readString();
        silver_coins = in.readString();
        platform_version = in.readString();
        updated_at = in.readString();
        cb_coins = in.readString();
        is_test = in.readString();
        payment_mode = in.readString();
        amount = in.readString();
        product = in.readString();
        quantity = in.readString();
        coins = in.readString();
        entity_id = in.readString();
        artist_id = in.readString();
        coins_before_txn = in.readString();
        passbook_applied = in.readString();
        txn_type = in.readString();
        total_coins = in.readString();
        amount_gst = in.readString();
        // readParcelable returns null when writeToParcel was given a null delivery_info, so code
        // reading this field must allow for null.
        delivery_info=in.readParcelable(DeliveryInfo.class.getClassLoader());
        xp = in.readString();
        _id = in.readString();
        customer_id = in.readString();
        entity = in.readString();
        status = in.readString();
    }

    /**
     * WardrobeData rebuilds its purchase field through this CREATOR, found via WardrobePurchase's
     * class loader.
     */
    public static final Creator<WardrobePurchase> CREATOR = new Creator<WardrobePurchase>() {
        @Override
        public WardrobePurchase createFromParcel(Parcel in) {
            return new WardrobePurchase(in);
        }

        @Override
        public WardrobePurchase[] newArray(int size) {
            return new WardrobePurchase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reference_id);
        dest.writeString(amount_total);
        dest.writeString(gold_coins);
        dest.writeString(created_at);
        dest.writeString(remark);
        dest.writeString(type);
        dest.writeString(platform);
        dest.writeString(currency_code);
        dest.writeString(diamond_coins);
        dest.writeString(coins_after_txn);
        dest.writeString(cart_id);
        dest.writeString(silver_coins);
        dest.writeString(platform_version);
        dest.writeString(updated_at);
        dest.writeString(cb_coins);
        dest.writeString(is_test);
        dest.writeString(payment_mode);
        dest.writeString(amount);
        dest.writeString(product);
        dest.writeString(quantity);
        dest.writeString(coins);
        dest.writeString(entity_id);
        dest.writeString(artist_id);
        dest.writeString(coins_before_txn);
        dest.writeString(passbook_applied);
        dest.writeString(txn_type);
        dest.writeString(total_coins);
        dest.writeString(amount_gst);
        dest.writeParcelable(delivery_info, flags);
        dest.writeString(xp);
        dest.writeString(_id);
        dest.writeString(customer_id);
        dest.writeString(entity);
        dest.writeString(status);
    }
}
