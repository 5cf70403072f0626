package com.zz.acnsdp.view

/** 不执行任何操作的 (String) 回调。 */
object NoOpStringCallback : (String) -> Unit {
    override fun invoke(text: String) {}
}
