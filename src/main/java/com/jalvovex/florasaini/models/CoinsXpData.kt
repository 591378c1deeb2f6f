/*
 * Holds a user's coin, cb_coins and XP counts plus two channel names, each property bound to its
 * snake_case JSON key through SerializedName.
 */
package com.jalvovex.florasaini.models

import com.google.gson.annotations.SerializedName

data class CoinsXpData(
    @SerializedName("cb_coins")
    var cbCoins: Int,
    @SerializedName("coins")
    var coins: Int = 0,
    @SerializedName("comment_channel_name")
    var commentChannelName: String,
    @SerializedName("gift_channel_name")
    var giftChannelName: String,
    @SerializedName("xp")
    var xp: Int
)
