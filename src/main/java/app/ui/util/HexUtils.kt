/*
 * Turns each pair of hex digits into one byte and decodes the result as UTF-8; an odd last digit
 * is ignored.
 */
package app.ui.util

object HexUtils {
    // 错误头的值是UTF-8文本的十六进制编码
    fun fromHex(hex: String): String {
        val bytes = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        return String(bytes, Charsets.UTF_8)
    }
}
