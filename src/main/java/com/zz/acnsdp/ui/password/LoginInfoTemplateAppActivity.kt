/*
 * Lists the app login templates returned by PasswordManagerApi, filters them as the user types,
 * and opens AddAndUpdateLoginInfoActivity either for a chosen template or with no template.
 * onCreate sets the content view, then initData fills the list and registers the result launcher,
 * then initEvent wires the listeners that use that launcher. Each text change re-runs search
 * against the full template data, and the adapter then shows that result. When the add page
 * returns RESULT_OK, this page reports OK to its own caller and closes.
 */
package com.zz.acnsdp.ui.password

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AccountAdapter
import app.ui.binding.SearchBinding
import app.ui.util.KeyboardUtils
import app.bridge.PasswordManagerApi
import com.zz.acnsdp.R

class LoginInfoTemplateAppActivity:PasswordMangerBaseActivity() {

    companion object{
        const val PageSource = "PageSource"
        const val PageSourceHalfWindow = 1
    }

    /**
     * Read from the PageSource extra; only the value PageSourceHalfWindow triggers the follow-up
     * navigation, and a missing extra leaves the default 0.
     */
    private var pageSourceType:Int = 0

    private val binding : SearchBinding by lazy { SearchBinding.inflate(layoutInflater)}
    private val adapter = AccountAdapter()

    /**
     * Assigned in initData during onCreate, which keeps registration before the activity starts as
     * the AndroidX result API needs; the click handlers from initEvent launch it, so initData must
     * run first or access throws UninitializedPropertyAccessException.
     */
    private lateinit var startAddActivity: ActivityResultLauncher<Intent>

    private fun initData(){
        pageSourceType = intent.getIntExtra(PageSource,0);
        binding.rv.layoutManager = LinearLayoutManager(this)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDrawable(getDrawable(R.drawable.divider_account)!!)
        binding.rv.adapter = adapter
        binding.rv.addItemDecoration(divider)
        // Shows every template before any query is typed.
        adapter.refresh(PasswordManagerApi.GetAllAppTemplateData().toList())
        // Once a login has been saved, close this page; when opened from the half window, continue to the manager
        startAddActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode == Activity.RESULT_OK){
                setResult(Activity.RESULT_OK)
                finishWithTranslateOut()
                // PasswordManagerActivity replaces this page only for half-window launches; other
                // callers just receive RESULT_OK.
                if (pageSourceType == PageSourceHalfWindow){
                    startActivity(Intent(this, PasswordManagerActivity::class.java))
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }

            }
        }
    }

    private fun initEvent(){
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { }

            override fun afterTextChanged(editable: Editable?) {
                val str = editable.toString()
                search(str)
                // An empty query hides the clear icon and shows the add row; any text swaps them,
                // so the add row is offered only while no filter is active.
                if (str.isEmpty()){
                    binding.ivDelete.visibility = View.INVISIBLE
                    binding.rlAdd.visibility = View.VISIBLE
                } else {
                    binding.ivDelete.visibility = View.VISIBLE
                    binding.rlAdd.visibility = View.GONE
                }
            }

        })
        binding.etSearch.setOnEditorActionListener { textView, i, keyEvent ->
            KeyboardUtils.closeKeyboard(this)
            // Returning true consumes the editor action once the keyboard is closed.
            true
        }
        binding.etSearch.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus){
                binding.tvCancel.visibility = View.INVISIBLE
            } else {
                binding.tvCancel.visibility = View.VISIBLE
            }
        }
        binding.ivDelete.setOnClickListener {
            // Clearing the text goes through afterTextChanged, which re-runs search with an empty
            // query and shows the add row again.
            binding.etSearch.setText("")
        }
        binding.tvCancel.setOnClickListener {
            binding.etSearch.setText("")
            // Dropping focus fires the focus listener above, which hides this cancel button.
            binding.etSearch.clearFocus()
            KeyboardUtils.closeKeyboard(this)
        }
        binding.ivClose.setOnClickListener { finishWithTranslateOut() }

        adapter.itemClick = {
            // The click gives a position in allData.
            val item = adapter.allData[it]
            val intent = Intent(this, AddAndUpdateLoginInfoActivity::class.java)
            intent.putExtra("TemplateID",item.ID)
            startAddActivity.launch(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        binding.rlAdd.setOnClickListener {
            val intent = Intent(this, AddAndUpdateLoginInfoActivity::class.java)
            startAddActivity.launch(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private fun search(str: String){
        // Searches the whole template set fetched again, not the list currently shown, so deleting
        // characters widens the results again.
        val list = PasswordManagerApi.SearchPasswordInfoData(str,PasswordManagerApi.GetAllAppTemplateData()).toList()
        adapter.refresh(list)
        // frSearch becomes visible only when the query matches nothing.
        if (list.isEmpty()){
            binding.frSearch.visibility = View.VISIBLE
        }else {
            binding.frSearch.visibility = View.GONE
        }
    }

    /**
     * Routes every call to finish on this activity through finishWithTranslateOut.
     */
    override fun finish() {
        finishWithTranslateOut()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initData()
        initEvent()
    }
}
