package lor.and.company.kompanion.helpers

/**
 * Thrown by getHexColor when the value is neither RRGGBB nor AARRGGBB.
 */
class RequiresColorHex (type: String, value: String): Exception("Parameter \"$type\" requires a hex color in the format RRGGBB or AARRGGBB. Found $value")
