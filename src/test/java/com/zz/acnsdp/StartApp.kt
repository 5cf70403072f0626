package com.zz.acnsdp

import com.zz.acnsdp.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The README's start command: the real App, then the launcher screen, and what it shows.
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { latestPopup()?.isShowing == true }
        println("Application: " + RuntimeEnvironment.getApplication().javaClass.name)
        println("Screen: " + splash.javaClass.name)
        latestPopup()!!.contentView.texts().forEach { println("  $it") }
    }
}
