/*
 * Each public fetch hands a blocking bridge query to fetch, which runs it on Dispatchers.IO inside
 * launch and then publishes either the response data or ErrMsg. The three list fetches differ only
 * in the query string and in whether they read Accounts or AccountGroups.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.bridge.PasswordManagerApi
import app.bridge.PasswordManagerApi.PwdAccountsResp
import app.bridge.PasswordManagerApi.UserPasswordGroupInfo
import app.bridge.PasswordManagerApi.UserPasswordInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 密码管理的数据：全部账号、公司/个人按首字母分组的账号、单个账号详情
class PasswordViewModel : BaseViewModel() {
    val errorMsg = MutableLiveData<String>()
    val passwordAllList = MutableLiveData<List<UserPasswordInfo>>()
    val personalPasswordList = MutableLiveData<List<UserPasswordGroupInfo>>()
    val companyPasswordList = MutableLiveData<List<UserPasswordGroupInfo>>()
    val passwordDetailInfo = MutableLiveData<UserPasswordInfo?>()

    fun fetchAllPasswordList() = fetch({ PasswordManagerApi.GetAccountGroupList__NotAllowedInMainThread("QueryAccountTypeAll") }) {
        passwordAllList.value = it.Accounts.toList()
    }

    fun fetchPersonalPasswordList() = fetch({ PasswordManagerApi.GetAccountGroupList__NotAllowedInMainThread("QueryAccountTypePersonal") }) {
        personalPasswordList.value = it.AccountGroups.toList()
    }

    fun fetchCompanyPasswordList() = fetch({ PasswordManagerApi.GetAccountGroupList__NotAllowedInMainThread("QueryAccountTypeCompany") }) {
        companyPasswordList.value = it.AccountGroups.toList()
    }

    fun fetchPasswordInfoByID(id: String?) = fetch({ PasswordManagerApi.GetAccountByID__NotAllowedInMainThread(id) }) {
        // An empty Accounts result posts null, so observers must accept null.
        passwordDetailInfo.value = it.Accounts.firstOrNull()
    }

    private fun fetch(request: () -> PwdAccountsResp, onSuccess: (PwdAccountsResp) -> Unit) = launch({
        val resp = withContext(Dispatchers.IO) { request() }
        // A null or empty ErrMsg counts as success. On failure the target LiveData keeps its
        // previous value and only errorMsg changes. Setting value needs the main thread, which the
        // code after withContext relies on.
        if (resp.ErrMsg.isNullOrEmpty()) onSuccess(resp) else errorMsg.value = resp.ErrMsg
    })
}
