/*
 * Wraps a page of LikesInfo entries with its PaginationData and passes both through a Parcel, the
 * list first and the pagination after it.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetLikesData implements Parcelable {

    public List<LikesInfo> list;
    public PaginationData paginate_data;

    public GetLikesData(Parcel in) {
        // Reads the list written by writeTypedList, rebuilding each element with
        // LikesInfo.CREATOR; this read must stay before paginate_data to match writeToParcel.
        list = in.createTypedArrayList(LikesInfo.CREATOR);
        paginate_data = in.readParcelable(PaginationData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeParcelable(paginate_data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetLikesData> CREATOR = new Parcelable.Creator<GetLikesData>() {
        @Override
        public GetLikesData createFromParcel(Parcel in) {
            return new GetLikesData(in);
        }

        @Override
        public GetLikesData[] newArray(int size) {
            return new GetLikesData[size];
        }
    };
}
