/*
 * Represents a badge with a numeric level, name, icon string and on/off status that can be sent
 * through a Parcel. The constructor reads name, level, icon and status in exactly the order
 * writeToParcel writes them, not the order the fields are declared.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class FanBadges implements Parcelable {
    public int level;
    public String name;
    public String icon;
    public boolean status;

    public FanBadges(Parcel in) {
        name = in.readString();
        level = in.readInt();
        icon=in.readString();
        // Any nonzero byte reads as true; writeToParcel only produces 1 or 0.
        status=in.readByte()!=0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(level);
        dest.writeString(icon);
        dest.writeByte((byte) (status?1:0));

    }

    public static final Creator<FanBadges> CREATOR = new Creator<FanBadges>() {
        @Override
        public FanBadges createFromParcel(Parcel in) {
            return new FanBadges(in);
        }

        @Override
        public FanBadges[] newArray(int size) {
            return new FanBadges[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
