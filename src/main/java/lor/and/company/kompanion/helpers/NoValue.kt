package lor.and.company.kompanion.helpers

/**
 * Used when a parameter is present in the query but its value is blank.
 */
class NoValue(type: String): Exception("Required parameter \"$type\" exist but has no value.")
