/*
 * Presents a phone number field inside a TextInputLayout, with a country flag and a calling-code
 * prefix in front of it, and publishes whether the entry is valid through the validNumber
 * LiveData. The constructors read styled attributes and digit limits. onFinishInflate wires
 * clicks, backgrounds and IME handling. Assigning country clears the field and reapplies the
 * length cap, prefix and flag. Every edit goes afterTextChanged, then filterPhoneInput, then
 * validate(true): the text is reparsed with libphonenumber and rewritten to the bare national
 * number without retriggering the watcher, then validity is pushed to validNumber and
 * textChangedListener.
 */
package marlon.mobilefor_4411.core.widgets.inputs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.landeto.mf4411.domain.Country
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil

import marlon.mobilefor_4411.R

import marlon.mobilefor_4411.R.styleable as ConfettiStyleableIds
import unnamed.CountryFlags
import unnamed.CountryPhoneInputBinding
import unnamed.DpConverter
import androidx.lifecycle.MutableLiveData
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import unnamed.KeyboardUtils
import unnamed.Logger
import unnamed.safeLet

/**
 * Implements TextWatcher itself so that this same instance can be detached and reattached as the
 * phone field's watcher inside filterPhoneInput.
 */
class CountryPhoneTextInputLayout : TextInputLayout, TextWatcher {
    /**
     * Inflated with attachToRoot true, so the child views belong to this layout before any
     * constructor body runs.
     */
    private val binding = CountryPhoneInputBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {}

    /**
     * Kotlin runs every property initializer, including the defaults declared below, after super
     * and before this body, so applyAttributes overwrites those defaults rather than being
     * overwritten by them.
     */
    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    private var countryIconBackground: Drawable? = null
    private var phoneFieldBackground: Drawable? = null
    private var showCountryIcon = true
    private var defaultError: String? = null
    /**
     * Both limits count the calling code's digits as well; the phone field's own limits are found
     * by subtracting the calling code length.
     */
    private var maxPhoneDigits = 0
    private var minPhoneDigits = 0
    private var imeOptions = EditorInfo.IME_ACTION_DONE
    private var countryIconWidth: Int? = null
    private val phoneUtil = PhoneNumberUtil.getInstance()

    /**
     * Starts false from applyAttributes; afterwards only validate(true) changes it, through
     * updateValidNumber.
     */
    var validNumber = MutableLiveData<Boolean>()

    private fun applyCountryPhoneFormat(countryCode: String, phoneCode: String) {
        // Caps typed characters at the full-number limit minus the calling code, e.g. a limit of
        // 15 with calling code "44" leaves 13.
        binding.phoneInput.filters = arrayOf(InputFilter.LengthFilter(maxPhoneDigits - phoneCode.length))
        binding.callingCodeText.text = context.getString(R.string.plus_, phoneCode)
        binding.flagIcon.setImageResource(CountryFlags.getFlagResource(context, countryCode))
    }

    /**
     * Uses text only for its length and applies the selection to the field's current Editable, so
     * text must match what the field holds.
     */
    private fun moveCursorToEnd(binding: CountryPhoneInputBinding, text: String) {
        val selection: Int = text.length
        Selection.setSelection(binding.phoneInput.text, selection)
    }

    fun selectPhoneText() {
        val et: EditText = binding.phoneInput
        et.requestFocus()
        et.selectAll()
    }

    interface PhoneNumberChangedListener {

    }

    interface TextChangedListener {
        fun onTextChanged(text: String)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // The TypedArray is always recycled in the finally block, even if a getter throws.
        val arr = context.theme.obtainStyledAttributes(attrs, ConfettiStyleableIds.CountryPhoneTextInputLayout, 0, 0)
        try {
            // Backgrounds are taken only when present, so a missing attribute leaves the field
            // null and onFinishInflate keeps the layout's own background.
            if (arr.hasValue(1)) {
                countryIconBackground = arr.getDrawable(1)
            }

            if (arr.hasValue(3)) {
                phoneFieldBackground = arr.getDrawable(3)
            }

            // Falls back to 1 dp converted to pixels; the float dimension is truncated toward
            // zero.
            countryIconWidth = arr.getDimension(4, DpConverter.dpToPx(1).toFloat()).toInt()
            // The icon shows unless the attribute holds an int other than 1.
            showCountryIcon = arr.getInt(5, 1) == 1
            // May be null; when set, setError shows it whenever no specific error is given.
            defaultError = arr.getString(2)
            if (arr.hasValue(0)) {
                imeOptions = arr.getInt(0, EditorInfo.IME_ACTION_DONE)
            }
        } finally {
            arr.recycle()
        }

        maxPhoneDigits = resources.getInteger(
            R.integer.max_full_phone_digits_count
        )
        minPhoneDigits = resources.getInteger(
            R.integer.min_full_phone_digits_count
        )
        // Starts as not valid until a number has been validated with events.
        validNumber.value = false
    }

    interface CountryIconClickListener {
        fun onClick()
    }

    private var countryIconClickListener: CountryIconClickListener? = null
    private var editorActionListener: TextView.OnEditorActionListener? = null
    private var textChangedListener: TextChangedListener? = null

    var country: Country? = null
        set(value) {
            Logger.debug("Setting the country code ${value?.code}")
            // The field is cleared before field is assigned, so the resulting afterTextChanged
            // runs filterPhoneInput against the previous country. With no previous country nothing
            // happens; otherwise the field is flagged empty and validNumber becomes false.
            // rebuildUi then applies the new country's prefix, flag and length cap.
            binding.phoneInput.setText("")
            field = value
            rebuildUi()
        }

    private fun updateValidNumber(status: Boolean) {
        // Assigns only on first use or a real change, so observers are not notified again for an
        // unchanged status.
        if (validNumber.value == null || validNumber.value != status) {
            validNumber.value = status
        }
    }

    fun isValid(): Boolean {
        // Updates the error text but leaves validNumber untouched.
        return validate()
    }

    /**
     * Checks run in order: empty field, missing country, too few digits. Each failure returns
     * early, and every failure except the missing country also sets an error. withEvent decides
     * whether validNumber follows the result.
     */
    private fun validate(withEvent: Boolean = false): Boolean {
        val fullPhone = binding.phoneInput.text.toString()
        val res = resources
        if (TextUtils.isEmpty(fullPhone)) {
            error = res.getString(R.string.error_cant_be_empty)
            if (withEvent) {
                updateValidNumber(false)
            }
            return false
        }

        val country = country ?: run {
            if (withEvent) {
                updateValidNumber(false)
            }

            return false
        }

        val callingCode = country.phone.callingCode
        // When callingCode is null the length check is skipped. Example: a minimum of 10 with
        // calling code "1" requires at least 9 characters in the field.
        callingCode?.length?.let {
            if (fullPhone.length < (minPhoneDigits - it)) {
                error = res.getString(R.string.error_format_field, res.getString(R.string.phone_number))
                if (withEvent) {
                    updateValidNumber(false)
                }
                return false
            }
        }

        // Assigning null goes through the overridden setError, which still shows defaultError if
        // one is configured.
        error = null
        if (withEvent) {
            updateValidNumber(true)
        }

        return true
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is treated as empty text; programmatic setText calls also arrive here.
        val text = s?.toString() ?: ""
        filterPhoneInput(text)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Reapplies the gray background to the inner edit text each time the drawable state
        // changes.
        editText?.background = ContextCompat.getDrawable(context, R.drawable.bg_gray_500)
    }

    fun getFullPhoneNumber(): String? {
        val country = country
        // Returns null without a country; otherwise the calling code followed directly by the
        // field text, with nothing in between.
        return if (country != null) country.phone.callingCode + binding.phoneInput.text else null
    }

    /**
     * The framework calls this after XML inflation, so the watcher, the click handlers and the
     * attribute-driven styling are set up here rather than in the constructors.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.phoneInput.addTextChangedListener(this)

        // Only forwards the tap; choosing a country is left to the registered listener.
        binding.countrySelector.setOnClickListener { countryIconClickListener?.onClick() }
        // A tap anywhere in the container moves focus to the phone field.
        binding.inputContainer.setOnClickListener { binding.phoneInput.requestFocus() }

        binding.countryIconContainer.visibility = if (showCountryIcon) View.VISIBLE else View.GONE
        // phoneFieldBackground and countryIconWidth are applied to the separator only while the
        // icon is shown.
        if (showCountryIcon) {
            phoneFieldBackground?.let { binding.separator.background = it }
            countryIconWidth?.let { width ->
                binding.separator.layoutParams =
                    (binding.separator.layoutParams as LinearLayout.LayoutParams)
                        .apply { this.width = width }
            }
        }
        countryIconBackground?.let { binding.inputContainer.background = it }
        setImeOptions(imeOptions)
        // Runs setError(null), which shows defaultError if present and sets the gray background.
        error = null

        rebuildUi()

        // Applies the enabled or disabled look to match the state inherited from XML.
        setBackgroundEnabled(isEnabled)
    }

    /**
     * Enabled restores the configured backgrounds, full opacity and a gray arrow; the separator
     * gets phoneFieldBackground even if it is null. Disabled uses gray and inactive colors at half
     * opacity.
     */
    fun setBackgroundEnabled(enabled: Boolean) {
        isEnabled = enabled
        if (enabled) {
            countryIconBackground?.let { binding.inputContainer.background = it }
            alpha = 1f
            binding.separator.background = phoneFieldBackground
            binding.arrowIcon.setColorFilter(
                ContextCompat.getColor(context, R.color.gray_700),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.inputContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_gray_500)
            binding.separator.background = ContextCompat.getDrawable(context, R.color.text_main_inactive)
            binding.arrowIcon.setColorFilter(
                ContextCompat.getColor(context, R.color.text_main_inactive),
                PorterDuff.Mode.SRC_IN
            )
            alpha = 0.5f
        }
    }

    override fun setError(errorText: CharSequence?) {
        super.setErrorTextAppearance(R.style.TextInputLayoutErrorTA)
        // A null errorText falls back to defaultError, and the error area stays enabled whenever
        // either is non-null.
        super.setError(errorText ?: defaultError)
        isErrorEnabled = errorText != null || defaultError != null

        // The red stroke is used only for a real errorText.
        editText?.background = ContextCompat.getDrawable(
            context,
            if (errorText == null) {
                R.drawable.bg_gray_500
            } else {
                R.drawable.bg_red_stroke
            }
        )

        // defaultError shown on its own is drawn in the main text color rather than red.
        if (errorText == null && defaultError != null) {
            super.setErrorTextColor(
                ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.text_main,
                        null
                    )
                )
            )
        } else {
            super.setErrorTextColor(
                ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.red,
                        null
                    )
                )
            )
        }
    }

    /**
     * Example: "+447700900123" with calling code "44" gives an offset of 1, so the field receives
     * "7700900123". Setting country first clears the field, so a number shorter than
     * minPhoneDigits plus the offset, or a country without a calling code, leaves the field empty.
     */
    fun setFullPhoneNumber(country: Country, fullPhoneNumber: String?) {
        Logger.debug("Setting full phone number $fullPhoneNumber for country ${country.code}")
        this.country = country
        fullPhoneNumber?.let { phoneNumber ->
            Logger.debug("Setting full phone number $phoneNumber")

            var length = phoneNumber.length
            val plusStartsHack = if (phoneNumber.startsWith("+")) {
                1
            } else 0

            if (length >= minPhoneDigits + plusStartsHack) {
                Logger.debug("Phone number length is ok!")
                country.phone.callingCode?.let {
                    val phonePart = phoneNumber.substring(it.length + plusStartsHack)
                    Logger.debug("Setting only part of the phonenumber in the field: $phonePart")
                    binding.phoneInput.setText(phonePart)
                }

                rebuildUi()
            }

            // Covers the paths where setText was skipped and no watcher ran, so validNumber still
            // reflects the result.
            validate(true)
        }
    }

    /**
     * Set ime options to input field
     *
     * @param imeOptions ime options to apply to the input field.
     */
    fun setImeOptions(imeOptions: Int) {
        binding.phoneInput.imeOptions = imeOptions
        // Consumes every action except Next and Previous, hiding the keyboard for those. Focus is
        // cleared in every case, and a registered editorActionListener decides the return value
        // instead.
        binding.phoneInput.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            val consumed = actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_PREVIOUS
            if (consumed) {
                KeyboardUtils.hideKeyboard(context, v!!)
            }

            binding.phoneInput.clearFocus()
            editorActionListener?.onEditorAction(v, actionId, event) ?: consumed
        }
    }

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        // Consulted only from the handler that setImeOptions installs.
        editorActionListener = onEditorActionListener
    }

    fun setOnTextChangedListener(onTextChangedListener: TextChangedListener) {
        // The listener receives the national number after each valid edit, or an empty string
        // otherwise.
        textChangedListener = onTextChangedListener
    }

    fun setPhoneNumberChangedListener(phoneNumberChangedListener: PhoneNumberChangedListener) {

    }

    fun setCountryIconClickListener(countryIconClickListener: CountryIconClickListener) {
        this.countryIconClickListener = countryIconClickListener
    }

    private fun rebuildUi() {
        Logger.debug("Rebuilding the UI")
        safeLet(
            country?.code,
            country?.phone?.callingCode
        ) { countryCode, phoneCode -> applyCountryPhoneFormat(countryCode, phoneCode) }
    }

    private fun filterPhoneInput(input: String) {
        var nationalFormat = ""
        country?.let {
            try {
                // Example: "07700 900123" with country code "gb" parses with region "GB" to the
                // numeric national number 7700900123. The leading zero and the spaces disappear
                // when it is written back.
                val formattedPhoneNumberObject = phoneUtil.parse(input, it.code?.uppercase())
                phoneUtil.isValidNumber(formattedPhoneNumberObject)
                nationalFormat = formattedPhoneNumberObject.nationalNumber.toString()
                // The watcher is detached while the text is rewritten, so setText does not
                // re-enter this method, and is reattached afterwards.
                binding.phoneInput.removeTextChangedListener(this)
                binding.phoneInput.setText(nationalFormat)
                // Deferred until after setText has finished resetting the selection.
                binding.phoneInput.post { moveCursorToEnd(binding, nationalFormat) }
                binding.phoneInput.addTextChangedListener(this)
            } catch (e: Exception) {
                // When parsing throws, for example on empty text, the text stays as typed and
                // nationalFormat stays empty.
                Logger.d("CountryPhoneView filterPhoneInput: $e")
            }

            // Runs on every edit, whether or not parsing succeeded; the listener gets the empty
            // string whenever validation fails.
            val isValid = validate(true)
            textChangedListener?.onTextChanged(if (isValid) nationalFormat else "")
        }
    }

}
