/*
 * Validates Android text inputs. A Fields builder maps each EditText to a Field that holds an
 * ordered list of Rule checks, and Validators runs those checks over the map. On validate, every
 * field's text is first read into a ValueMap, through the field's transformer when it has one.
 * Then each active field checks its rules against that map and shows the first failing message on
 * its TextInputLayout, or on the EditText when no layout is set. The optional auto-clear adds its
 * text-change subscriptions to the caller's CompositeDisposable, and nothing here disposes them.
 */
package com.es.lib.android.helper

import android.widget.EditText
import com.es.lib.android.extension.isMasked
import com.es.lib.android.extension.plusAssign
import com.es.lib.android.helper.validator.BikValidator
import com.es.lib.android.helper.validator.EmailAndPhoneValidator
import com.es.lib.android.helper.validator.EmailValidator
import com.es.lib.android.helper.validator.InnValidator
import com.es.lib.android.helper.validator.KppValidator
import com.es.lib.android.helper.validator.OgrnType
import com.es.lib.android.helper.validator.OgrnValidator
import com.es.lib.android.helper.validator.PassportDateValidator
import com.es.lib.android.helper.validator.RangeValidator
import com.es.lib.android.helper.validator.RegexpValidator
import com.es.lib.android.helper.validator.SnilsValidator
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Runs every Field in the given map. The key of each entry is the EditText whose value that
 * field's rules read, so keys must match each Field's edit.
 */
class Validators(
    private val fields: HashMap<EditText, Field>,
    private val disposables: CompositeDisposable,
    autoRemoveError: Boolean
) {

    init {
        if (autoRemoveError) {
            // Any edit in a field clears that field's error. RxBinding's textChanges also emits
            // the current text on subscribe, so each error is cleared once during construction
            // too.
            fields.forEach { (editText, field) ->
                disposables += editText.textChanges().subscribe {
                    field.clearError()
                }
            }
        }
    }

    operator fun get(edit: EditText): Field? {
        return fields[edit]
    }

    operator fun get(edit: TextInputLayout): Field? {
        // Looks up by the layout's inner EditText, the same key Fields uses. Throws if the layout
        // has no EditText.
        return this[edit.editText!!]
    }

    /**
     * Values collected by getState, keyed by EditText. The layout overload reads the same entry
     * through the layout's EditText.
     */
    class ValueMap : HashMap<EditText, String>() {
        operator fun get(edit: TextInputLayout): String? {
            return this[edit.editText!!]
        }
    }

    sealed class Rule                                                                                                           // Generalized validation rule
    (val message: String, val allowEmpty: Boolean) {                                                                            // Error message and empty-value permission
        fun isEmpty(value: String) = allowEmpty && value.isEmpty()                                                              // Is value empty? (for "allowEmpty" validators)
        abstract fun isValid(value: String): Boolean                                                                            // Value validator

        class NotEmpty(message: String) : Rule(message, false) {
            override fun isValid(value: String) = value.isNotEmpty()
        }

        class NotBlank(message: String) : Rule(message, false) {
            override fun isValid(value: String) = value.isNotBlank()
        }

        // Requires an exact length. With allowEmpty false an empty value is measured as length 0,
        // so Length(10) rejects "" and "123456789" but accepts "1234567890".
        open class Length(val length: Int, message: String, allowEmpty: Boolean) : Rule(message, allowEmpty) {
            override fun isValid(value: String) = isEmpty(value) || value.length == length
        }

        // Reuses Length only to store the bound and replaces the check. MinLength(3) rejects "ab"
        // and accepts "abc". With allowEmpty true it also accepts "".
        class MinLength(length: Int, message: String, allowEmpty: Boolean) : Length(length, message, allowEmpty) {
            override fun isValid(value: String) = isEmpty(value) || value.length >= length
        }

        class MaxLength(length: Int, message: String, allowEmpty: Boolean) : Length(length, message, allowEmpty) {
            override fun isValid(value: String) = isEmpty(value) || value.length <= length
        }

        // Always passes allowEmpty false, so the lambda sees empty strings and must decide on them
        // itself.
        class Custom(message: String, private val validator: (String) -> Boolean) : Rule(message, false) {
            override fun isValid(value: String) = validator(value)
        }

        class Bik(message: String, allowEmpty: Boolean) : Rule(message, allowEmpty) {
            override fun isValid(value: String) = isEmpty(value) || BIK.isValid(value)
        }

        class Email(message: String, allowEmpty: Boolean) : Rule(message, allowEmpty) {
            override fun isValid(value: String) = isEmpty(value.trim()) || EMAIL.isValid(value.trim())
        }

        class EmailAndPhone(message: String, allowEmpty: Boolean) : Rule(message, allowEmpty) {
            override fun isValid(value: String) = isEmpty(value.trim()) || EMAIL_AND_PHONE.isValid(value.trim())
        }

        class Inn(message: String, allowEmpty: Boolean) : Rule(message, allowEmpty) {
            override fun isValid(value: String) = isEmpty(value) || INN.isValid(value)
        }

        class Kpp(message: String, allowEmpty: Boolean) : Rule(message, allowEmpty) {
            override fun isValid(value: String) = isEmpty(value) || KPP.isValid(value)
        }

        class Ogrn(private val type: OgrnType, message: String, allowEmpty: Boolean) : Rule(message, allowEmpty) {
            override fun isValid(value: String) = isEmpty(value) || OGRN.isValid(value, type)
        }

        class Regexp(private val regexp: String, message: String, allowEmpty: Boolean) : Rule(message, allowEmpty) {
            override fun isValid(value: String) = isEmpty(value) || REGEXP.isValid(value, regexp)
        }

        class Snils(message: String, allowEmpty: Boolean) : Rule(message, allowEmpty) {
            override fun isValid(value: String) = isEmpty(value) || SNILS.isValid(value)
        }
    }

    /**
     * One input with its error target, optional text transformer, optional activity switch and
     * ordered rules. The builder methods below add to rules and return the same Field for
     * chaining.
     */
    data class Field(
        val edit: EditText,
        val layout: TextInputLayout? = null,
        var transformer: ((EditText) -> String)? = null,
        var active: (() -> Boolean)? = null,
        val rules: MutableList<Rule> = mutableListOf()
    ) {

        /**
         * Takes the EditText from the layout and throws if it has none. Errors then go to the
         * layout instead of the EditText.
         */
        constructor(
            layout: TextInputLayout,
            transformer: ((EditText) -> String)? = null,
            active: (() -> Boolean)? = null
        ) : this(layout.editText!!, layout, transformer, active)

        /**
         * Runs at construction, before any builder calls. A transformer set later through
         * transformer() therefore replaces this filter. Example: "+7 (999) 12" is read as
         * "799912".
         */
        init {
            // Masked input: keep only the characters entered by the user
            if (transformer == null && edit.isMasked) transformer { it.text.toString().filter { ch -> ch.isLetterOrDigit() } }
        }

        fun getText(): String {
            // Without a transformer the raw text is used, untrimmed.
            return transformer?.invoke(edit) ?: edit.text.toString()
        }

        private fun updateState(valid: Boolean, errorText: String? = null): Boolean {
            // A valid state passes null, which removes any error. An invalid one shows errorText.
            // The layout gets the error when present, otherwise the EditText does. Returns valid
            // so the caller can branch on it.
            errorText.let { if (valid) null else it }.also { message ->
                layout?.let { it.error = message } ?: let { edit.error = message }
            }
            return valid
        }

        fun clearError() {
            updateState(true)
        }

        fun clearRules() {
            rules.clear()
        }

        fun isValid(values: HashMap<EditText, String>): Boolean {
            // An inactive field counts as valid and its current error, if any, is left as it is.
            if (active?.invoke() == false) return true
            rules.forEach { rule ->
                val value = values[edit]
                // Rules run in insertion order. Each passing rule clears the error, and the first
                // failing one shows its message and stops. The value must be in values, or this
                // throws.
                if (!updateState(rule.isValid(value!!), rule.message)) return false
            }
            return true
        }

        /**
         * Appends without checking for duplicates, so adding the same kind of rule twice runs it
         * twice.
         */
        private fun rule(rule: Rule): Field {
            rules.add(rule)
            return this
        }

        fun transformer(transformer: (EditText) -> String): Field {
            this.transformer = transformer
            return this
        }

        fun active(active: () -> Boolean): Field {
            this.active = active
            return this
        }

        fun notEmpty(message: String): Field {
            return rule(Rule.NotEmpty(message))
        }

        fun notBlank(message: String): Field {
            return rule(Rule.NotBlank(message))
        }

        fun length(length: Int, message: String, allowEmpty: Boolean = false): Field {
            return rule(Rule.Length(length, message, allowEmpty))
        }

        fun minLength(length: Int, message: String, allowEmpty: Boolean = false): Field {
            return rule(Rule.MinLength(length, message, allowEmpty))
        }

        fun maxLength(length: Int, message: String, allowEmpty: Boolean = false): Field {
            return rule(Rule.MaxLength(length, message, allowEmpty))
        }

        fun custom(message: String, checker: (String) -> Boolean): Field {
            return rule(Rule.Custom(message, checker))
        }

        fun bik(message: String, allowEmpty: Boolean = false): Field {
            return rule(Rule.Bik(message, allowEmpty))
        }

        fun email(message: String, allowEmpty: Boolean = false): Field {
            return rule(Rule.Email(message, allowEmpty))
        }

        fun emailAndPhone(message: String, allowEmpty: Boolean = false): Field {
            return rule(Rule.EmailAndPhone(message, allowEmpty))
        }

        fun inn(message: String, allowEmpty: Boolean = false): Field {
            return rule(Rule.Inn(message, allowEmpty))
        }

        fun kpp(message: String, allowEmpty: Boolean = false): Field {
            return rule(Rule.Kpp(message, allowEmpty))
        }

        fun ogrn(type: OgrnType, message: String, allowEmpty: Boolean = false): Field {
            return rule(Rule.Ogrn(type, message, allowEmpty))
        }

        fun regexp(regexp: String, message: String, allowEmpty: Boolean = false): Field {
            return rule(Rule.Regexp(regexp, message, allowEmpty))
        }

        fun snils(message: String, allowEmpty: Boolean = false): Field {
            return rule(Rule.Snils(message, allowEmpty))
        }
    }

    class Fields {

        val fields = HashMap<EditText, Field>()

        /**
         * The Field is built before init runs, so a masked edit already has its filter when init
         * may replace it. Registering a second field for the same EditText replaces the first.
         */
        fun field(layout: TextInputLayout, init: Field.() -> Unit): Field {
            Field(layout).apply {
                init()
                fields[edit] = this
            }.also { return it }
        }

        /**
         * Without a layout, errors are shown through EditText.error.
         */
        fun field(edit: EditText, init: Field.() -> Unit): Field {
            Field(edit).apply {
                init()
                fields[edit] = this
            }.also { return it }
        }
    }

    /**
     * Always calls result, whether the fields are valid or not, together with all collected
     * values.
     */
    fun validate(result: (Boolean, ValueMap) -> Unit) {
        val state = getState()
        result(state.first, state.second)
    }

    /**
     * Calls result only when every field passes. Otherwise the errors are only shown on the
     * fields.
     */
    fun valid(result: (ValueMap) -> Unit) {
        validate { valid, values -> if (valid) result(values) }
    }

    private fun getState(): Pair<Boolean, ValueMap> {
        val values = ValueMap()
        // Reads every field's text before any check, so every rule sees the same snapshot keyed by
        // the map's EditText.
        fields.forEach { (editText, field) ->
            val value = field.getText()
            values[editText] = value
        }
        var valid = true
        // Does not stop at the first invalid field, so every field updates its error state in one
        // pass.
        for (entry in fields) {
            val field = entry.value
            if (!field.isValid(values)) valid = false
        }
        return valid to values
    }

    companion object {

        /**
         * Single shared checker instances. The Rule classes call into these rather than creating
         * their own.
         */
        val EMAIL = EmailValidator()                                                                                            // E-mail
        val EMAIL_AND_PHONE = EmailAndPhoneValidator()                                                                          // E-mail or Mobile phone
        val BIK = BikValidator()                                                                                                // Bik
        val INN = InnValidator()                                                                                                // INN
        val KPP = KppValidator()                                                                                                // KPP
        val OGRN = OgrnValidator()                                                                                              // OGRN
        val PASSPORT_DATE = PassportDateValidator()                                                                             // Passport date
        val REGEXP = RegexpValidator()                                                                                          // RegExp
        val SNILS = SnilsValidator()                                                                                            // Snils
        val RANGE = RangeValidator()                                                                                            // Range
    }
}
