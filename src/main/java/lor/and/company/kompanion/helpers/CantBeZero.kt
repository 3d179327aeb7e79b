package lor.and.company.kompanion.helpers

/**
 * Thrown when the named parameter holds zero; its name appears quoted in the message.
 */
class CantBeZero(name: String): Exception("Parameter \"$name\" cannot be zero.")
