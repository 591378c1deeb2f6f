/*
 * Describes a customer profile as a data class whose properties Gson matches to JSON keys through
 * SerializedName annotations, covering identity, contact, verification, login-provider and
 * block-list fields.
 */
package com.jalvovex.florasaini.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var, so a parsed profile can be edited in place; the JSON key _id
 * fills id while customer_id fills a separate customerId, and the blocked comment and content ids
 * each arrive as one String rather than a list.
 */
data class Customer(
    @SerializedName("apple_id")
    var appleId: String,
    @SerializedName("artist_id")
    var artistId: String,
    @SerializedName("block_comment_ids")
    var blockCommentIds: String,
    @SerializedName("block_content_ids")
    var blockContentIds: String,
    @SerializedName("customer_id")
    var customerId: String,
    @SerializedName("email")
    var email: String,
    @SerializedName("email_verified")
    var emailVerified: Boolean,
    @SerializedName("facebook_id")
    var facebookId: String,
    @SerializedName("first_name")
    var firstName: String,
    @SerializedName("gender")
    var gender: String,
    @SerializedName("google_id")
    var googleId: String,
    @SerializedName("_id")
    var id: String,
    @SerializedName("identity")
    var identity: String,
    @SerializedName("last_name")
    var lastName: String,
    @SerializedName("last_visited")
    var lastVisited: String,
    @SerializedName("mobile")
    var mobile: String,
    @SerializedName("mobile_code")
    var mobileCode: String,
    @SerializedName("mobile_verified")
    var mobileVerified: Boolean,
    @SerializedName("profile_completed")
    var profileCompleted: Boolean,
    @SerializedName("picture")
    var picture: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("dob")
    var dob: String
)
