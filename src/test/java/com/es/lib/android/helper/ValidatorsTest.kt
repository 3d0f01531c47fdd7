/*
 * Checks Validators at two levels. First, a Fields builder attaches rule chains to real views; the
 * Validators built from them marks each failing field with its rule's message, clears the message
 * on edit, skips inactive fields and returns normalized values keyed by view. Then each Rule is
 * checked alone on valid, invalid and empty input, with empty input both allowed and refused.
 */
package com.es.lib.android.helper

import android.text.InputType
import android.view.ContextThemeWrapper
import android.widget.EditText
import com.es.lib.android.helper.Validators.Rule
import com.es.lib.android.helper.validator.OgrnType
import com.es.ovisit.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {
    /**
     * Koin's global context lives on across tests in the process; stopping it leaves none behind
     * for the next test's application.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * TextInputLayout can only be built with the app's theme; the bare application context lacks
     * it.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun fieldsShowAndClearErrorsAndGiveTheValues() {
        // The email field is a layout wrapping its edit text, so its error and its value key are
        // the layout, while the other fields are bare edit texts.
        val email = TextInputLayout(context).apply { addView(TextInputEditText(context)) }
        val inn = EditText(context)
        val phone = EditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }
        val hidden = EditText(context)
        var shown = false
        val fields = Validators.Fields().apply {
            field(email) { notBlank("required").email("bad email") }
            field(inn) { inn("bad inn", allowEmpty = true) }
            field(phone) { emailAndPhone("bad phone") }
            // active { shown } is read at every validation, so this field is skipped until shown
            // becomes true.
            field(hidden) { notEmpty("hidden").active { shown } }
        }.fields
        val validators = Validators(fields, CompositeDisposable(), true)
        inn.setText("123")
        phone.setText("+7 (999) 123-45-67")

        // One pass marks every failing field at once: email is blank, and "123" is no INN even
        // though empty is allowed. The phone passes, and the hidden field is inactive.
        validators.validate { valid, _ -> assertFalse(valid) }
        assertEquals("required", email.error)
        assertEquals("bad inn", inn.error.toString())
        assertNull(phone.error)
        assertNull(hidden.error)

        // Editing a field clears its shown error straight away, before any new validation.
        email.editText!!.setText("user")
        assertNull(email.error)
        // valid runs its block only when every active field passes; here the email fails its
        // second rule, whose message now shows.
        validators.valid { throw AssertionError("valid with errors") }
        assertEquals("bad email", email.error)

        email.editText!!.setText("user@mail.ru")
        inn.setText("")
        var values: Validators.ValueMap? = null
        validators.valid { values = it }
        assertEquals("user@mail.ru", values!![email])
        // The phone value comes back as digits only: "+7 (999) 123-45-67" gives "79991234567".
        assertEquals("79991234567", values!![phone])
        assertNull(inn.error)
        // Looking a field up by its layout yields the edit text inside it.
        assertEquals(email.editText, validators[email]!!.edit)

        shown = true
        validators.validate { valid, _ -> assertFalse(valid) }
        assertEquals("hidden", hidden.error.toString())
    }

    /** [make] builds the rule with the given allowEmpty; an empty value passes only when allowed. */
    private fun check(make: (Boolean) -> Rule, valid: List<String>, invalid: List<String>, empty: String = "") {
        // Invalid samples fail with allowEmpty true as well, so allowEmpty exempts only the empty
        // value itself.
        valid.forEach { assertTrue(it, make(false).isValid(it)) }
        invalid.forEach { assertFalse(it, make(false).isValid(it)) }
        invalid.forEach { assertFalse(it, make(true).isValid(it)) }
        // [empty] is the input that counts as empty: rules that trim get " ", so for them a blank
        // value is empty too.
        assertFalse(make(false).isValid(empty))
        assertTrue(make(true).isValid(empty))
    }

    /**
     * Both INN lengths are covered, 10 and 12 digits. The invalid samples change a check digit,
     * have 11 digits or hold a letter.
     */
    @Test
    fun inn() = check({ Rule.Inn("", it) }, listOf("7707083893", "500100732259"),
        listOf("7707083894", "500100732250", "500100732269", "77070838931", "77070838a3"))

    /**
     * Capital letters are allowed in the fifth and sixth places but lowercase ones are not; eight
     * characters are too short.
     */
    @Test
    fun kpp() = check({ Rule.Kpp("", it) }, listOf("773601001", "7736AB001"), listOf("77360100", "7736ab001"))

    /**
     * Each type takes only its own length, 13 digits for OGRN and 15 for OGRNIP; changing the last
     * digit breaks either.
     */
    @Test
    fun ogrn() {
        check({ Rule.Ogrn(OgrnType.OGRN, "", it) }, listOf("1027700132195"), listOf("1027700132196", "304500116100019"))
        check({ Rule.Ogrn(OgrnType.OGRNIP, "", it) }, listOf("304500116100019"), listOf("304500116100010", "1027700132195"))
    }

    /**
     * Separators are optional, and a missing last digit fails just as a wrong one does.
     */
    @Test
    fun snils() = check({ Rule.Snils("", it) }, listOf("112-233-445 95", "99999999901", "92000000300"),
        listOf("112-233-445 96", "112-233-445 9"))

    @Test
    fun bik() = check({ Rule.Bik("", it) }, listOf("044525225"), listOf("054525225", "04452522"))

    /**
     * Spaces around an address are accepted, and the blank string counts as empty.
     */
    @Test
    fun email() = check({ Rule.Email("", it) }, listOf("user@mail.ru", " user@mail.ru "), listOf("user@", "user mail.ru"), " ")

    /**
     * Phones pass with or without formatting and with a leading 8 or 7. Ten digits are too few,
     * and the sample with 499 after the country code is refused.
     */
    @Test
    fun emailAndPhone() = check({ Rule.EmailAndPhone("", it) },
        listOf("user@mail.ru", "+7 (999) 123-45-67", "89991234567", "79991234567"),
        listOf("+7 (499) 123-45-67", "8999123456", "user@"), " ")

    /**
     * The pattern must match the whole value, so "1234" fails although it contains three digits.
     */
    @Test
    fun regexp() = check({ Rule.Regexp("\\d{3}", "", it) }, listOf("123"), listOf("12a", "1234"))

    @Test
    fun lengths() {
        check({ Rule.Length(3, "", it) }, listOf("abc"), listOf("ab", "abcd"))
        check({ Rule.MinLength(3, "", it) }, listOf("abc", "abcd"), listOf("ab"))
        // MaxLength accepts up to 3 characters and refuses "abcd" even when empty input is
        // allowed.
        assertTrue(Rule.MaxLength(3, "", false).isValid("abc"))
        assertFalse(Rule.MaxLength(3, "", true).isValid("abcd"))
    }

    @Test
    fun notEmptyNotBlankCustom() {
        // NotEmpty counts a space as content and NotBlank does not; Custom returns just its
        // predicate's result, even on empty input.
        assertTrue(Rule.NotEmpty("").isValid(" "))
        assertFalse(Rule.NotEmpty("").isValid(""))
        assertFalse(Rule.NotBlank("").isValid(" "))
        assertTrue(Rule.NotBlank("").isValid("a"))
        assertTrue(Rule.Custom("") { it.isEmpty() }.isValid(""))
        assertFalse(Rule.Custom("") { it == "x" }.isValid("y"))
    }
}
