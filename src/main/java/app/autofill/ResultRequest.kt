package app.autofill

import android.os.Bundle

/**
 * Defaults are no start-for-result, request code UnlockHelper.UnLockRequestCode, no bundle and no
 * auto-unlock.
 */
class ResultRequest(
    val resultType: Int,
    val needStartForResult: Boolean = false,
    val requestCode: Int = UnlockHelper.UnLockRequestCode,
    val bundle: Bundle? = null,
    val needAutoUnLockInExpiry: Boolean = false
) {
}
