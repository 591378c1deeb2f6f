package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuBucket2 implements Parcelable{
    public int status_code;
    public String message;
    public BucketData2 data;
    public boolean error;


    public MenuBucket2(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        data = in.readParcelable(BucketData.class.getClassLoader());
        error = in.readByte() != 0;
    }

    public static final Creator<MenuBucket2> CREATOR = new Creator<MenuBucket2>() {
        @Override
        public MenuBucket2 createFromParcel(Parcel in) {
            return new MenuBucket2(in);
        }

        @Override
        public MenuBucket2[] newArray(int size) {
            return new MenuBucket2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status_code);
        parcel.writeString(message);
        parcel.writeParcelable(data, i);
        parcel.writeByte((byte) (error ? 1 : 0));
    }
}
