package lor.and.company.kompanion.helpers

/**
 * Message states what the parameter accepts and the value actually found.
 */
class InvalidParameter(type:String,accept:String,value:String): Exception("Parameter $type requires $accept, found $value.")
