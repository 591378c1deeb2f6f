/*
 * Models a video-call slots reply whose fields default to no error, code zero and empty values.
 */
package com.jalvovex.florasaini.models

class VideoCallSlotsResponse {
    var error: Boolean = false
    var status_code: Int = 0
    var data: SlotsData = SlotsData()
    var message: String = ""
    var error_messages: List<String> = emptyList()

}
