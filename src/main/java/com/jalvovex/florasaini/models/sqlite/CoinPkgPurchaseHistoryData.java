/*
 * Holds one coin package purchase record as sixteen public string fields and lets it pass between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel read and write the
 * same sixteen strings in the same fixed order, so any field that is added, removed or moved must
 * change in both places together. The fifteen-argument constructor and the getters and setters
 * cover every field except platform, which is reached only through direct field access and the
 * parcel. The DAO in the same package builds instances with the fifteen-argument constructor.
 */
package com.jalvovex.florasaini.models.sqlite;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinPkgPurchaseHistoryData implements Parcelable {
        /**
         * Every value, prices and wallet balances included, is kept as a String, so callers parse
         * numbers themselves. platform is declared here but is read and written only by the parcel
         * code and by direct field access.
         */
        public String transaction_price,updated_at,package_coins, _id, order_status,name,xp,vendor,vendor_order_id,currency_code,
                 artist_first_name, artist_last_name, artist_photo,platform, previous_wallet_balance, current_wallet_balance;

        /**
         * Reads the strings back in exactly the order writeToParcel wrote them. A Parcel carries
         * no field names, so any mismatch silently shifts each value into the wrong field.
         * platform comes last, after the two wallet balances, matching the write side.
         */
        public CoinPkgPurchaseHistoryData(Parcel in) {
            transaction_price = in.readString();
            updated_at = in.readString();
            package_coins = in.readString();
            _id = in.readString();
            order_status = in.readString();
            name = in.readString();
            xp = in.readString();
            vendor = in.readString();
            vendor_order_id = in.readString();
            currency_code = in.readString();
            artist_first_name = in.readString();
            artist_last_name = in.readString();
            artist_photo = in.readString();
            previous_wallet_balance = in.readString();
            current_wallet_balance = in.readString();
            platform = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild instances from a Parcel. newArray only
         * allocates an array of nulls of the requested size.
         */
        public static final Creator<CoinPkgPurchaseHistoryData> CREATOR = new Creator<CoinPkgPurchaseHistoryData>() {
            @Override
            public CoinPkgPurchaseHistoryData createFromParcel(Parcel in) {
                return new CoinPkgPurchaseHistoryData(in);
            }

            @Override
            public CoinPkgPurchaseHistoryData[] newArray(int size) {
                return new CoinPkgPurchaseHistoryData[size];
            }
        };

        public String getTransaction_price() {
            return transaction_price;
        }

        public void setTransaction_price(String transaction_price) {
            this.transaction_price = transaction_price;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getPackage_coins() {
            return package_coins;
        }

        public void setPackage_coins(String package_coins) {
            this.package_coins = package_coins;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getXp() {
            return xp;
        }

        public void setXp(String xp) {
            this.xp = xp;
        }

        public String getVendor() {
            return vendor;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public String getVendor_order_id() {
            return vendor_order_id;
        }

        public void setVendor_order_id(String vendor_order_id) {
            this.vendor_order_id = vendor_order_id;
        }

        public String getCurrency_code() {
            return currency_code;
        }

        public void setCurrency_code(String currency_code) {
            this.currency_code = currency_code;
        }

        public String getArtist_first_name() {
            return artist_first_name;
        }

        public void setArtist_first_name(String artist_first_name) {
            this.artist_first_name = artist_first_name;
        }

        public String getArtist_last_name() {
            return artist_last_name;
        }

        public void setArtist_last_name(String artist_last_name) {
            this.artist_last_name = artist_last_name;
        }

        public String getArtist_photo() {
            return artist_photo;
        }

        public void setArtist_photo(String artist_photo) {
            this.artist_photo = artist_photo;
        }

        public String getPrevious_wallet_balance() {
            return previous_wallet_balance;
        }

        public void setPrevious_wallet_balance(String previous_wallet_balance) {
            this.previous_wallet_balance = previous_wallet_balance;
        }

        public String getCurrent_wallet_balance() {
            return current_wallet_balance;
        }

        public void setCurrent_wallet_balance(String current_wallet_balance) {
            this.current_wallet_balance = current_wallet_balance;
        }

        /**
         * Sets fifteen fields in the column order the DAO reads them in. platform is not a
         * parameter, so it stays null on objects built this way.
         */
        public CoinPkgPurchaseHistoryData(String transaction_price, String updated_at, String package_coins, String _id, String order_status, String name, String xp, String vendor, String vendor_order_id, String currency_code, String artist_first_name, String artist_last_name, String artist_photo, String previous_wallet_balance, String current_wallet_balance) {
            this.transaction_price = transaction_price;
            this.updated_at = updated_at;
            this.package_coins = package_coins;
            this._id = _id;
            this.order_status = order_status;
            this.name = name;
            this.xp = xp;
            this.vendor = vendor;
            this.vendor_order_id = vendor_order_id;
            this.currency_code = currency_code;
            this.artist_first_name = artist_first_name;
            this.artist_last_name = artist_last_name;
            this.artist_photo = artist_photo;
            this.previous_wallet_balance = previous_wallet_balance;
            this.current_wallet_balance = current_wallet_balance;
        }

        /**
         * Returns 0 because no field holds a file descriptor or any other special object.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all sixteen strings, null ones included, in the order the Parcel constructor
         * reads them back. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(transaction_price);
            dest.writeString(updated_at);
            dest.writeString(package_coins);
            dest.writeString(_id);
            dest.writeString(order_status);
            dest.writeString(name);
            dest.writeString(xp);
            dest.writeString(vendor);
            dest.writeString(vendor_order_id);
            dest.writeString(currency_code);
            dest.writeString(artist_first_name);
            dest.writeString(artist_last_name);
            dest.writeString(artist_photo);
            dest.writeString(previous_wallet_balance);
            dest.writeString(current_wallet_balance);
            dest.writeString(platform);
        }

        /**
         * Leaves every field null, for callers that fill the object through setters or direct
         * field access.
         */
        public CoinPkgPurchaseHistoryData() {
        }

}
