/*
 * Shows the user's saved login entries in a company page and a personal page inside a pager that
 * cannot be swiped, with a search box whose results cover the pages. The view model's full list
 * drives the screen: an empty list brings up an empty-state layout with import and add actions,
 * while a non-empty one decides from its company entries whether the tab switch appears and which
 * tab to open. Search filters that same cached list, and tapping a hit opens the detail screen
 * before the search is cleared. Both result launchers are registered from onCreate, as AndroidX
 * requires before the activity starts, and onResume refetches the list on every return.
 */
package com.zz.acnsdp.ui.password

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.GroupedAdapter
import app.autofill.ImportExportPassword
import app.autofill.PasswordInfo
import app.ui.binding.PasswordManagerBinding
import app.ui.util.KeyboardUtils.closeKeyboard
import app.ui.util.dp2px
import app.ui.util.getColorByID
import app.ui.util.log
import app.ui.util.toastError
import app.viewmodel.PasswordViewModel
import app.bridge.PasswordManagerApi.GetPasswordManagerSelectedTab
import app.bridge.PasswordManagerApi.SavePasswordManagerSelectedTab
import app.bridge.PasswordManagerApi.SearchPasswordInfoData
import app.bridge.PasswordManagerApi.UserPasswordInfo
import com.noober.background.drawable.DrawableCreator
import com.zz.acnsdp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordManagerActivity : PasswordMangerBaseActivity() {

    private val binding by lazy { PasswordManagerBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<PasswordViewModel>()

    /**
     * Pixel radius derived from 8dp, used for the rounded corners of the two tab backgrounds built
     * in selectTab.
     */
    private val cornerRadius = dp2px(8f)

    private lateinit var fragmentAdapter: PasswordPagerAdapter
    /**
     * Page 0 of the pager is company and page 1 is personal; the lazy instances are the same
     * objects handed to the pager adapter, so later refreshData calls reach the visible page.
     */
    private val fragmentCompany by lazy {
        PasswordManagerFragment.newInstance(0)
    }
    private val fragmentPersonal by lazy {
        PasswordManagerFragment.newInstance(1)
    }

    private lateinit var startDetailActivity: ActivityResultLauncher<Intent>
    private lateinit var startAddActivity: ActivityResultLauncher<Intent>

    private lateinit var importAndExportPassword: ImportExportPassword

    private val searchAdapter = GroupedAdapter()

    /**
     * Runs each time the observed list turns out null or empty; setOnClickListener keeps one
     * listener per view, so calling it again replaces the listeners rather than stacking them.
     */
    private fun addEmptyView() {

        // An empty listener still makes the overlay root clickable, so taps on it do not fall
        // through to the views underneath.
        binding.includeEmpty.root.setOnClickListener {

        }

        binding.includeEmpty.ivBack.setOnClickListener {
            finishWithTranslateOut()
        }

        binding.includeEmpty.ivSetting.setOnClickListener {
            startActivity(Intent(this, PasswordMangerSettingActivity::class.java))
        }

        binding.includeEmpty.tvReduction.setOnClickListener {
            // After a successful import the list is refetched, the personal page reloads, and the
            // overlay is hidden at once instead of waiting for the observer.
            importAndExportPassword.importPasswordFile {
                viewModel.fetchAllPasswordList()

                fragmentPersonal.refreshData()

                binding.includeEmpty.root.visibility = View.GONE
            }
        }

        binding.includeEmpty.tvAdd.setOnClickListener {
            startAddActivity.launch(Intent(this, LoginInfoTemplateAppActivity::class.java))
        }

        binding.includeEmpty.fab.setOnClickListener {
            startAddActivity.launch(Intent(this, LoginInfoTemplateAppActivity::class.java))
        }

        binding.includeEmpty.root.visibility = View.VISIBLE
    }

    private fun initData() {

        importAndExportPassword = ImportExportPassword(this)

        binding.rv.apply {
            layoutManager = LinearLayoutManager(this@PasswordManagerActivity)

            val itemDecoration = DividerItemDecoration(
                this@PasswordManagerActivity,
                DividerItemDecoration.VERTICAL
            )
            // The !! throws if the divider drawable cannot be loaded.
            itemDecoration.setDrawable(getDrawable(R.drawable.ic_divider)!!)

            adapter = searchAdapter
            addItemDecoration(itemDecoration)
        }

        binding.vp.apply {
            // Swiping is off, so the page changes only through selectTab.
            isUserInputEnabled = false
        }

        viewModel.errorMsg.observe(this) {
            toastError(it)
        }


        fragmentAdapter = PasswordPagerAdapter(listOf(fragmentCompany, fragmentPersonal), this)
        binding.vp.adapter = fragmentAdapter

        viewModel.passwordAllList.observe(this) {

            // A null value, before anything is loaded, and an empty list both show the empty
            // state.
            if (it.isNullOrEmpty()) {
                addEmptyView()
            } else {
                binding.includeEmpty.root.visibility = View.GONE

                val companyList = arrayListOf<UserPasswordInfo>()
                // Only an AccountType of exactly "company" counts; every other value is left on
                // the personal side.
                it.forEach { temp ->
                    if (temp.AccountType == "company") {
                        companyList.add(temp)
                    }
                }

                // The tab switch is only shown when company accounts exist
                if (companyList.isNotEmpty()) {
                    binding.tvPersonal.visibility = View.VISIBLE
                    binding.tvCompany.visibility = View.VISIBLE

                    // The stored value comes back as a number wider than Int and is narrowed; for
                    // example, a stored 0 reopens the company tab.
                    val selectPosition = GetPasswordManagerSelectedTab()
                    selectTab(selectPosition.toInt())

                } else {
                    binding.tvPersonal.visibility = View.GONE
                    binding.tvCompany.visibility = View.GONE

                    // Without company entries the personal tab is forced, and because selectTab
                    // saves its argument, 1 also becomes the stored tab for later visits.
                    selectTab(1)
                }
            }

        }

        // An OK result from the detail screen reloads only the personal page; the full list is
        // refetched anyway in onResume when this screen returns.
        startDetailActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    fragmentPersonal.refreshData()
                }
            }

        // After an entry is added, the overlay is hidden and the list is refetched, so the
        // observer reruns the tab logic.
        startAddActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    binding.includeEmpty.root.visibility = View.GONE
                    viewModel.fetchAllPasswordList()
                }
            }

    }

    private fun initEvent() {
        // Switching tabs also clears any search in progress, so the results panel does not stay
        // over the newly chosen page.
        binding.tvCompany.setOnClickListener {
            selectTab(0)

            cancelSearch()
        }

        binding.tvPersonal.setOnClickListener {
            selectTab(1)

            cancelSearch()
        }

        binding.ivBack.setOnClickListener {
            finishWithTranslateOut()
        }

        binding.ivSetting.setOnClickListener {
            startActivity(Intent(this, PasswordMangerSettingActivity::class.java))

            cancelSearch()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit, including the empty text set by cancelSearch, so clearing the
            // box also hides the results panel and the delete icon.
            override fun afterTextChanged(s: Editable?) {
                val search = s.toString()

                search(search)

                if (search.isEmpty()) {
                    binding.ivDelete.visibility = View.INVISIBLE
                    binding.frSearch.visibility = View.GONE
                } else {
                    binding.ivDelete.visibility = View.VISIBLE
                    binding.frSearch.visibility = View.VISIBLE
                }
            }
        })
        // Results already update on every keystroke, so the editor action only hides the keyboard
        // and returns true to mark the action as handled.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            log("PasswordManagerActivity :search $actionId")
            closeKeyboard(this)
            return@setOnEditorActionListener true
        }
        // The cancel button shows only while the box has focus; INVISIBLE keeps its space so the
        // layout does not shift.
        binding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.tvCancel.visibility = View.VISIBLE
            } else {
                binding.tvCancel.visibility = View.INVISIBLE
            }
        }
        binding.frSearch.setOnClickListener {

        }
        // Setting empty text fires afterTextChanged, which reruns search with an empty key and
        // hides the panel.
        binding.ivDelete.setOnClickListener {
            binding.etSearch.setText("")

        }
        binding.tvCancel.setOnClickListener {
            cancelSearch()
        }
        // Position indexes searchAdapter.allData, the list last passed to refresh by search.
        searchAdapter.itemClick = { position ->
            val item = searchAdapter.allData[position]
            val intent = Intent(this, LoginInfoDetailActivity::class.java)
            // A null data puts a null "ID" extra into the intent instead of failing here.
            intent.putExtra("ID", item.data?.ID)

            startDetailActivity.launch(intent)

            binding.etSearch.postDelayed({
                // Clearing the search half a second after launching the detail screen empties the
                // box and hides the results panel.
                cancelSearch()
            }, 500)
        }
        // Tapping anywhere on the root outside the search views also cancels the search.
        binding.root.setOnClickListener {
            cancelSearch()
        }
    }

    private fun replaceFragment(position: Int) {
        binding.vp.setCurrentItem(position, false)
    }

    /**
     * Searches the cached full list. If nothing has loaded yet, null is passed in place of the
     * array, and the result depends on SearchPasswordInfoData.
     */
    private fun search(key: String) {
        val searchList =
            SearchPasswordInfoData(key, viewModel.passwordAllList.value?.toTypedArray())

        val tempList = arrayListOf<PasswordInfo>()
        searchList.forEach {
            // Each hit is wrapped with an empty first argument before going to the grouped
            // adapter.
            tempList.add(PasswordInfo("", it))
        }
        log("PasswordManagerActivity:,search:${tempList.size}")

        searchAdapter.refresh(tempList)

        // The empty-result view is shown only when no entry matches; for an empty key the whole
        // results panel is already hidden by the text watcher.
        if (tempList.isEmpty()) {
            binding.frSearchEmpty.visibility = View.VISIBLE
        } else {
            binding.frSearchEmpty.visibility = View.GONE
        }
    }

    private fun selectTab(position: Int) {
        // Any position other than 0 gets the personal styling.
        if (position == 0) {
            // The green highlight goes to the chosen half and gray to the other, and the two
            // backgrounds round opposite pairs of corners so the halves read as one control.
            val bgLeft = DrawableCreator.Builder().setCornersRadius(
                cornerRadius,
                0f,
                cornerRadius,
                0f
            ).setSolidColor(Color.parseColor("#48BA40")).build()
            binding.tvCompany.background = bgLeft
            binding.tvCompany.setTextColor(getColorByID(R.color.white))

            val bgRight = DrawableCreator.Builder().setCornersRadius(
                0f,
                cornerRadius,
                0f,
                cornerRadius
            ).setSolidColor(Color.parseColor("#F2F2F2")).build()
            binding.tvPersonal.background = bgRight
            binding.tvPersonal.setTextColor(getColorByID(R.color.color_text5))
        } else {
            val bgLeft = DrawableCreator.Builder().setCornersRadius(
                cornerRadius,
                0f,
                cornerRadius,
                0f
            ).setSolidColor(Color.parseColor("#F2F2F2")).build()
            binding.tvCompany.background = bgLeft
            binding.tvCompany.setTextColor(getColorByID(R.color.color_text5))

            val bgRight = DrawableCreator.Builder().setCornersRadius(
                0f,
                cornerRadius,
                0f,
                cornerRadius
            ).setSolidColor(Color.parseColor("#48BA40")).build()
            binding.tvPersonal.background = bgRight
            binding.tvPersonal.setTextColor(getColorByID(R.color.white))
        }

        // Remember the selected tab for the next visit
        lifecycleScope.launch(Dispatchers.IO) {
            SavePasswordManagerSelectedTab(position.toLong())
        }

        // The page switches without animation.
        replaceFragment(position)

    }

    /**
     * Clearing focus also hides the cancel button through the focus listener, and the text reset
     * clears the results.
     */
    fun cancelSearch() {
        binding.etSearch.setText("")
        binding.etSearch.clearFocus()
        closeKeyboard(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppearanceLightStatusBars(true)

        setContentView(binding.root)

        initData()

        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on each resume makes the list observer run again, so the empty state and the
        // tab choice are rebuilt from fresh data.
        viewModel.fetchAllPasswordList()
    }
}
