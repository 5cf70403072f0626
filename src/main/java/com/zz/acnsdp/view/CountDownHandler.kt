/*
 * Each message refreshes the view's remaining-seconds value, then posts another message 500 ms
 * later, looping until removed.
 */
package com.zz.acnsdp.view

import android.os.Handler
import android.os.Looper
import android.os.Message

class CountDownHandler(private val view: TwoFaCountDownView, looper: Looper) :
    Handler(looper) {
    override fun handleMessage(msg: Message) {
        view.calcCurTime()
        sendEmptyMessageDelayed(1, 500)
    }
}
