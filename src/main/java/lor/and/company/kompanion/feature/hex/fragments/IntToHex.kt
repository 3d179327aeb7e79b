/*
 * Formats an Int's low 24 bits as six uppercase hex digits, so 0xFF112233 gives "112233".
 */
package lor.and.company.kompanion.feature.hex.fragments

val Int.toHex: String
    get() = String.format("%06X", this and 0xFFFFFF)
