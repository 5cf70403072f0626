/*
 * Shows one password list, personal or company, as a flat RecyclerView of letter header rows, each
 * followed by that letter's accounts. The view model's LiveData feeds transData, which flattens
 * the groups into GroupedAdapter. refreshData asks the view model to refetch; this runs on every
 * resume and whenever the add or detail screen returns RESULT_OK. The index bar scrolls to a
 * header, a tap opens an account's detail screen, and the FAB opens the add screen; each of these
 * also clears the host activity's search.
 */
package com.zz.acnsdp.ui.password

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zz.acnsdp.R
import com.zz.acnsdp.util.FragmentViewBindingProperty
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import app.adapter.GroupedAdapter
import app.ui.binding.IndexListBinding
import app.autofill.PasswordInfo
import app.ui.util.ActivityUtils
import app.ui.util.ViewUtils
import app.viewmodel.PasswordViewModel
import app.bridge.PasswordManagerApi

class PasswordManagerFragment : Fragment(R.layout.index_list) {

    /**
     * 1 selects the personal list and shows the FAB. Any other value selects the company list,
     * including the default 0 used when no argument was given.
     */
    private var type: Int = 0
    /**
     * Built from requireView(), so it can only be read while the fragment has a view.
     */
    private val binding: IndexListBinding by FragmentViewBindingProperty { fragment: Fragment ->
        IndexListBinding.bind(fragment.requireView())
    }
    private val passwordViewModel: PasswordViewModel by viewModels()
    private val adapter = GroupedAdapter()
    private lateinit var startAddActivity: ActivityResultLauncher<Intent>
    private lateinit var startDetailActivity: ActivityResultLauncher<Intent>

    companion object {
        @JvmStatic
        fun newInstance(type: Int) =
            PasswordManagerFragment().apply {
                arguments = Bundle().apply {
                    putInt("param", type)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("param", 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initEvent()
    }

    private fun initData() {
        // Phones in landscape hide the index bar, while tablets show it in either orientation.
        if (!DeviceUtils.isTablet() && ScreenUtils.isLandscape()) {
            binding.indexBarView.visibility = View.GONE
        } else {
            binding.indexBarView.visibility = View.VISIBLE
        }
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        val padding = ViewUtils.dp2px(20f).toInt()
        val dividerDrawable = InsetDrawable(
            ActivityUtils.getDrawable(R.drawable.item_border)!!,
            padding,
            0, padding, 0
        )
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            ActivityUtils.getDrawable(R.drawable.item_border)!!
        )
        binding.rv.adapter = adapter
        binding.rv.addItemDecoration(dividerItemDecoration)

        // Both lists are observed with the fragment's view as lifecycle owner, so each view has one
        // observer, removed with that view.
        if (type == 1) {
            binding.fab.visibility = View.VISIBLE
            passwordViewModel.personalPasswordList.observe(viewLifecycleOwner) {
                transData(it)
            }
        } else {
            binding.fab.visibility = View.GONE
            passwordViewModel.companyPasswordList.observe(viewLifecycleOwner) {
                transData(it)
            }
        }

        // These are registered in onViewCreated, which comes before STARTED as
        // registerForActivityResult requires. Any result other than RESULT_OK leaves the list
        // unchanged.
        startAddActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    refreshData()
                }
            }
        startDetailActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    refreshData()
                }
            }
    }

    /**
     * Ranks A to Z and then "#", and anything else gets index -1. For example, "D" against "C"
     * gives 3 - 2 = 1, while an account row's "" against "C" gives -1 - 2 = -3.
     */
    private fun compareString(str1: String, str2: String): Int {
        val list = arrayOf(
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z",
            "#"
        )
        val i = list.indexOf(str1)
        val j = list.indexOf(str2)
        ViewUtils.log("PasswordManagerFragment:$str1,$str2,${i - j}")
        return i - j
    }

    private fun transData(groups: List<PasswordManagerApi.UserPasswordGroupInfo>) {
        // Given group A with x and y and group B with z, the adapter receives A-header, x, y,
        // B-header, z. Headers carry the letter and null data, and account rows carry an empty
        // letter.
        val tempList = mutableListOf<PasswordInfo>()
        for (item in groups) {
            tempList.add(PasswordInfo(item.FirstLetter, null))
            for (pwd in item.PasswordInfoList) {
                ViewUtils.log("PasswordManagerFragment：${pwd.IconPath}")
                tempList.add(PasswordInfo("", pwd))
            }
        }
        adapter.refresh(tempList)
    }

    private fun initEvent() {

        // Account rows rank below every listed letter, so only a header can match. With headers A
        // and D, selecting C skips A (-2) and stops at D (1), the first group at or after C.
        // Offset 0 then puts that header at the top of the list.
        binding.indexBarView.itemSelect = {
            ViewUtils.log("PasswordManagerFragment:$it")

            // first row whose letter is not before the selected index letter
            val index = adapter.allData.indexOfFirst { item ->
                compareString(item.letter, it.toString()) >= 0
            }
            ViewUtils.log("PasswordManagerFragment:$index")
            val linearLayoutManager = binding.rv.layoutManager as LinearLayoutManager
            binding.rv.scrollToPosition(index)
            linearLayoutManager.scrollToPositionWithOffset(index, 0)
            cancelSearch()
        }

        // If the guide call returns false and no autofill service is enabled, the tap opens the
        // autofill window instead of the detail screen.
        adapter.itemClick = { position ->
            if (!PasswordManagerApi.CheckAndSetIsAutoFillGuideViewShown()
                && !ActivityUtils.hasEnabledAutofillServices(requireActivity())) {
                ActivityUtils.showAutoFillWindow(requireActivity())
            } else {
                // Only account rows reach here: GroupedAdapter gives header rows no click listener.
                val pwdInfo = adapter.allData[position]
                val passwordInfoDTO = pwdInfo.data
                val intent = Intent(requireContext(), LoginInfoDetailActivity::class.java)
                ViewUtils.log("ID：${passwordInfoDTO?.ID}")
                // The detail screen receives the account's ID under "ID", and a RESULT_OK result
                // from it triggers a refetch.
                intent.putExtra("ID", passwordInfoDTO?.ID)
                startDetailActivity.launch(intent)
                cancelSearch()
            }
        }

        binding.fab.setOnClickListener {
            val intent = Intent(requireContext(), LoginInfoTemplateAppActivity::class.java)
            startAddActivity.launch(intent)
            cancelSearch()
        }
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.log("PasswordManagerFragment onResume")
        // The list is reloaded every time the fragment resumes, in addition to the refresh after a
        // RESULT_OK result.
        refreshData()
    }

    fun refreshData() {
        // A page the pager has not attached yet has no view model; it loads its list on resume.
        if (!isAdded) return
        if (type == 1)
            passwordViewModel.fetchPersonalPasswordList()
        else
            passwordViewModel.fetchCompanyPasswordList()
    }

    /**
     * The cast requires PasswordManagerActivity as host; any other host throws ClassCastException.
     */
    private fun cancelSearch() {
        (requireActivity() as PasswordManagerActivity).cancelSearch()
    }

}
