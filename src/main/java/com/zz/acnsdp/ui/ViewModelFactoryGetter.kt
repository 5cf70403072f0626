/*
 * Supplier that returns the activity's default ViewModel factory, read each time it is invoked
 * rather than captured at construction.
 */
package com.zz.acnsdp.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryGetter(
    private val activity: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        activity.getDefaultViewModelProviderFactory()

}
