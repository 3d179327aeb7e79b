/*
 * Classifies a string as an eight- or six-digit hex color using the two anchored patterns,
 * checking null and empty first, and trims a leading alpha pair.
 */
package lor.and.company.kompanion.helpers

val alphaHexPattern = Regex("^(?:[0-9a-fA-F]{2}){4}$")
val noAlphaHexPattern = Regex("^(?:[0-9a-fA-F]{2}){3}$")


fun String?.checkHexColor(): String {
    return when {
        this == null -> "null"
        this.isEmpty() -> "empty"
        !alphaHexPattern.matches(this) && !noAlphaHexPattern.matches(this) -> "unparseable"
        alphaHexPattern.matches(this) -> "withAlpha"
        else -> "noAlpha"
    }
}

fun String.convertToNoAlphaHex(): String{
    return this.substring(2,minOf(this.length,8))
}
