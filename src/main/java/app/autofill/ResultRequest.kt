package app.autofill

import android.os.Bundle

/**
 * Defaults are no start-for-result, request code 0x72D2, no bundle and no auto-unlock.
 */
class ResultRequest(
    val ResultType: Int,
    val needStartForResult: Boolean = false,
    val RequestCode: Int = 0x72D2,
    val bundle: Bundle? = null,
    val needAutoUnLockInExpiry: Boolean = false
) {
}
