/*
 * Shows a form for adding a new login entry or editing an existing one, optionally prefilled from
 * an app template. onCreate inflates the binding, then initData reads the intent extras: an id
 * loads the entry through the view model, and a template id prefills the name, URL and logo.
 * initEvent then wires the listeners. Submitting runs addAndUpdate, which gathers the fields with
 * getUIData off the main thread and calls update or create, then returns RESULT_OK and closes. The
 * random-password handler reads settingOpen, which clickPasswordArrow flips, and the create path
 * reads templateApp, which initData sets.
 */
package com.zz.acnsdp.ui.password

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.bridge.PasswordManagerApi
import app.bridge.PasswordManagerApi.AuthenticateInfo
import app.bridge.PasswordManagerApi.RandomPasswordReq
import app.bridge.PasswordManagerApi.UserPasswordInfo
import app.ui.binding.LoginInfoEditBinding
import app.ui.popup.PasswordIconItem
import app.ui.popup.PasswordStrength
import app.ui.util.ToastUtils
import app.ui.util.log
import app.viewmodel.PasswordViewModel
import com.bumptech.glide.Glide
import com.zz.acnsdp.R
import com.zz.acnsdp.ui.ScanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddAndUpdateLoginInfoActivity : PasswordMangerBaseActivity() {
    /**
     * Whether the password generator settings panel is expanded; only clickPasswordArrow changes
     * it, and the arrow rotation and panel visibility follow it.
     */
    private var settingOpen = false

    /**
     * A non-empty value selects the update path in addAndUpdate; initData replaces the initial ""
     * with the intent extra, which is null when the extra is absent.
     */
    var id: String? = ""
    private val isTemplate = false
    private var templateID: String? = ""

    /**
     * Set by initData when a template matches; on create its icon and package name are copied and
     * IsTemplate is forced true.
     */
    private var templateApp: UserPasswordInfo? = null


    private val viewModel by viewModels<PasswordViewModel>()


    companion object {
        // ErrType from the create response that shows the inline name hint instead of a toast.
        const val errTypeAllInfoEmpty = 3
        const val PasswordInfoID = "PasswordInfoID"
        const val TemplateID = "TemplateID"
    }

    /**
     * Inflated on first access in onCreate's setContentView, so every later use refers to the
     * attached view tree.
     */
    private val binding by lazy {
        LoginInfoEditBinding.inflate(layoutInflater)
    }


    private fun addAndUpdate() {
        // Clears any hint left by an earlier failed attempt; only a create failure with ErrType 3
        // shows it again.
        binding.llNameTips.visibility = View.GONE

        if (!id.isNullOrEmpty()) {
            lifecycleScope.launch {
                // The API calls must not run on the main thread, so they run on IO; lifecycleScope
                // resumes on the main thread for the toasts and finishing.
                val updateRsp = withContext(Dispatchers.IO) {
                    val uiData = getUIData()
                    uiData.ID = id
                    PasswordManagerApi.UpdateAccount__NotAllowedInMainThread(uiData)
                }
                if (updateRsp.ErrMsg.isNullOrEmpty()) {
                    ToastUtils.toastSuccessGreen(
                        this@AddAndUpdateLoginInfoActivity, "修改成功"
                    )

                    // Lets the caller know it should refresh its data.
                    setResult(Activity.RESULT_OK)
                    finishWithTranslateOut()
                } else {
                    ToastUtils.toastError(this@AddAndUpdateLoginInfoActivity, updateRsp.ErrMsg)
                }
            }
        } else {
            lifecycleScope.launch {
                val createRsp = withContext(Dispatchers.IO) {
                    val uiData = getUIData()
                    templateApp?.let {
                        uiData.IconData = it.IconData
                        uiData.IsTemplate = true
                        uiData.AndroidPackageName = it.AndroidPackageName
                    }
                    PasswordManagerApi.CreateAccountList__NotAllowedInMainThread(arrayOf(uiData))
                }
                if (createRsp.ErrMsg.isNullOrEmpty()) {
                    ToastUtils.toastSuccessGreen(
                        this@AddAndUpdateLoginInfoActivity, "添加成功"
                    )
                    log("AddAndUpdateLoginInfoActivity:${createRsp.Accounts.size}")
                    setResult(Activity.RESULT_OK)
                    finishWithTranslateOut()
                } else {
                    // ErrType is compared as an Int: ErrType 3 shows the hint under the name
                    // field, and any other value toasts ErrMsg. The update path never shows the
                    // hint.
                    if (createRsp.ErrType.toInt() == errTypeAllInfoEmpty) {
                        binding.llNameTips.visibility = View.VISIBLE
                    } else {
                        ToastUtils.toastError(this@AddAndUpdateLoginInfoActivity, createRsp.ErrMsg)
                    }
                }
            }
        }
    }


    /**
     * Toggles between the masked and visible text password types (1+0x80 becomes 1+0x90 and back)
     * and swaps the eye icon. Any other inputType is left unchanged.
     */
    private fun changePasswordVisible(et: EditText, iv: ImageView) {
        when (et.inputType) {
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD + InputType.TYPE_CLASS_TEXT -> {
                et.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT
                iv.setImageResource(R.drawable.account_see)
            }
            InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD -> {
                et.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD + InputType.TYPE_CLASS_TEXT
                iv.setImageResource(R.drawable.account_see_2)
            }
        }

        // Changing inputType moves the cursor, so it is put back at the end of the text.
        et.setSelection(et.text.toString().length)
    }

    private fun clickPasswordArrow() {
        // The animation direction is chosen from the state before the flip: opening rotates 0 to
        // 180 degrees, closing rotates back.
        val animator = if (settingOpen) {
            ObjectAnimator
                .ofFloat(binding.ivPasswordArrow, View.ROTATION, 180f, 0f)
        } else {
            ObjectAnimator
                .ofFloat(binding.ivPasswordArrow, View.ROTATION, 0f, 180f)
        }
        settingOpen = !settingOpen
        animator.duration = 200
        animator.start()

        binding.clPasswordSetting.isVisible = settingOpen
        // Light grey behind the strength bar while the panel is open, white otherwise.
        binding.frPsv.setBackgroundColor(if (settingOpen) 0xFFF7F7F7.toInt() else 0xFFFFFFFF.toInt())


    }

    /**
     * Collects the form fields into a password entry.
     * */
    fun getUIData(): UserPasswordInfo {
        // IsTemplate comes from the loaded entry and is false when nothing is loaded, as in create
        // mode; addAndUpdate overrides it for templates.
        return UserPasswordInfo().apply {
            Name = binding.etName.text
            UserName = binding.etAccountName.text
            PlaintextPassword = binding.etAccountPassword.text.toString()
            Url = binding.etUrl.text
            Desc = binding.etDesc.text
            AuthInfo = AuthenticateInfo().apply {
                Secret = binding.et2fa.text
            }
            IsTemplate = viewModel.passwordDetailInfo.value?.IsTemplate ?: false
        }
    }

    private fun initData() {
        id = intent?.getStringExtra(PasswordInfoID)
        templateID = intent?.getStringExtra(TemplateID)

        // Any present extra enters edit mode, even an empty string, although addAndUpdate then
        // takes the create path because it checks for empty.
        id?.let {
            binding.tvTitle.text = "编辑登录信息"
            binding.tvSubmit.text = "保存"
            viewModel.fetchPasswordInfoByID(it)
            // Refills every field on each emission of the entry; null emissions are ignored.
            viewModel.passwordDetailInfo.observe(this) { data ->
                data?.run {
                    binding.etName.setText(Name)
                    binding.etAccountName.setText(UserName)
                    binding.etAccountPassword.setText(PlaintextPassword)
                    binding.etUrl.setText(Url)
                    binding.et2fa.setText(AuthInfo.Secret)
                    binding.etDesc.setText(Desc)
                }
            }
        }

        if (!templateID.isNullOrEmpty()) {
            val list = PasswordManagerApi.GetAllAppTemplateData()
            // find returns null when no template has this ID, and the name, URL and logo are then
            // set from null.
            templateApp = list.find { templateID == it.ID }
            binding.etName.setText(templateApp?.Name)
            binding.etUrl.setText(templateApp?.Url)
            binding.tvTitle.visibility = View.GONE
            binding.ivLogo.visibility = View.VISIBLE
            Glide.with(this)
                .load(templateApp?.IconData)
                .into(binding.ivLogo)
        }
        log("AddAndUpdateLoginInfoActivity:${id},,isTemplate$isTemplate，$templateID")

    }

    /**
     * Registered in initEvent from onCreate, which is before the activity starts, as registration
     * requires.
     */
    private lateinit var startScanActivity: ActivityResultLauncher<Intent>
    private fun initEvent() {

        startScanActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data: Intent? = it.data
            // Only a successful scan replaces the 2FA field, using the "Secret" extra.
            if (it.resultCode == Activity.RESULT_OK) {
                val secret = data?.getStringExtra("Secret")
                binding.et2fa.setText(secret)
            }
        }


        binding.et2fa.addFuncView(listOf(
            PasswordIconItem(R.drawable.hvs) {
                val intent = Intent(this, ScanActivity::class.java)
                intent.putExtra("ResultType", ScanActivity.ResultSecret)
                startScanActivity.launch(intent)
            }
        ))

        binding.ivClose.setOnClickListener {
            finishWithTranslateOut()
        }

        binding.ivPasswordArrow.setOnClickListener {
            clickPasswordArrow()
        }

        // Shows the slider length as a whole number, for example 16.0 shows as "16".
        binding.slider.addOnChangeListener { slider, value, fromUser ->
            binding.tvLengthNum.text = "${value.toInt()}"
        }
        binding.etAccountPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                // An empty password hides the clear button and the strength bar.
                if (content.isEmpty()) {
                    binding.ivPasswordDelete.visibility = View.INVISIBLE
                    binding.psv.visibility = View.INVISIBLE
                } else {
                    binding.ivPasswordDelete.visibility = View.VISIBLE
                    binding.psv.visibility = View.VISIBLE
                }
                val level = PasswordManagerApi.GetPasswordStrengthType(content)

                // Maps the API strength level to the bar, for example 2 gives Normal; any value
                // outside 0 to 3 falls back to Bad.
                val psLevel = when (level) {
                    0L -> PasswordStrength.Bad
                    1L -> PasswordStrength.Weak
                    2L -> PasswordStrength.Normal
                    3L -> PasswordStrength.Strong
                    else -> PasswordStrength.Bad
                }
                binding.psv.changeLevel(psLevel)
            }
        })
        binding.ivPasswordDelete.setOnClickListener {
            // Setting the text fires the watcher above, which hides the clear button and the
            // strength bar.
            binding.etAccountPassword.setText("")
        }

        binding.ivSee.setOnClickListener {
            changePasswordVisible(binding.etAccountPassword, binding.ivSee)
        }
        binding.ivPasswordRandom.setOnClickListener {
            // The request takes the length and the uppercase, symbol and digit flags from the
            // settings panel controls.
            val req = RandomPasswordReq().apply {
                NeedUpperCase = binding.scAz.isChecked
                NeedMark = binding.scChar.isChecked
                NeedNumber = binding.sc09.isChecked
                Length = binding.slider.value.toLong()
            }
            // Opens the settings panel for the first generation into an empty field, so the
            // options used are visible.
            if (binding.etAccountPassword.text.isNullOrEmpty() && !settingOpen) {
                clickPasswordArrow()
            }

            val randomPassword = PasswordManagerApi.RandomPassword(req)
            // Filling the field fires the watcher, so the strength bar updates for the generated
            // password.
            binding.etAccountPassword.setText(randomPassword)

        }
        binding.tvSubmit.setOnClickListener {
            addAndUpdate()
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initData runs before initEvent, and both run after setContentView so the views are
        // attached.
        initData()
        initEvent()

    }


    /**
     * Routes every finish() call on this activity through finishWithTranslateOut.
     */
    override fun finish() {
        finishWithTranslateOut()
    }

}
