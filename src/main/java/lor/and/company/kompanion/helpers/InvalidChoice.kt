package lor.and.company.kompanion.helpers

/**
 * Message lists every allowed choice joined by commas, followed by the value that was rejected.
 */
class InvalidChoice(type:String,choices:List<String>,value:String): Exception("Parameter \"$type\" requires one of the choices: ${choices.joinToString(", ")}. Found $value")
