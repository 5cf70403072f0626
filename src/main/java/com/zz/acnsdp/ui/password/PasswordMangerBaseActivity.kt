/*
 * Covers the activity's content with a lock overlay while password-manager locking is on and the
 * lock time has passed, both on resume and when AutoLockNotifier fires. The overlay is removed
 * either by the unLock callback or by onActivityResult reporting RESULT_OK for UnLockRequestCode.
 * Whether lockView has a parent serves as the locked state: touches made while unlocked push the
 * next lock time forward. The activity is AutoLockNotifier's single listener only between onResume
 * and onPause.
 */
package com.zz.acnsdp.ui.password

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.autofill.WindowKind
import app.autofill.UnlockHelper.UnLockRequestCode
import app.autofill.UnlockHelper.unLock
import app.ui.util.ActivityUtils.getContentView
import app.ui.util.log
import app.bridge.AutoLockNotifier
import app.bridge.AutoLockNotifier.AutoLockListener
import app.bridge.PasswordManagerApi.CheckIsAfterPasswordManagerLockTime
import app.bridge.PasswordManagerApi.CheckIsLALockPasswordManager
import app.bridge.PasswordManagerApi.CheckIsPinLockPasswordManager
import app.bridge.PasswordManagerApi.ResetNextPasswordManagerLockTime
import com.zz.acnsdp.R
import com.zz.acnsdp.base.BaseActivity

open class PasswordMangerBaseActivity : BaseActivity(), AutoLockListener {
    /**
     * Evaluated once, when the activity is constructed, so lock settings changed later are not
     * seen by this instance.
     */
    private val lockPasswordManager = CheckIsLALockPasswordManager() || CheckIsPinLockPasswordManager()
    private lateinit var lockView: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the content view supplies layout params when the view is
        // added.
        lockView = LayoutInflater.from(this).inflate(R.layout.view_lock_password_manager, null)
        // Swallow clicks so the content underneath the lock view stays unreachable
        lockView.setOnClickListener { }
        lockView.findViewById<View>(R.id.btnUnLock).setOnClickListener {
            // This callback removes the overlay directly; onActivityResult handles unlocking that
            // finishes through a result instead.
            unLock(WindowKind.PasswordMangerLockView, null) {
                getContentView(this).removeView(lockView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        addLockView()
        // The listener is a single shared slot, so the most recently resumed subclass receives
        // auto-lock triggers.
        AutoLockNotifier.listener = this
    }

    override fun onPause() {
        super.onPause()
        AutoLockNotifier.listener = null
    }

    private fun addLockView() {
        log(msg = "PasswordMangerBaseActivity:" + "addLockView")
        if (lockPasswordManager && CheckIsAfterPasswordManagerLockTime()) {
            lockView.apply {
                // The parent check stops a second addView, which Android rejects for a view that
                // already has a parent.
                if (parent == null) {
                    getContentView(this@PasswordMangerBaseActivity).addView(this)
                }
            }
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Only while unlocked, so touches on the overlay do not postpone the next lock.
        if (lockView.parent == null) {
            log(msg = "PasswordMangerBaseActivity:" + "onUserInteraction")
            ResetNextPasswordManagerLockTime()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The unlock screen reported success
        if (requestCode == UnLockRequestCode && RESULT_OK == resultCode) {
            lockView.apply {
                getContentView(this@PasswordMangerBaseActivity).removeView(this)
            }
        }
    }

    override fun triggerPasswordManagerAutoLock() {
        log(msg = "PasswordMangerBaseActivity:" + "triggerPasswordManagerAutoLock")
        // The trigger may arrive off the main thread, and views may only be changed on the UI
        // thread.
        runOnUiThread {
            // Unlike addLockView, this does not check the lock time, because the notifier has
            // already decided that locking is due.
            if (active && lockPasswordManager) {
                lockView.apply {
                    if (parent == null) {
                        getContentView(this@PasswordMangerBaseActivity).addView(this)
                    }
                }
            }
        }
    }
}
