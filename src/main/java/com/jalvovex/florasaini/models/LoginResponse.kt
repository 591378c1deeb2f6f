/*
 * Wraps a login reply: LoginData under data, plus an error flag, message, status code and error
 * message list.
 */
package com.jalvovex.florasaini.models

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("data")
    var data: LoginData,
    @SerializedName("error")
    var error: Boolean,
    @SerializedName("message")
    var message: String,
    @SerializedName("status_code")
    var statusCode: Int,

    @SerializedName("error_messages")
    var errorMessages: List<String>
)
