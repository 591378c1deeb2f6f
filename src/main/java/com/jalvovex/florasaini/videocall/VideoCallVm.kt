/*
 * Runs the countdown for an active video call and ends the call when time runs out.
 * startCountDownTimer reads the call's duration as minutes from the activity, using 1 when it is
 * empty. It starts a one-second timer that posts the remaining milliseconds to
 * videoCallDurationLeft. addVcDuration restarts the timer with extra time, onFinish calls the
 * activity's endCall, and onCleared cancels any running timer.
 */
package com.jalvovex.florasaini.videocall

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VideoCallVm(var view: VideoCallActivity) : ViewModel() {

    var videoCallDurationLeft = MutableLiveData<Long>()
    private lateinit var countDownTimer: CountDownTimer

    class VcCountDownTimer(millisInFuture: Long, countDownInterval: Long,
                           var durationLeft: MutableLiveData<Long>,
                           var onFinishCallback: () -> Unit) :
            CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            onFinishCallback()
        }

        override fun onTick(millisUntilFinished: Long) {
            durationLeft.postValue(millisUntilFinished)
        }

    }

    private fun initCountDownTimer(timerInMillis: Long) {
        countDownTimer = VcCountDownTimer(timerInMillis, 1000L, videoCallDurationLeft, ::finishVideoCall)
        countDownTimer.start()
    }

    fun addVcDuration(durationInHours: Long) {
        // Each unit adds 60,000 ms, and with no tick posted yet the current time counts as 0; for
        // example, 5 with 90,000 ms left restarts the timer at 390,000 ms.
        val addedDuration = durationInHours * 60 * 1000
        val curDuration = videoCallDurationLeft.value ?: 0L
        val updatedDuration = curDuration + addedDuration
        if (::countDownTimer.isInitialized)
            countDownTimer.cancel()
        initCountDownTimer(updatedDuration)
    }

    fun finishVideoCall() {
        view.endCall()
    }

    fun startCountDownTimer() {
        val duration: Long = if (!TextUtils.isEmpty(view.getPrivateCallObj().duration)) {
            // A non-numeric duration makes parseLong throw NumberFormatException; a value of 30
            // starts a 1,800,000 ms timer.
            java.lang.Long.parseLong(view.getPrivateCallObj().duration)
        } else 1L
        initCountDownTimer(duration * 60 * 1000)
    }

    private fun hideTimer() {
        countDownTimer.cancel()
        videoCallDurationLeft.postValue(0L)
    }

    override fun onCleared() {
        if (::countDownTimer.isInitialized)
            countDownTimer.cancel()
        super.onCleared()
    }

}
