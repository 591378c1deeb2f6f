/*
 * Gathers the possible payloads of several server responses into one class that Gson fills by
 * matching SerializedName keys. These include a token, OTP id and customer, single content or
 * contestant items, several lists of them, pagination, a purchase, and chat and call
 * configuration. Which fields are set depends on the response, and any field whose key is absent
 * keeps its default, so callers must null-check before use.
 */
package com.jalvovex.florasaini.models;

import com.jalvovex.florasaini.models.agoramodel.AgoraData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jalvovex.florasaini.models.ContentPurchase.ContentPurchase;

import java.util.List;

public class Data {

    @SerializedName("token")
    @Expose
    public String token;
    @Expose
    @SerializedName("mobile_otp_id")
    public String mobile_otp_id;
    @SerializedName("customer")
    @Expose
    public UserData customer;
    @SerializedName("info")
    @Expose
    public String info;
    @Expose
    @SerializedName("registered")
    public Boolean registered;
    @Expose
    @SerializedName("contestant")
    public BucketInnerContent contestant;
    @Expose
    @SerializedName("content")
    public BucketInnerContent content;
    /**
     * List fields start as null, not empty, so an absent key still gives the caller null.
     */
    @Expose
    @SerializedName("list")
    public List<BucketInnerContent> list = null;
    /**
     * The field is bound to the JSON key other_contentants exactly as spelled in SerializedName.
     * Renaming the Java field keeps the mapping, but changing the annotation string breaks it.
     */
    @Expose
    @SerializedName("other_contentants")
    public List<BucketInnerContent> otherContentants = null;
    @Expose
    @SerializedName("other_contents")
    public List<BucketInnerContent> other_contents = null;
    @Expose
    @SerializedName("children")
    public List<BucketInnerContent> children = null;

    /**
     * Two pagination shapes exist: paginate reuses the nested GreetingsList.Data.Paginate type,
     * while paginate_data maps to PaginateData.
     */
    @Expose
    @SerializedName("paginate")
    public GreetingsList.Data.Paginate paginate;
    @Expose
    @SerializedName("paginate_data")
    public PaginateData paginateData;

    public Boolean new_user;

    public List<BucketInnerContent> getChildren() {
        return children;
    }

    @SerializedName("directline_room_id")
    @Expose
    public String directlineRoomId;

    @SerializedName("purchase")
    @Expose
    public ContentPurchase purchase;

    public void setChildren(List<BucketInnerContent> children) {
        this.children = children;
    }

    public BucketInnerContent getContent() {
        return content;
    }

    public void setContent(BucketInnerContent content) {
        this.content = content;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserData getCustomer() {
        return customer;
    }

    public void setCustomer(UserData customer) {
        this.customer = customer;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public Reward reward;

    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    public PaginateData getPaginateData() {
        return paginateData;
    }

    public void setPaginateData(PaginateData paginateData) {
        this.paginateData = paginateData;
    }

    public List<BucketInnerContent> getList() {
        return list;
    }

    public void setList(List<BucketInnerContent> list) {
        this.list = list;
    }


    public List<BucketInnerContent> getOtherContentants() {
        return otherContentants;
    }

    public void setOtherContentants(List<BucketInnerContent> otherContentants) {
        this.otherContentants = otherContentants;
    }

    public BucketInnerContent getContestant() {
        return contestant;
    }

    public void setContestant(BucketInnerContent contestant) {
        this.contestant = contestant;
    }


    public List<BucketInnerContent> getOther_contents() {
        return other_contents;
    }

    public void setOther_contents(List<BucketInnerContent> other_contents) {
        this.other_contents = other_contents;
    }

    public ContentPurchase getPurchase() {
        return purchase;
    }

    public void setPurchase(ContentPurchase purchase) {
        this.purchase = purchase;
    }


    public AgoraData agora_config;
    public MessageRoom message_room;
    public ChatMessage chat_message;

    /**
     * A primitive boolean, so it reads false whenever nothing sets it, unlike the nullable Boolean
     * fields above.
     */
    public boolean send_message;

    public ChatMessage system_message;

}
