/*
 * Gatekeeps several screens and embedded views behind biometric or PIN unlock. The public unLock
 * picks, for a WindowKind, the biometric and PIN switches, what to do once unlocked, and a
 * ResultRequest. It then calls the private unLock, which first checks the password-manager lock
 * expiry and then prompts. A successful biometric unlock calls onUnlocked directly. The PIN path
 * instead launches PinSettingActivity with the resultType, optional extras and, when asked, a
 * request code, and leaves the outcome to that activity and the caller's result handling. When
 * biometrics are wanted but unavailable, a prompt offers to open the system enrolment screen.
 */
package app.autofill

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import app.bridge.AuthenticatorClient
import app.bridge.PasswordManagerApi
import app.ui.util.ActivityUtils
import app.ui.util.BiometricPromptUtils
import app.ui.util.PromptConfig
import app.ui.util.PromptUtils
import app.ui.util.ViewUtils
import com.zz.acnsdp.ui.MainActivity
import com.zz.acnsdp.ui.PersonalInfoActivity
import com.zz.acnsdp.ui.PinSettingActivity
import com.zz.acnsdp.ui.SdpAuthenticatorActivity
import com.zz.acnsdp.ui.UpdatePasswordActivity
import com.zz.acnsdp.ui.password.PasswordManagerActivity

/**
 * The extension functions are members of this object, so callers reach them within its scope or by
 * importing them from UnlockHelper.
 */
object UnlockHelper {

const val UnLockRequestCode = 29394

/**
 * These are passed as the PIN screen's request codes for the two embedded-window kinds, so the
 * caller's activity result can tell which view asked.
 */
const val UnLockAuthWindowRequestCode = 29395
const val UnLockPMWindowRequestCode = 29396

/**
 * The order is expiry check, then biometric, then PIN. With useBiometric on but no enrolled
 * biometrics, only the enrolment prompt appears and onUnlocked is not called.
 */
private fun AppCompatActivity.unLock(
    useBiometric: Boolean,
    onUnlocked: () -> Unit,
    pinLock: Boolean,
    resultRequest: ResultRequest
) {
    // Shared by both the direct PIN path and the fallback from the biometric prompt. The bundle's
    // extras ride along, and needStartForResult decides whether resultRequest.requestCode is used.
    fun openPinDialog() {
        val intent = Intent(this, PinSettingActivity::class.java)
        intent.putExtra(PinSettingActivity.Type, PinSettingActivity.UnLockType)
        intent.putExtra(PinSettingActivity.ResultType, resultRequest.resultType)
        if (resultRequest.bundle != null) {
            intent.putExtras(resultRequest.bundle!!)
        }
        if (!resultRequest.needStartForResult) {
            startActivity(intent)
        } else {
            startActivityForResult(intent, resultRequest.requestCode)
        }
    }
    // Checked before any prompt. Kinds with needAutoUnLockInExpiry skip both biometric and PIN
    // while the lock time has not passed.
    val isAfterPasswordManagerLockTime = PasswordManagerApi.CheckIsAfterPasswordManagerLockTime()
    if (resultRequest.needAutoUnLockInExpiry && !isAfterPasswordManagerLockTime) {
        onUnlocked()
        return
    }
    if (useBiometric) {
        if (BiometricPromptUtils.canAuthenticate(this)) {
            // After a successful biometric unlock, onUnlocked runs first and then the next lock
            // time is reset. This happens for every window kind, not only password-manager ones.
            BiometricPromptUtils.showAuthenticate(this, {
                onUnlocked()
                PasswordManagerApi.ResetNextPasswordManagerLockTime()
            },
                usePinFunc@{
                    // With the PIN lock off, asking to use a PIN from the biometric prompt does
                    // nothing and onUnlocked is not called.
                    if (!pinLock) {
                        return@usePinFunc
                    }
                    openPinDialog()
                })
        } else {
            showNoFingerprintInfoWindow()
        }
    } else {
        // With neither lock enabled, the caller is let through at once.
        if (pinLock) {
            openPinDialog()
        } else {
            onUnlocked()
        }
    }
}

/**
 * The positive button opens the system biometric enrolment; the negative button only closes the
 * window.
 */
fun AppCompatActivity.showNoFingerprintInfoWindow() {
    val config = PromptConfig()
    config.titleText = "未找到您的生物识别信息，请前往手机设置界面录入。"
    config.iconRes = R.drawable.ic_success
    config.positiveTextBg = R.drawable.bg_common_btn_normal
    config.positiveText = "前往设置"
    config.negativeText = "取消"
    config.positiveClickFunc = {
        startBiometricSetting(this)
    }
    val promptWindow = PromptUtils.createPromptWindow(this, config)
    promptWindow.showAtLocation(
        ActivityUtils.getRootView(this),
        Gravity.CENTER, 0, 0
    )
}

fun startBiometricSetting(activity: AppCompatActivity) {
    // The action depends on the API level. API 30 and up gets biometric enrolment, 28 to 29 gets
    // fingerprint enrolment, and older versions get the general security settings. For example,
    // API 29 lands on fingerprint enrolment.
    val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Settings.ACTION_BIOMETRIC_ENROLL
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Settings.ACTION_FINGERPRINT_ENROLL
    } else {
        Settings.ACTION_SECURITY_SETTINGS
    }
    // The allowed-authenticators extra, requesting BIOMETRIC_STRONG, is attached whichever action
    // was chosen.
    val enrollIntent = Intent(action).apply {
        putExtra(
            Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        )
    }
    // If no settings screen handles the action, the error is only logged and the user sees nothing
    // further.
    try {
        activity.startActivity(enrollIntent)
    } catch (e: ActivityNotFoundException) {
        ViewUtils.log(e.message)
    }
}

fun AppCompatActivity.unLock(
    windowKind: WindowKind,
    bundle: Bundle? = null,
    onUnlocked: () -> Unit = {}
) {
    // SdpApp replaces the whole task with MainActivity (NEW_TASK with CLEAR_TASK), finishes this
    // activity and plays the unlock transition.
    when (windowKind) {
        // Each kind pairs its biometric and PIN switches with a resultType of PinSettingActivity.
        WindowKind.SdpApp -> unLock(
            useBiometric = PasswordManagerApi.CheckIsLALockOpenApp(),
            onUnlocked = {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.anim_unlock_main_in, R.anim.anim_unlock_main_out)
            },
            pinLock = AuthenticatorClient.CheckIsPinLockOpenApp(),
            resultRequest = ResultRequest(
                resultType = PinSettingActivity.ResultMain
            )
        )

        // The authenticator screen is opened on top of the current activity. Without
        // needAutoUnLockInExpiry, the expiry check never bypasses the prompts here.
        WindowKind.Authenticator -> unLock(
            useBiometric = PasswordManagerApi.CheckIsLALockAuthenticator(),
            onUnlocked = {
                startActivity(
                    Intent(
                        this,
                        SdpAuthenticatorActivity::class.java
                    )
                )
                overridePendingTransition(R.anim.anim_unlock_auth_in, R.anim.anim_unlock_auth_out)
            },
            pinLock = AuthenticatorClient.CheckIsPinLockAuthenticator(),
            resultRequest = ResultRequest(
                resultType = PinSettingActivity.ResultAuth
            )
        )

        // The caller's own onUnlocked runs on biometric success. The PIN screen is started for
        // result with UnLockAuthWindowRequestCode, so the caller must handle that result.
        WindowKind.AuthenticatorWindow -> unLock(
            useBiometric = PasswordManagerApi.CheckIsLALockAuthenticator(),
            onUnlocked = onUnlocked,
            pinLock = AuthenticatorClient.CheckIsPinLockAuthenticator(),
            resultRequest = ResultRequest(
                resultType = PinSettingActivity.ResultUnLockViewAuthenticatorWindow,
                requestCode = UnLockAuthWindowRequestCode,
                needStartForResult = true
            )
        )

        // With needAutoUnLockInExpiry, reopening within the lock time opens
        // PasswordManagerActivity with no prompt.
        WindowKind.PasswordManger -> unLock(
            useBiometric = PasswordManagerApi.CheckIsLALockPasswordManager(),
            onUnlocked = {
                startActivity(
                    Intent(
                        this,
                        PasswordManagerActivity::class.java
                    )
                )
                overridePendingTransition(R.anim.anim_unlock_auth_in, R.anim.anim_unlock_auth_out)
            },
            pinLock = PasswordManagerApi.CheckIsPinLockPasswordManager(),
            resultRequest = ResultRequest(
                resultType = PinSettingActivity.ResultPasswordManger,
                needAutoUnLockInExpiry = true
            )
        )

        // Same switches and expiry bypass as PasswordManger, but the caller's onUnlocked runs. The
        // PIN screen returns its result under UnLockPMWindowRequestCode.
        WindowKind.PasswordMangerWindow -> unLock(
            useBiometric = PasswordManagerApi.CheckIsLALockPasswordManager(),
            onUnlocked = onUnlocked,
            pinLock = PasswordManagerApi.CheckIsPinLockPasswordManager(),
            resultRequest = ResultRequest(
                resultType = PinSettingActivity.ResultUnLockViewPasswordManger,
                requestCode = UnLockPMWindowRequestCode,
                needStartForResult = true,
                needAutoUnLockInExpiry = true
            )
        )

        // This differs from PasswordMangerWindow only in leaving requestCode to ResultRequest's
        // default.
        WindowKind.PasswordMangerLockView -> unLock(
            useBiometric = PasswordManagerApi.CheckIsLALockPasswordManager(),
            onUnlocked = onUnlocked,
            pinLock = PasswordManagerApi.CheckIsPinLockPasswordManager(),
            resultRequest = ResultRequest(
                resultType = PinSettingActivity.ResultUnLockViewPasswordManger,
                needStartForResult = true,
                needAutoUnLockInExpiry = true
            )
        )

        // The bundle goes both to UpdatePasswordActivity on direct unlock and, through
        // ResultRequest, to the PIN screen. UpdatePasswordActivity reports back under
        // PersonalInfoActivity.RequestCodeUpdatePassword.
        WindowKind.ModifyPassword -> unLock(
            useBiometric = PasswordManagerApi.CheckIsLALockModifyPassword(),
            onUnlocked = {
                val intent = Intent(this, UpdatePasswordActivity::class.java)
                if (bundle != null) {
                    // The bundle's extras are merged into the intent's extras rather than stored
                    // as one bundle extra.
                    intent.putExtras(bundle)
                }
                startActivityForResult(intent, PersonalInfoActivity.RequestCodeUpdatePassword)
            },
            pinLock = AuthenticatorClient.CheckIsPinLockModifyPassword(),
            resultRequest = ResultRequest(
                resultType = PinSettingActivity.ResultUpdatePassword,
                needStartForResult = true,
                bundle = bundle
            )
        )
    }
}
}
