/*
 * A singleton no-argument function that does nothing when invoked.
 */
package com.zz.acnsdp.view

/** 不执行任何操作的无参回调。 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
