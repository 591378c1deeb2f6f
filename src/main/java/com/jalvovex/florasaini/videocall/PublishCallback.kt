/*
 * Receives the outcome of a PubNub publish; onResponse only references the activity's TAG and
 * builds text from the result and the status error flag.
 */
package com.jalvovex.florasaini.videocall

import com.pubnub.api.callbacks.PNCallback
import com.pubnub.api.models.consumer.PNPublishResult
import com.pubnub.api.models.consumer.PNStatus

class PublishCallback : PNCallback<PNPublishResult> {
    override fun onResponse(result: PNPublishResult?, status: PNStatus) {
        // the log texts are built but not written anywhere
        VideoCallActivity.TAG
        "onResponse: result :" + result
        VideoCallActivity.TAG
        "onResponse: status :" + status.isError()
    }
}
