package lor.and.company.kompanion.helpers

/**
 * Thrown by getInt and getDouble when the value is not a number.
 */
class RequiresInteger (type: String, value: String): Exception("Parameter \"$type\" requires an integer. Found $value")
