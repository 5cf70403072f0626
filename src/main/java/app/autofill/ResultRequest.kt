package app.autofill

import android.os.Bundle

/**
 * Defaults are no start-for-result, request code 0x72D2, no bundle and no auto-unlock.
 */
class ResultRequest(
    val resultType: Int,
    val needStartForResult: Boolean = false,
    val requestCode: Int = 0x72D2,
    val bundle: Bundle? = null,
    val needAutoUnLockInExpiry: Boolean = false
) {
}
