package com.zz.acnsdp.ui.noLock

import android.os.Bundle
import com.zz.acnsdp.base.BaseActivity
import d.h.a.c.h_2
import d.h.a.d.c0
import d.h.a.d.y

class LockActivity : BaseActivity() {

    private val binding by lazy {
        h_2.inflate(
            layoutInflater
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Unlocking is left to c0 with this activity and y.SdpApp; this screen only offers the
        // button.
        binding.tvUnlock.setOnClickListener { c0.unLock(this, y.SdpApp) }
    }
}
