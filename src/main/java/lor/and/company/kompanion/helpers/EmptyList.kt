package lor.and.company.kompanion.helpers

/**
 * Thrown when the named list has no elements; its name is embedded in the message.
 */
class EmptyList(name: String): Exception("The list $name is empty.")
