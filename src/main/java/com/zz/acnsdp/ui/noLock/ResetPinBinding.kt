package com.zz.acnsdp.ui.noLock

import android.app.Activity

import d.h.a.c.q

/**
 * Inflates with no parent; the caller chooses where the root view goes.
 */
fun inflateResetPinBinding(activity: Activity): q {
    return q.inflate(activity.layoutInflater)
}
