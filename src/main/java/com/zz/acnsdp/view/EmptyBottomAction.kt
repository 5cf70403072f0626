/*
 * Does nothing; it is PinView's default bottomFunc until setBottomTextAndFunc replaces it.
 */
package com.zz.acnsdp.view

/**
 * 空函数
 */
internal object EmptyBottomAction : () -> Unit {
    override fun invoke() {}
}
