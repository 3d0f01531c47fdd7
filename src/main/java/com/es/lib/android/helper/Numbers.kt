/*
 * Formats integer amounts stored in hundredths and measures stored in thousandths as decimal
 * strings, and reads the numeric value of one character of a string.
 */
package com.es.lib.android.helper

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class Numbers {

    companion object {
        @JvmOverloads
        fun formatSum(value: Int, chopZeros: Boolean = true, separator: Char = ','): String {
            val formatter = DecimalFormat()
            formatter.isGroupingUsed = false
            formatter.maximumFractionDigits = 2
            formatter.minimumFractionDigits = 2
            // Only the decimal separator is overridden; other symbols such as the minus sign still
            // come from the default locale.
            val symbols = formatter.decimalFormatSymbols.apply { decimalSeparator = separator }
            formatter.decimalFormatSymbols = symbols
            return formatter.format(value.toDouble() / 100.0).let { origin ->
                if (chopZeros) origin.replace("$separator" + "00", "") else origin
            }
        }

        fun formatMeasure(value: Int?): String? {
            return when {
                // Thousandths become units, so 1500 gives 1.5 and then "1.50".
                value != null -> formatMeasure(value / 1000f)
                else -> null
            }
        }

        fun formatMeasure(value: Float?): String? {
            return when {
                // Locale.US always gives a dot, and "#0.00" keeps one integer digit, so 0.5 gives
                // "0.50".
                value != null -> DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US)).format(value)
                else -> null
            }
        }

        fun asInt(value: String, index: Int): Int {
            // An out-of-range index throws IllegalArgumentException. getNumericValue gives -1 for
            // characters without a numeric value, so asInt("1234", 2) is 3.
            require(index in 0 until value.length)
            return Character.getNumericValue(value[index])
        }

    }
}
