/*
 * Holds one store package's details as text (product id, type, price, price in micros, currency
 * code, description, title, package id), plus a coin count and an offer flag. Every field may be
 * null. Instances are filled by the full constructor, by setters, by InAppPackagesDao when it
 * reads a row, or by the Parcel constructor. writeToParcel and the Parcel constructor must handle
 * the same ten values in the same order. The two boxed fields each carry a marker byte so that
 * null survives the round trip.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class InAppPackages implements Parcelable {

    public String productId;
    public String type;
    public String price;
    /**
     * Kept as text, not a number; the DAO stores it unchanged in a TEXT column.
     */
    public String price_amount_micros;
    public String price_currency_code;
    public String description;
    public String title;
    public String packageId;
    /**
     * Null means unset; both the Parcel format and the table keep null distinct from zero.
     */
    public Integer coins;
    public Boolean offer;
    /**
     * Argument order matches the DAO's column order, which readEntity relies on when it builds an
     * instance from a cursor row.
     */
    public InAppPackages(String productId, String type, String price,
            String price_amount_micros, String price_currency_code,
            String description, String title, String packageId, Integer coins,
            Boolean offer) {
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.price_amount_micros = price_amount_micros;
        this.price_currency_code = price_currency_code;
        this.description = description;
        this.title = title;
        this.packageId = packageId;
        this.coins = coins;
        this.offer = offer;
    }
    /**
     * Leaves every field null, for callers that fill the object through setters, such as the DAO's
     * in-place readEntity.
     */
    public InAppPackages() {
    }
    public Integer getCoins() {
        return this.coins;
    }
    public String getDescription() {
        return this.description;
    }
    public Boolean getOffer() {
        return this.offer;
    }
    public String getPackageId() {
        return this.packageId;
    }
    public String getPrice() {
        return this.price;
    }
    public String getPrice_amount_micros() {
        return this.price_amount_micros;
    }
    public String getPrice_currency_code() {
        return this.price_currency_code;
    }
    public String getProductId() {
        return this.productId;
    }
    public String getTitle() {
        return this.title;
    }
    public String getType() {
        return this.type;
    }
    public void setCoins(Integer coins) {
        this.coins = coins;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setOffer(Boolean offer) {
        this.offer = offer;
    }
    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public void setPrice_amount_micros(String price_amount_micros) {
        this.price_amount_micros = price_amount_micros;
    }
    public void setPrice_currency_code(String price_currency_code) {
        this.price_currency_code = price_currency_code;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so reordering or adding a field on only one side shifts every later value.
     */
    public InAppPackages(Parcel in) {
        this.productId = in.readString();
        this.type = in.readString();
        this.price = in.readString();
        this.price_amount_micros = in.readString();
        this.price_currency_code = in.readString();
        this.description = in.readString();
        this.title = in.readString();
        this.packageId = in.readString();
        // A zero marker means coins was null and no int follows; any other marker means the int
        // comes next.
        if (in.readByte() == 0) {
            this.coins = null;
        } else {
            this.coins = in.readInt();
        }
        // 0 = null, 1 = true, anything else = false
        byte offerVal = in.readByte();
        // For example, offer = false is written as byte 2 and read back here as false, because it
        // is not 1.
        this.offer = offerVal == 0x00 ? null : offerVal == 0x01;
    }
    /**
     * Used by the platform to rebuild single instances, and arrays of them, from a Parcel.
     */
    public static final Creator<InAppPackages> CREATOR = new Creator<InAppPackages>() {
        @Override
        public InAppPackages createFromParcel(Parcel in) {
            return new InAppPackages(in);
        }

        @Override
        public InAppPackages[] newArray(int size) {
            return new InAppPackages[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.type);
        dest.writeString(this.price);
        dest.writeString(this.price_amount_micros);
        dest.writeString(this.price_currency_code);
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeString(this.packageId);
        // The presence byte goes first so the reader knows whether an int follows.
        if (this.coins == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.coins);
        }
        // One byte encodes all three states: null as 0, true as 1, false as 2.
        dest.writeByte((byte) (this.offer == null ? 0x00 : this.offer ? 0x01 : 0x02));
    }
}
