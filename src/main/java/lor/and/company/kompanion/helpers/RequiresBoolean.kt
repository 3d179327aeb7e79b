package lor.and.company.kompanion.helpers

/**
 * Thrown by getBoolean when the value is not true, false, 1 or 0.
 */
class RequiresBoolean (type: String, value: String): Exception("Parameter \"$type\" requires a boolean (true, false, 1 or 0). Found $value")
