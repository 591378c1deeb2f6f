/*
 * Holds the login reply payload as Gson maps it from JSON, binding each Kotlin property to its
 * snake_case key through @SerializedName.
 */
package com.jalvovex.florasaini.models

import com.google.gson.annotations.SerializedName

/**
 * paginateData and paginate share the PaginateData type but read separate keys, paginate_data and
 * paginate.
 */
data class LoginData(

    @SerializedName("coinsxp")
    var coinsXp: CoinsXpData,
    @SerializedName("customer")
    var customer: Customer,
    @SerializedName("new_user")
    var newUser: Boolean,
    @SerializedName("re_loggedin")
    var reLoggedin: Boolean,
    @SerializedName("reward")
    var reward: Reward,
    @SerializedName("token")
    var token: String,
    @SerializedName("list")
    var list: List<ContentDetailsPojo>,
    @SerializedName("paginate_data")
    var paginateData: PaginateData,
    @SerializedName("paginate")
    var paginate: PaginateData,
    @SerializedName("server_time")
    var serverTime: BucketData.ServerTime

)
