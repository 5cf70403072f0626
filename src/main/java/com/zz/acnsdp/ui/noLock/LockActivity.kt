package com.zz.acnsdp.ui.noLock

import android.os.Bundle
import com.zz.acnsdp.base.BaseActivity
import app.ui.binding.UnlockBinding
import app.autofill.UnlockHelper.unLock
import app.autofill.WindowKind

class LockActivity : BaseActivity() {

    private val binding by lazy {
        UnlockBinding.inflate(
            layoutInflater
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Unlocking is left to unLock with WindowKind.SdpApp; this screen only offers the
        // button.
        binding.tvUnLock.setOnClickListener { unLock(WindowKind.SdpApp) }
    }
}
