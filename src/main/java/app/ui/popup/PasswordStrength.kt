/*
 * Four levels, each pairing an opaque ARGB color int with a one-character label.
 */
package app.ui.popup

// 密码强度：颜色和强度条上的文字
enum class PasswordStrength(val color: Int, val text: String) {
    Bad(0xFFF56C6C.toInt(), "差"),
    Weak(0xFFFF9F1A.toInt(), "弱"),
    Normal(0xFF006BF2.toInt(), "中"),
    Strong(0xFF48BA40.toInt(), "强")
}
