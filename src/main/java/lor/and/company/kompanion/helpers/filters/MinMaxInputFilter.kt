package lor.and.company.kompanion.helpers.filters

import android.text.InputFilter
import android.text.Spanned

/** Custom filter class to limit number input to being within a set range.
 * Input that is not a whole number is rejected.
 *
 * @param min Minimum value the filter can allow to pass
 * @param max Max value the filter will allow to pass
 *
 **/

class MinMaxInputFilter(
    val min: Int,
    val max: Int
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return try {
            val builder = StringBuilder(dest)
            // The whole field as it would read after this edit is checked, not just the typed
            // characters, so pasting or deleting in the middle is judged on the result.
            builder.replace(dstart, dend, (source.subSequence(start, end)).toString())
            val input = builder.toString().toInt()
            // Returning null keeps the edit; an empty string drops it. An empty field, a lone "-"
            // or a value past Int range throws and is rejected too. A number below min is kept
            // while more digits can still bring it into range, e.g. "1" on the way to "15" with
            // min 10: low and high are the smallest and largest numbers it can grow into.
            var low = input.toLong()
            var high = low
            while (input in 0 until min && high < min && low <= max) { low *= 10; high = high * 10 + 9 }
            if (low <= max && high >= min) null else ""
        } catch (nfe: NumberFormatException) {
            ""
        }
    }

    private fun isInRange(min: Int, max: Int, input: Int): Boolean {
        return input in min..max
    }
}
