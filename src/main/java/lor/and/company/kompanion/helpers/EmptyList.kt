package lor.and.company.kompanion.helpers

/**
 * Thrown when the list named by type has no elements; the name is embedded in the message.
 */
class EmptyList(type: String): Exception("The list $type is empty.")
