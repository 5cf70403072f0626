/*
 * Supplier of the activity's ViewModelStore; ComponentActivity throws IllegalStateException if
 * this runs before the activity is attached to its application.
 */
package com.zz.acnsdp.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreGetter(
    private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.getViewModelStore()
}
