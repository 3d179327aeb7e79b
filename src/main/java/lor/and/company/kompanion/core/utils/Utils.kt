/*
 * Parses hex color strings into Android color ints, checking them against a pattern first and
 * throwing InvalidHex when the check fails.
 */
package lor.and.company.kompanion.core.utils

import android.graphics.Color
import lor.and.company.kompanion.helpers.InvalidHex
import lor.and.company.kompanion.helpers.alphaHexPattern

/**
 * Matches three or four two-digit hex pairs, each of which may carry a leading '#'.
 */
val hexPattern: Regex by lazy {
    Regex("^(?:#?[0-9a-fA-F]{2}){3,4}$")
}

val String.color: Int
    @Throws(InvalidHex::class)
    get() {
        val isMatching = alphaHexPattern.matches(this)
        if (isMatching) {
            return Color.parseColor(this)
        } else {
            throw InvalidHex(this)
        }
    }
