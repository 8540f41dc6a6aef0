/*
 * Adds pause and resume to Android's CountDownTimer, which cannot pause by itself. Each tick
 * records the time left in millisRemaining. pause() cancels the running timer, and resume() builds
 * a new timer from that recorded value. The running flag and millisRemaining together decide
 * whether resume() does anything, so start() must come first.
 */
package app.util

import android.os.CountDownTimer
import android.util.Log
import sdk.base.commons.utils.DebugLog

abstract class PausableCountDownTimer(private val millisInFuture: Long, private val countDownInterval: Long) {
    private var timer: CountDownTimer
    private var running = false
    /**
     * -1 marks "no tick seen yet, cancelled or finished", which makes resume() do nothing.
     */
    private var millisRemaining: Long = -1

    abstract fun onTick(millisUntilFinished: Long)
    abstract fun onFinish()

    init {
        this.timer = createTimer(this.millisInFuture, this.countDownInterval)
    }

    private fun createTimer(millisInFuture: Long, countDownInterval: Long): CountDownTimer {
        return object: CountDownTimer(millisInFuture, countDownInterval) {
            override fun onFinish() {
                millisRemaining = -1
                this@PausableCountDownTimer.onFinish()
            }

            override fun onTick(millisUntilFinished: Long) {
                // kept so that resume() can continue from here
                millisRemaining = millisUntilFinished
                this@PausableCountDownTimer.onTick(millisUntilFinished)
            }
        }
    }

    fun start(): PausableCountDownTimer {
        DebugLog.log(TAG, "Timer starting")
        // CountDownTimer.start() runs the current timer from its own full duration, so calling
        // start() after pause() starts over instead of continuing.
        timer.start()
        running = true
        return this
    }

    fun pause() {
        timer.cancel()
        running = false
        Log.d(TAG,
            StringBuilder().
                append("Timer paused with ").
                append(millisRemaining).
                append(" remaining, ").
                append("Interval at ").
                append(countDownInterval).toString())
    }

    fun resume() {
        // Example: a 10000 ms timer with a 1000 ms interval is paused after a tick that reported
        // 7000. It resumes as a new 7000 ms timer, so the time since that tick runs again.
        if (millisRemaining > 0 && !running) {
            running = true
            Log.d(TAG,
                StringBuilder().
                    append("Timer resuming with ").
                    append(millisRemaining).
                    append(" remaining, ").
                    append("Interval at ").
                    append(countDownInterval).toString())
            // A CountDownTimer's duration is fixed when it is built, so resuming needs a new
            // instance.
            timer = createTimer(millisRemaining, countDownInterval)
            start()
        }
    }

    fun cancel() {
        millisRemaining = -1
        timer.cancel()
    }

    companion object {
        private const val TAG = "PausableCountDownTimer"
    }
}
