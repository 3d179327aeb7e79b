/*
 * Exception whose message reports a string that is not a hex color.
 */
package lor.and.company.kompanion.helpers

class InvalidHex(hex:String): Exception("$hex is not a valid hex color string.")
