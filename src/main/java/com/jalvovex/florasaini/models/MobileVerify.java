/*
 * Bundles an identity, an activity string, an integer otp and contact details, given either as an
 * email or as a mobile code plus number. It can be passed through an Android Parcel.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MobileVerify implements Parcelable {
    public String identity, mobile_code, mobile, email, activity;
    public int otp;

    /**
     * Email variant: mobile_code and mobile stay null.
     */
    public MobileVerify(String identity, String email, String activity, int otp) {
        this.identity = identity;
        this.email = email;
        this.activity = activity;
        this.otp = otp;
    }

    /**
     * Mobile variant: email stays null.
     */
    public MobileVerify(String identity, String mobile_code, String mobile, String activity, int otp) {
        this.identity = identity;
        this.mobile_code = mobile_code;
        this.mobile = mobile;
        this.activity = activity;
        this.otp = otp;
    }


    /**
     * Reads all six fields no matter which constructor built the original, so the unused contact
     * fields come back as null.
     */
    public MobileVerify(Parcel in) {
        identity = in.readString();
        mobile_code = in.readString();
        mobile = in.readString();
        email = in.readString();
        activity = in.readString();
        otp = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identity);
        dest.writeString(mobile_code);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(activity);
        dest.writeInt(otp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MobileVerify> CREATOR = new Creator<MobileVerify>() {
        @Override
        public MobileVerify createFromParcel(Parcel in) {
            return new MobileVerify(in);
        }

        @Override
        public MobileVerify[] newArray(int size) {
            return new MobileVerify[size];
        }
    };
}
