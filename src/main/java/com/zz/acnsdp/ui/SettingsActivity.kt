/*
 * Runs the app's settings screen. Its rows open the system default-apps page, the privacy page,
 * the biometric and PIN lock screens and the PIN change flow, and two rows copy the device id or
 * the version. onCreate wires the click handlers once, while onResume reloads every status it
 * shows. Because of that split, changes made in the screens opened from here appear when the user
 * comes back.
 */
package com.zz.acnsdp.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.ui.binding.SettingsBinding
import app.ui.util.ActivityUtils.copyData
import app.ui.util.ActivityUtils.getColorByID
import app.ui.util.ActivityUtils.getDefaultBrowserAppInfo
import app.ui.util.ToastUtils.toastSuccess
import app.bridge.PasswordManagerApi
import app.bridge.TcpControl
import com.zz.acnsdp.App
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity

class SettingsActivity : BaseActivity() {
    private val binding: SettingsBinding by lazy {
        SettingsBinding.inflate(layoutInflater)
    }

    /**
     * Every finish goes through the same exit as the close button.
     */
    override fun finish() {
        finishWithTranslateOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppearanceLightStatusBars(false)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }
        binding.rlSettingDefaultApp.setOnClickListener {
            // Opens the system screen where the user picks default apps, such as the browser
            // checked in onResume.
            val intent = Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        binding.rlDeviceId.setOnClickListener {
            // Copies whatever text onResume last put in the row, not a fresh query.
            copyData(this, binding.tvDeviceId.text.toString())
            toastSuccess(this, "复制成功")
        }
        binding.rlVersion.setOnClickListener {
            copyData(this, binding.tvVersion.text.toString())
            toastSuccess(this, "复制成功")
        }
        binding.rlPrivacyPolicy.setOnClickListener {
            startActivity(Intent(this, WebActivity::class.java))
        }
        binding.rlBiometricLock.setOnClickListener {
            startActivity(Intent(this, BiometricLockSettingActivity::class.java))
        }
        binding.rlSecurityLock.setOnClickListener {
            startActivity(Intent(this, SecurityLockActivity::class.java))
        }
        binding.rlModifyPassword.setOnClickListener {
            // Opens PIN setup in change mode; onResume disables this row whenever
            // CheckIsAllPinUnlock returns true.
            val i = Intent(this, PinSettingActivity::class.java)
            i.putExtra("Type", PinSettingActivity.UpdateUnLockType)
            i.putExtra("ResultType", PinSettingActivity.ResultFinish)
            i.putExtra("DefaultSetting", false)
            startActivity(i)
        }
        // The debug row is hidden in every case.
        binding.rlDebug.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // If no default browser info is found, the null package name never matches, so the hint
        // stays visible.
        val info = getDefaultBrowserAppInfo(this)
        // Hides the default-app hint only when this app's own package is the default.
        if (info?.packageName == App.appContext.packageName) {
            binding.tvSettingDefaultApp.visibility = View.GONE
        } else {
            binding.tvSettingDefaultApp.visibility = View.VISIBLE
        }
        val version = TcpControl.GetVersionString()
        val id = PasswordManagerApi.GetDeviceId()
        // When CheckIsAllPinUnlock is true, the security lock row shows the off text and the
        // modify-password row is disabled, greyed out and loses its arrow. Otherwise the row is
        // enabled again, because the state can change in SecurityLockActivity between resumes.
        if (PasswordManagerApi.CheckIsAllPinUnlock()) {
            binding.tvSecurityLock.text = "未开启"
            binding.tvSecurityLock.setTextColor(0xFFC2C2C2.toInt())
            binding.ivModifyPasswordArrow.visibility = View.GONE
            binding.rlModifyPassword.isEnabled = false
            binding.ivModifyPassword.setImageResource(R.drawable.ic_settings_enter_disabled)
            binding.tvModifyPassword.setTextColor(getColorByID(this, R.color.c_B7B8BB))
        } else {
            binding.tvSecurityLock.text = "已开启"
            binding.tvSecurityLock.setTextColor(0xFF006BF2.toInt())
            binding.ivModifyPasswordArrow.visibility = View.VISIBLE
            binding.rlModifyPassword.isEnabled = true
            binding.ivModifyPassword.setImageResource(R.drawable.ic_settings_enter)
            binding.tvModifyPassword.setTextColor(getColorByID(this, R.color.c_333333))
        }
        // The biometric row only changes its status text and color; it has no enabled state to
        // toggle.
        if (PasswordManagerApi.CheckIsAllLAUnlock()) {
            binding.tvBiometricLock.text = "未开启"
            binding.tvBiometricLock.setTextColor(0xFFC2C2C2.toInt())
        } else {
            binding.tvBiometricLock.text = "已开启"
            binding.tvBiometricLock.setTextColor(0xFF006BF2.toInt())
        }
        binding.tvDeviceId.text = id
        binding.tvVersion.text = version
    }
}
