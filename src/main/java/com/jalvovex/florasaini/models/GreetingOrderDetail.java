/*
 * Holds one greeting order's eighteen String fields (ids, occasion details, receiver and sender,
 * message, status dates, decline reason and media URLs) and moves them through an Android Parcel.
 * Callers set the public fields directly after the no-argument constructor. writeToParcel and the
 * Parcel constructor treat every field as a plain String in one fixed sequence, and CREATOR ties
 * the two together for Parcel readers.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GreetingOrderDetail implements Parcelable {
    public String orderId;
    public String shoutoutId;
    public String occasionIconUrl;
    public String occasionName;
    public String occasionDate;
    public String greetingReceiver;
    public String relationship;
    public String message;
    public String greetingSender;
    public String paymentDate;
    public String pendingDate;
    public String receivedDate;
    public String declinedDate;
    public String greetingRcvdDate;
    public String declinedReason;
    public String thumbnailUrl;
    public String videoUrl;
    public String downloadUrl;


    /**
     * Leaves every field null so callers can fill the public fields one by one.
     */
    public GreetingOrderDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(shoutoutId);
        dest.writeString(occasionIconUrl);
        dest.writeString(occasionName);
        dest.writeString(occasionDate);
        dest.writeString(greetingReceiver);
        dest.writeString(relationship);
        dest.writeString(message);
        dest.writeString(greetingSender);
        dest.writeString(paymentDate);
        dest.writeString(pendingDate);
        dest.writeString(receivedDate);
        dest.writeString(declinedDate);
        dest.writeString(greetingRcvdDate);
        dest.writeString(declinedReason);
        dest.writeString(thumbnailUrl);
        dest.writeString(videoUrl);
        dest.writeString(downloadUrl);
    }

    /**
     * Must read in exactly the order writeToParcel writes. For example, adding a field right after
     * orderId in writeToParcel alone would make shoutoutId receive that new value and shift every
     * later field by one slot.
     */
    public GreetingOrderDetail(Parcel in) {
        orderId = in.readString();
        shoutoutId = in.readString();
        occasionIconUrl = in.readString();
        occasionName = in.readString();
        occasionDate = in.readString();
        greetingReceiver = in.readString();
        relationship = in.readString();
        message = in.readString();
        greetingSender = in.readString();
        paymentDate = in.readString();
        pendingDate = in.readString();
        receivedDate = in.readString();
        declinedDate = in.readString();
        greetingRcvdDate = in.readString();
        declinedReason = in.readString();
        thumbnailUrl = in.readString();
        videoUrl = in.readString();
        downloadUrl = in.readString();
    }

    /**
     * Parcel readers use this to rebuild instances; newArray supplies typed arrays of the given
     * size.
     */
    public static final Parcelable.Creator<GreetingOrderDetail> CREATOR = new Parcelable.Creator<GreetingOrderDetail>() {
        @Override
        public GreetingOrderDetail createFromParcel(Parcel in) {
            return new GreetingOrderDetail(in);
        }

        @Override
        public GreetingOrderDetail[] newArray(int size) {
            return new GreetingOrderDetail[size];
        }
    };

}
