/*
 * Shows a settings prompt whose setting button opens the system app-details page for this app and
 * whose close button dismisses the screen. Because finish is overridden, every close path,
 * including system-triggered finish calls, goes through finishWithTranslateOut.
 */
package com.zz.acnsdp.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.zz.acnsdp.App
import com.zz.acnsdp.base.BaseActivity
import app.ui.binding.SettingDialogBinding

class NetworkAnomalySolutionsActivity : BaseActivity() {
    private val binding by lazy {
        SettingDialogBinding.inflate(
            layoutInflater
        )
    }

    override fun finish() {
        finishWithTranslateOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppearanceLightStatusBars(false)

        setContentView(binding.root)

        // Opens the system details page of this app
        binding.tvSetting.setOnClickListener {
            val uri = Uri.parse("package:${App.appContext.packageName}")
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            // Starts the settings page in a new task rather than on top of this screen's task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }
    }
}
