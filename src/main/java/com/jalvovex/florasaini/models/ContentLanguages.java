/*
 * Describes one language option of a content item, filled from JSON through Gson's SerializedName
 * keys and passed between Android components as a Parcel. writeToParcel and the Parcel constructor
 * handle the same four values in the same order, with the nullable Boolean packed into a single
 * leading byte.
 */
package com.jalvovex.florasaini.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentLanguages implements Parcelable {

    /**
     * Nullable wrapper type, so a response without is_default leaves it null rather than false.
     */
    @SerializedName("is_default")
    @Expose
    private Boolean isDefault;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("language_label")
    @Expose
    private String languageLabel;
    @SerializedName("language_url")
    @Expose
    private String languageUrl;

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguageLabel() {
        return languageLabel;
    }

    public void setLanguageLabel(String languageLabel) {
        this.languageLabel = languageLabel;
    }

    public String getLanguageUrl() {
        return languageUrl;
    }

    public void setLanguageUrl(String languageUrl) {
        this.languageUrl = languageUrl;
    }


    public ContentLanguages() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes three states in one byte: null becomes 0, true becomes 1 and false becomes 2.
        dest.writeByte(this.isDefault == null ? (byte) 0 : this.isDefault ? (byte) 1 : (byte) 2);
        dest.writeString(this.language);
        dest.writeString(this.languageLabel);
        dest.writeString(this.languageUrl);
    }

    public ContentLanguages(Parcel in) {
        byte tmpIsDefault = in.readByte();
        // Decodes the byte written above: 0 gives null, 1 gives true, and any other value, such as
        // 2, gives false.
        this.isDefault = tmpIsDefault == 0 ? null : tmpIsDefault == 1;
        this.language = in.readString();
        this.languageLabel = in.readString();
        this.languageUrl = in.readString();
    }

    public static final Creator<ContentLanguages> CREATOR = new Creator<ContentLanguages>() {
        @Override
        public ContentLanguages createFromParcel(Parcel source) {
            return new ContentLanguages(source);
        }

        @Override
        public ContentLanguages[] newArray(int size) {
            return new ContentLanguages[size];
        }
    };
}
