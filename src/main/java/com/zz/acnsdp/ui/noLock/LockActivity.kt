package com.zz.acnsdp.ui.noLock

import android.os.Bundle
import com.zz.acnsdp.base.BaseActivity
import app.ui.binding.UnlockBinding as h_2
import app.autofill.UnlockHelper.unLock
import app.autofill.WindowKind as y

class LockActivity : BaseActivity() {

    private val binding by lazy {
        h_2.inflate(
            layoutInflater
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Unlocking is left to unLock with y.SdpApp; this screen only offers the
        // button.
        binding.tvUnLock.setOnClickListener { unLock(y.SdpApp) }
    }
}
