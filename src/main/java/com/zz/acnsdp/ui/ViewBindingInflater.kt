/*
 * Supplier that inflates a new HomeBrowserBinding from the activity's layout inflater on each
 * call, with no parent view.
 */
package com.zz.acnsdp.ui

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.ui.binding.HomeBrowserBinding
import kotlin.jvm.internal.Lambda

class ViewBindingInflater(
    private val activity: Activity
) : Lambda<ViewBinding>(0), Function0<ViewBinding> {

    override fun invoke(): ViewBinding {
        return HomeBrowserBinding.inflate(activity.layoutInflater)
    }

}
