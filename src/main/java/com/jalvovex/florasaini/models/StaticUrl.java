/*
 * Groups ten string links delivered together, such as the privacy policy, terms, refund policy and
 * FAQs, and passes them through a Parcel as ten plain strings. Both directions list the fields in
 * declaration order, so adding a link means adding a write and a read at the same position in each
 * method.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields are plain public Strings with no defaults. A missing link stays null, and writeString
 * and readString keep it null across the Parcel.
 */
public class StaticUrl implements Parcelable {

    public String privacy_policy;
    public String shoutouts;
    public String terms_conditions;
    public String cancellation_refund_policy;
    public String process_flow;
    public String faqs;
    public String ott_community_guidelines_url;
    public String copyright_policy;
    public String dataretention_archiving_policy;
    public String recharge;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.privacy_policy);
        dest.writeString(this.shoutouts);
        dest.writeString(this.terms_conditions);
        dest.writeString(this.cancellation_refund_policy);
        dest.writeString(this.process_flow);
        dest.writeString(this.faqs);
        dest.writeString(this.ott_community_guidelines_url);
        dest.writeString(this.copyright_policy);
        dest.writeString(this.dataretention_archiving_policy);
        dest.writeString(this.recharge);
    }

    /**
     * Reads in declaration order, so privacy_policy is the first string read because it was the
     * first written. Swapping two reads would not fail; it would silently swap two links.
     */
    public StaticUrl(Parcel in) {
        this.privacy_policy = in.readString();
        this.shoutouts = in.readString();
        this.terms_conditions = in.readString();
        this.cancellation_refund_policy = in.readString();
        this.process_flow = in.readString();
        this.faqs = in.readString();
        this.ott_community_guidelines_url = in.readString();
        this.copyright_policy = in.readString();
        this.dataretention_archiving_policy = in.readString();
        this.recharge = in.readString();
    }

    public static final Creator<StaticUrl> CREATOR = new Creator<StaticUrl>() {
        @Override
        public StaticUrl createFromParcel(Parcel source) {
            return new StaticUrl(source);
        }

        @Override
        public StaticUrl[] newArray(int size) {
            return new StaticUrl[size];
        }
    };
}
