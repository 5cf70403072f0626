/*
 * Base view model whose launch runs a suspend block in viewModelScope, passes any thrown error to
 * a callback and logs it, then runs an end step.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.ViewUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    fun launch(
        block: suspend () -> Unit,
        error: suspend (Throwable) -> Unit = {},
        end: suspend () -> Unit = {}
    ): Job {
        // The returned job is cancelled when this view model is cleared.
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                error(e)
                ViewUtils.log(e)
            } finally {
                // Runs after both success and failure, following error and logging.
                end()
            }
        }
    }
}
