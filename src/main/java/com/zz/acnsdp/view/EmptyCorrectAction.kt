/*
 * Ignores the PIN; it is PinView's default correctFunc until setCorrectTextAndFunc replaces it.
 */
package com.zz.acnsdp.view

/**
 * 空函数
 */
internal object EmptyCorrectAction : (String) -> Unit {
    override fun invoke(pin: String) {}
}
