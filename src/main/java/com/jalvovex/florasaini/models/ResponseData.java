/*
 * Holds the data returned at sign-in: customer profile, coins and XP, meta ids, token, new-user
 * and re-login flags, rewards, artist and app config. It carries these between Android components
 * as a Parcelable. The constructor must read fields in writeToParcel's exact order, so the two
 * change together. The boolean flags are primitives, parcelled as single 1/0 bytes with no null
 * state.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ResponseData implements Parcelable {
    public UserData customer;
    public Reward livevideorequest;
    public Reward reward;
    public CoinsXP coinsxp;
    public MetaIds metaids;
    public String token;
    public boolean new_user;
    public boolean re_loggedin;
    public boolean reward_name_update;
    public ArtistConfig artistconfig;
    public AppConfig app_config;
    public ArrayList<RewardProgram> rewardprogram;

    /**
     * The read order is: customer, coinsxp, metaids, token, new_user, artistconfig, app_config,
     * reward, re_loggedin, reward_name_update, livevideorequest. It does not follow the field
     * declaration order, so any new field has to be placed by matching writeToParcel.
     */
    public ResponseData(Parcel in) {
        customer = in.readParcelable(UserData.class.getClassLoader());
        coinsxp = in.readParcelable(CoinsXP.class.getClassLoader());
        metaids = in.readParcelable(MetaIds.class.getClassLoader());
        token = in.readString();
        new_user = in.readByte() != 0;
        artistconfig = in.readParcelable(ArtistConfig.class.getClassLoader());
        app_config = in.readParcelable(AppConfig.class.getClassLoader());
        reward = in.readParcelable(Reward.class.getClassLoader());
        re_loggedin = in.readByte() != 0;
        reward_name_update = in.readByte() != 0;
        // livevideorequest has the same Reward type as reward, so it uses the same class loader to
        // resolve the stored class name.
        livevideorequest = in.readParcelable(Reward.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(customer, flags);
        dest.writeParcelable(coinsxp, flags);
        dest.writeParcelable(metaids, flags);
        dest.writeString(token);
        dest.writeByte((byte) (new_user ? 1 : 0));
        dest.writeParcelable(artistconfig, flags);
        dest.writeParcelable(app_config, flags);
        dest.writeParcelable(reward, flags);
        dest.writeByte((byte) (re_loggedin ? 1 : 0));
        dest.writeByte((byte) (reward_name_update ? 1 : 0));
        dest.writeParcelable(livevideorequest, flags);
    }

    public static final Creator<ResponseData> CREATOR = new Creator<ResponseData>() {
        @Override
        public ResponseData createFromParcel(Parcel in) {
            return new ResponseData(in);
        }

        @Override
        public ResponseData[] newArray(int size) {
            return new ResponseData[size];
        }
    };
}
