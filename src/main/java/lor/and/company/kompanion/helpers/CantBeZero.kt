package lor.and.company.kompanion.helpers

/**
 * Thrown when the parameter named by type holds zero; the name appears quoted in the message.
 */
class CantBeZero(type: String): Exception("Parameter \"$type\" cannot be zero.")
