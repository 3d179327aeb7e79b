package lor.and.company.kompanion.helpers

/**
 * Thrown by getInt when negatives are disabled and the value is below zero.
 */
class NegativesNotAllowed (type: String, value: String): Exception("Parameter \"$type\" does not allow negative values. Found $value")
