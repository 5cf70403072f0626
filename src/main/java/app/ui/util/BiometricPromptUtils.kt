/*
 * Wraps AndroidX BiometricPrompt for strong biometrics only. Callers can check support or
 * enrollment through the BiometricManager status, open the system enrollment screen, or run an
 * authentication whose outcome reaches their lambdas. showAuthenticate builds and starts a prompt
 * only when the status check passes. BiometricAuthCallback cancels the prompt after one rejected
 * attempt and shows a toast only for lockout errors.
 */
package app.ui.util

import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.zz.acnsdp.R
import kotlin.jvm.internal.Ref

object BiometricPromptUtils {

    private const val TAG = "BiometricPromptUtils"

    /**
     * The callback needs the prompt so it can cancel it, but the prompt only exists once it is
     * built with that callback. The Ref holder is therefore passed in empty and filled right after
     * construction, before any callback can fire.
     */
    private fun createBiometricPrompt(
        activity: AppCompatActivity,
        processSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
        processFailed: () -> Unit
    ): BiometricPrompt {
        // The main executor runs every callback on the UI thread, where the toast and the caller's
        // lambdas can touch views.
        val executor = ContextCompat.getMainExecutor(activity)

        val biometricPrompt = Ref.ObjectRef<BiometricPrompt>()
        biometricPrompt.element = BiometricPrompt(
            activity,
            executor,
            BiometricAuthCallback(activity, biometricPrompt, processFailed, processSuccess)
        )

        return biometricPrompt.element
    }

    private fun createPromptInfo(activity: AppCompatActivity): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(activity.getString(R.string.biometric_prompt_title))
            setConfirmationRequired(false) //是否需要UI显示确认按钮
            // When only BIOMETRIC_STRONG is allowed and device credentials are not, the builder
            // requires negative button text.
            setNegativeButtonText("取消")
            setAllowedAuthenticators(BIOMETRIC_STRONG)
        }.build()

    /**
     * Both public checks share this query, so statuses such as no hardware or unavailable hardware
     * make both of them return false.
     */
    private fun getAuthenticateStatus(activity: AppCompatActivity) =
        BiometricManager.from(activity).canAuthenticate(
            BIOMETRIC_STRONG
        )

    //设备是否支持生物识别
    fun canAuthenticate(activity: AppCompatActivity): Boolean {
        return getAuthenticateStatus(activity) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun jumpEnrolledSetting(activity: AppCompatActivity) {
        // Registered on the activity's registry by key, so this works from a click on a started
        // activity; a later call replaces the launcher of the same key.
        val startActivityResult = activity.activityResultRegistry.register(
            "jumpEnrolledSetting", ActivityResultContracts.StartActivityForResult()
        ) {
        }

        Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(
                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                BIOMETRIC_STRONG
            )
        }.also {
            startActivityResult.launch(it)
        }
    }

    //是否尚未设置生物识别
    fun needBiometricEnrolled(activity: AppCompatActivity): Boolean {
        return getAuthenticateStatus(activity) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }

    //验证生物识别
    fun showAuthenticate(
        activity: AppCompatActivity,
        processSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
        processFailed: () -> Unit = {}
    ) {
        // Without a usable strong biometric the call returns silently, and neither lambda runs.
        if (canAuthenticate(activity)) {
            val biometricPrompt = createBiometricPrompt(activity, processSuccess, processFailed)
            val promptInfo = createPromptInfo(activity)
            biometricPrompt.authenticate(promptInfo)
        }
    }

    class BiometricAuthCallback(
        private val activity: AppCompatActivity,
        private val biometricPrompt: Ref.ObjectRef<BiometricPrompt>,
        private val processFailed: () -> Unit,
        private val processSuccess: (BiometricPrompt.AuthenticationResult) -> Unit
    ) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            // Other errors, such as pressing the negative button, close the prompt with no toast
            // and without calling processFailed.
            if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == BiometricPrompt.ERROR_LOCKOUT_PERMANENT) {
                ToastUtils.toastError(activity, errString.toString())
            }
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            // The dialog ends after the first non-matching biometric rather than allowing a retry
            // within it.
            biometricPrompt.element?.cancelAuthentication()
            processFailed()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            processSuccess(result)
        }
    }
}
