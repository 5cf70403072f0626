/*
 * Creates a fragment's ViewBinding the first time the delegated property is read and caches it.
 * When the fragment's view lifecycle reaches destroy, the cache is cleared, so a recreated view
 * gets a fresh binding. Reading it needs a current fragment view.
 */
package com.zz.acnsdp.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingProperty<F : Fragment, V : ViewBinding>(
    val bind: (F) -> V
) : ReadOnlyProperty<F, V> {
    private var viewBinding: V? = null

    override fun getValue(thisRef: F, property: KProperty<*>): V {
        // The observer is only registered when a new binding is created, so there is one observer
        // per view instance.
        if (viewBinding == null) {
            viewBinding = bind(thisRef)
            // Drop the cached binding once the fragment's view is destroyed
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    viewBinding = null
                }
            })
        }
        return viewBinding!!
    }
}
