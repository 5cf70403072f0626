// Stand-in for the debugkit library's debug panel: a column of buttons, one per named action.
package com.drake.debugkit

import android.app.Activity
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

class DevFunction(val title: String)

class DevTool(private val panel: LinearLayout) {
    companion object {
        var enabled = true
    }

    fun function(title: String, block: DevFunction.() -> Unit) {
        panel.addView(Button(panel.context).apply {
            text = title
            setOnClickListener { DevFunction(title).block() }
        })
    }
}

fun Activity.dev(block: DevTool.() -> Unit) {
    if (!DevTool.enabled) return
    val panel = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
    DevTool(panel).block()
    findViewById<FrameLayout>(android.R.id.content)
        .addView(panel, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.END))
}
