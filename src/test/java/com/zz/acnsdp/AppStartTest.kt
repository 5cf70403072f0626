/*
 * Under Robolectric, checks that the application object is App, and that the privacy-policy flag
 * kept through AuthenticatorClient starts false and reads true after SavePrivacyPolicyShown.
 */
package com.zz.acnsdp

import app.bridge.AuthenticatorClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStartsAndKeepsFlagsInTheCore() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertFalse(AuthenticatorClient.CheckIsPrivacyPolicyShown())
        AuthenticatorClient.SavePrivacyPolicyShown()
        assertTrue(AuthenticatorClient.CheckIsPrivacyPolicyShown())
    }
}
