/*
 * Shows the unlock layout. A tap on the unlock button hands off to UnlockHelper.unLock with
 * WindowKind.SdpApp; the activity itself keeps no state.
 */
package com.zz.acnsdp.ui

import android.os.Bundle
import app.autofill.WindowKind
import app.autofill.UnlockHelper.unLock
import app.ui.binding.UnlockBinding
import com.zz.acnsdp.base.BaseActivity

class LockActivity : BaseActivity() {
    private val binding by lazy { UnlockBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.tvUnLock.setOnClickListener {
            unLock(WindowKind.SdpApp)
        }
    }
}
