/*
 * A FrameLayout text input with a clear button and a trailing row of action icons, built from an
 * inflated InputBarBinding. The constructor attaches the binding's root and reads the etd_* XML
 * attributes into fields. It then calls initView, which applies those fields to the EditText, and
 * after that initEvent, which wires the listeners. The delete icon follows the text: it is shown
 * while the text is non-empty and clears the text when tapped. addFuncView appends clickable
 * icons, and text and setText read and write the EditText.
 */
package com.zz.acnsdp.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.zz.acnsdp.R
import app.ui.binding.InputBarBinding
import app.ui.popup.PasswordIconItem
import app.ui.popup.dp2px

class EditTextWithDeleteView : FrameLayout {
    private val padding = 10f.dp2px().toInt()
    /**
     * The binding is inflated without a parent and only attached to this view by the addView call
     * in the constructor.
     */
    private val binding = InputBarBinding.inflate(LayoutInflater.from(context))

    private var hint: String? = null
    private var maxLines: Int = 0
    private var textColor: Int = 0
    private var maxLength: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        addView(binding.root)
        // These defaults are overwritten straight away by the styled-attribute reads below. The
        // values that take effect come from the attribute defaults.
        hint = ""
        maxLines = Int.MAX_VALUE
        textColor = Color.RED
        maxLength = Int.MAX_VALUE
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.EditTextWithDeleteView)
        hint = array.getString(R.styleable.EditTextWithDeleteView_etd_hint)
        maxLines = array.getInt(R.styleable.EditTextWithDeleteView_etd_maxLines, Integer.MAX_VALUE)
        textColor = array.getColor(R.styleable.EditTextWithDeleteView_etd_textColor, 0xFF333333.toInt())
        // A missing attribute gives -1, which initView treats as no length limit.
        maxLength = array.getInt(R.styleable.EditTextWithDeleteView_etd_maxLength, -1)
        array.recycle()

        initView()
        initEvent()
    }

    private fun initEvent() {
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE rather than GONE keeps the icon's space, so the text field does not
                // shift width as the user types.
                if (s.toString().isEmpty()) {
                    binding.ivDelete.visibility = View.INVISIBLE
                } else {
                    binding.ivDelete.visibility = View.VISIBLE
                }
            }

        })
        binding.ivDelete.setOnClickListener {
            binding.et.setText("")
        }
    }

    private fun initView() {
        // getString returns null when etd_hint is not set, so the layout's own hint is kept in
        // that case.
        hint?.let { binding.et.hint = it }
        binding.et.setTextColor(textColor)
        binding.et.maxLines = maxLines
        // Only a positive length installs a LengthFilter, so both -1 and 0 leave input unlimited.
        // For example, 11 caps input at 11 characters.
        if (maxLength > 0) {
            binding.et.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
    }

    /**
     * Each call appends icons after any that are already in llFunc, so calling it twice shows both
     * lists.
     */
    fun addFuncView(list: List<PasswordIconItem>) {
        for (item in list) {
            val iconView = ImageView(context)
            iconView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            iconView.setPadding(padding, padding, 10, padding)
            iconView.setImageResource(item.imgRes)
            iconView.setOnClickListener {
                item.imgFunc.invoke()
            }
            binding.llFunc.addView(iconView)
        }
    }

    val text: String get() = binding.et.text.toString()

    fun setText(text: String?) {
        binding.et.setText(text)
    }
}
