/*
 * A camera capture is written to a fixed cache file and decoded with AuthenticatorClient once the
 * TakePicture contract reports success. Decode errors and unhandled save errors appear in tv_tips,
 * and the screen stays open for another try. Duplicate saves go to one of three confirmation
 * windows, all sharing the callback that sets RESULT_OK and finishes.
 */
package com.zz.acnsdp.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.autofill.errTypeAllDup
import app.autofill.errTypeCodeDup
import app.autofill.errTypeTitleDup
import app.autofill.showAllDupWindow
import app.autofill.showCodeDupWindow
import app.autofill.showTitleDupWindow
import app.bridge.AuthenticatorClient
import com.blankj.utilcode.util.UriUtils
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity
import java.io.File

/**
 * 扫描二维码：用相机拍下二维码，识别出2FA密钥。
 * ResultType为11时把密钥作为"Secret"返回，否则添加为身份验证器账号。
 */
class ScanActivity : BaseActivity() {
    companion object {
        const val ResultSecret = 11
    }

    /**
     * The same file is overwritten on each capture, so only the latest photo is decoded.
     */
    private val picture by lazy { File(cacheDir, "qr_picture.jpg") }
    private val tvTips by lazy { findViewById<TextView>(R.id.tv_tips) }

    /**
     * Launchers are registered at construction because registerForActivityResult must run before
     * the activity reaches STARTED.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) decode(picture.absolutePath)
    }

    /**
     * Forwards only RESULT_OK with no data, so this path never supplies a Secret extra.
     */
    private val manualInput = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun finish() {
        finishWithTranslateOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scan)
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_take_picture).setOnClickListener {
            // createNewFile leaves an existing file alone and returns false, so repeated taps
            // reuse the same target.
            takePicture.launch(UriUtils.file2Uri(picture.apply { createNewFile() }))
        }
        // 也可以手动输入密钥（只在添加账号时）
        val tvManual = findViewById<View>(R.id.tv_manual)
        tvManual.visibility = if (isForSecret()) View.GONE else View.VISIBLE
        tvManual.setOnClickListener {
            manualInput.launch(Intent(this, AddSdpAuthenticatorAccountActivity::class.java))
        }
    }

    private fun isForSecret() = intent.getIntExtra("ResultType", 0) == ResultSecret

    private fun decode(path: String) {
        val result = AuthenticatorClient.Decode2faQrCode(path)
        if (!result.ErrMsg.isNullOrEmpty()) {
            tvTips.text = result.ErrMsg
            return
        }
        if (isForSecret()) {
            setResult(RESULT_OK, Intent().putExtra("Secret", result.Secret))
            finish()
            return
        }
        // Example: Issuer A and User b give "A (b)".
        val title = result.Issuer + " (${result.User})"
        val info = AuthenticatorClient.NewAuthenticateInfo(title, result.Secret)
        val added = {
            setResult(RESULT_OK)
            finish()
        }
        when {
            // Branches are tried in order; an error type outside the three duplicate codes falls
            // through to the last branch, which only shows ErrMsg.
            info.ErrMsg.isNullOrEmpty() -> added()
            // 密钥已存在：可改用新名称覆盖；名称已存在：重命名后添加；两者都已存在：无需添加
            info.ErrType.toInt() == errTypeCodeDup -> showCodeDupWindow(info.DupId, title, added)
            info.ErrType.toInt() == errTypeTitleDup -> showTitleDupWindow(title, result.Secret, added)
            info.ErrType.toInt() == errTypeAllDup -> showAllDupWindow(added)
            else -> tvTips.text = info.ErrMsg
        }
    }
}
