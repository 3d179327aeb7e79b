/*
 * Reads typed values from one Uri's query parameters and turns bad input into the exceptions of
 * this package. A getter returns the value when the parameter is present and non-blank. Otherwise
 * it falls back in this order: the parameter literally named "default" when hasDefault is set,
 * then NoValue when nullable is false, else null. getString adds a ParameterIsMissing step first.
 * The String? check helpers return status labels instead of throwing; getChoice, getInt and
 * getDouble call them, while getHexColor and getBoolean test inline.
 */
package lor.and.company.kompanion.helpers

import android.graphics.Color
import android.net.Uri
import org.apache.commons.lang3.math.NumberUtils
import timber.log.Timber

/**
 * Every getter reads the uri given here, and the class keeps no mutable state.
 */
class ParameterUtils(val uri: Uri) {

    /**
     * Matches digits optionally followed by a dot and at least one digit: "3", "3.5" and ".5"
     * match, while "-1" and "3." do not.
     */
    private val doublePattern = Regex("(\\d*)(\\.\\d+)?")

    /**
     * NumberUtils.isCreatable accepts any Java number literal, so "-3", "1.5" and "0x1F" all pass,
     * not only plain integers.
     */
    fun String?.checkInt(): String {
        return when {
            this == null -> "null"
            this.isEmpty() -> "empty"
            !NumberUtils.isCreatable(this) -> "unparseable"
            else -> "passed"
        }
    }

    fun String?.checkDouble(): String {
        return when {
            this == null -> "null"
            this.isEmpty() -> "empty"
            !doublePattern.matches(this) -> "unparseable"
            else -> "passed"
        }
    }

    fun String?.checkString(): String {
        return when {
            this == null -> "null"
            this.isEmpty() -> "empty"
            else -> "passed"
        }
    }

    /**
     * Case-insensitive, so "TRUE" and "0" pass while "yes" is unparseable.
     */
    fun String?.checkBoolean(): String {
        return when {
            this == null -> "null"
            this.isEmpty() -> "empty"
            this.lowercase() !in listOf("true","1") && this.lowercase() !in listOf("false","0") -> "unparseable"
            else -> "passed"
        }
    }

    /**
     * Both sides are lowercased, so input "Dark" matches choice "dark" and the reverse.
     */
    fun String?.checkChoice(choices:List<String>): String {
        return when {
            this == null -> "null"
            this.isEmpty() -> "empty"
            this.lowercase() !in choices.map{it.lowercase()} -> "unparseable"
            else -> "passed"
        }
    }

    /**
     * Returns the input lowercased rather than in the casing listed in choices; choices ["Auto"]
     * with input "AUTO" give "auto".
     */
    fun getChoice(
        name: String,
        choices: List<String>,
        nullable: Boolean = true,
        hasDefault: Boolean = false
    ): String?{
        val hasParameter = uri.queryParameterNames.contains(name)
        val rawData = uri.getQueryParameter(name)

        return when {
            !rawData.isNullOrBlank() && hasParameter -> {
                when(rawData.checkChoice(choices)){
                    "unparseable" -> throw RequiresChoice(name,choices,rawData)
                    else -> rawData.lowercase()
                }
            }
            // The fallback reads a parameter literally named "default" with hasDefault false, so
            // recursion stops after one level. That value is checked against the same choices and
            // nullable rule.
            hasDefault -> getChoice("default",choices,nullable,false)
            !nullable -> throw NoValue(name)
            else -> null
        }

    }

    fun getInt(
        name: String,
        nullable: Boolean = true,
        hasDefault: Boolean = false,
        disableNegatives: Boolean = false
    ): Int?{
        val hasParameter = uri.queryParameterNames.contains(name)
        val rawData = uri.getQueryParameter(name)

        return when{
            !rawData.isNullOrBlank() && hasParameter -> {
                when(rawData.checkInt()){
                    "unparseable" -> throw RequiresInteger(name,rawData)
                    else -> when{
                        // Zero is allowed here; only values below zero, such as "-4", throw
                        // NegativesNotAllowed.
                        disableNegatives && NumberUtils.toInt(rawData) < 0 -> throw NegativesNotAllowed(name,rawData)
                        else -> NumberUtils.toInt(rawData)
                    }
                }
            }
            // The default is read with disableNegatives false, so a negative default is returned
            // even when the named parameter forbids negatives.
            hasDefault -> getInt("default",nullable,false,false)
            !nullable -> throw NoValue(name)
            else -> null
        }

    }

    fun getDouble(
        name: String,
        nullable: Boolean = true,
        hasDefault: Boolean = false
    ): Double?{
        val hasParameter = uri.queryParameterNames.contains(name)
        val rawData = uri.getQueryParameter(name)

        return when{
            !rawData.isNullOrBlank() && hasParameter -> {
                when(rawData.checkInt()){
                    "unparseable" -> throw RequiresInteger(name,rawData)
                    else -> when{
                        else -> NumberUtils.toDouble(rawData)
                    }
                }
            }
            hasDefault -> getDouble("default",nullable,false)
            !nullable -> throw NoValue(name)
            else -> null
        }
    }

    fun getHexColor(
        name: String,
        nullable: Boolean = true,
        hasDefault: Boolean = false
    ): Int?{
        //If the parameter exist.
        val hasParameter = uri.queryParameterNames.contains(name)
        val rawData = uri.getQueryParameter(name)

        Timber.d("getHexColor: $this")

        return when {
            !rawData.isNullOrBlank() && hasParameter -> {
                when {
                    // Only bare six or eight hex digits pass; "#FF0000" and "F00" both throw
                    // RequiresColorHex.
                    alphaHexPattern.matches(rawData) || noAlphaHexPattern.matches(rawData) -> {
                        when {
                            alphaHexPattern.matches(rawData) -> {
                                Color.parseColor("#${rawData.substring(2)}")
                            } //Drops the leading alpha pair and keeps the last 6 digits.
                            // parseColor on six digits gives an opaque color, so "FF0000" yields
                            // 0xFFFF0000. "80FF0000" ends up with the same value once its alpha
                            // pair is dropped.
                            noAlphaHexPattern.matches(rawData) -> Color.parseColor("#$rawData")
                            else -> Color.parseColor("#$rawData")
                        }
                    }
                    else -> throw RequiresColorHex(name,rawData)
                }
            }
            //Go for the default when the came back with empty of the param is missing and IF there is a default set.
            hasDefault -> getHexColor("default",nullable,false)
            //If the param is missing or came back empty and "nullable" is false
            !nullable -> throw NoValue(name)
            //Give it a null when nullable is true or else it will throw an error.
            else -> null
        }
    }

    fun getBoolean(
        name: String,
        nullable: Boolean = true,
        hasDefault: Boolean = false
    ): Boolean?{
        val hasParameter = uri.queryParameterNames.contains(name)
        val rawData = uri.getQueryParameter(name)

        return when {
            !rawData.isNullOrBlank() && hasParameter -> {
                when {
                    rawData.lowercase() !in listOf("true","1") && rawData.lowercase() !in listOf("false","0") -> throw RequiresBoolean(name,rawData)
                    else -> when {
                        // Digits map directly, with "1" as true; any other value reaching here
                        // lowercases to "true" or "false" for toBoolean.
                        rawData in listOf("0","1") -> rawData == "1"
                        else -> {
                            rawData.lowercase().toBoolean()
                        }
                    }
                }
            }
            hasDefault -> getBoolean("default",nullable,false)
            !nullable -> throw NoValue(name)
            else -> null
        }
    }

    fun getString(
        name: String,
        nullable: Boolean = true,
        hasDefault: Boolean = false
    ): String?{
        val hasParameter = uri.queryParameterNames.contains(name)
        val rawData = uri.getQueryParameter(name)

        return when{
            // isNullOrBlank treats whitespace-only values like " " as absent, so they fall through
            // to the default or null.
            !rawData.isNullOrBlank() && hasParameter -> rawData
            // A missing name with nullable false and no default throws; an empty present value
            // still reaches the default.
            !hasParameter && !nullable && !hasDefault -> throw ParameterIsMissing(name)
            hasDefault -> getString("default",nullable,false)
            // Only a present but blank value reaches this line, because a missing name with no
            // default has already thrown ParameterIsMissing.
            !nullable -> throw NoValue(name)
            else -> null
        }
    }

}
