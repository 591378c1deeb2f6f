/*
 * Bundles a delivery contact, address and delivery status so they can be passed through an Android
 * Parcel. The Parcel constructor and writeToParcel handle the seven strings in one shared order,
 * which is the only link between a written value and its field.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryInfo implements Parcelable {
    public String delivery_pincode;
    public String delivery_address;
    public String delivery_mobile;
    public String delivery_place;
    public String delivery_email;
    public String delivery_name;
    public String delivery_status;

    /**
     * The only constructor declared here, so Java code builds instances from a Parcel. Reading in
     * any order other than writeToParcel's would shift values into the wrong fields, for example
     * the address into the pincode.
     */
    public DeliveryInfo(Parcel in) {
        delivery_pincode = in.readString();
        delivery_address = in.readString();
        delivery_mobile = in.readString();
        delivery_place = in.readString();
        delivery_email = in.readString();
        delivery_name = in.readString();
        delivery_status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(delivery_pincode);
        dest.writeString(delivery_address);
        dest.writeString(delivery_mobile);
        dest.writeString(delivery_place);
        dest.writeString(delivery_email);
        dest.writeString(delivery_name);
        dest.writeString(delivery_status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks this up under the name CREATOR when a DeliveryInfo is read from a Parcel
     * or Bundle.
     */
    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };
}
