/*
 * Carries a NetworkStatus, response code and optional message in nullable, mutable properties.
 */
package com.jalvovex.florasaini.models

class NetworkState(status:NetworkStatus,responseCode:Int,message:String?) {
    var status:NetworkStatus? = status
    var responseCode:Int? = responseCode
    var message:String? = message

}
