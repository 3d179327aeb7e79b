package lor.and.company.kompanion.helpers

/**
 * Thrown by getChoice when the value matches none of the choices in any letter case.
 */
class RequiresChoice (name: String, choices:List<String>, value:String): Exception("Parameter \"$name\" requires one of the choices: ${choices.joinToString(", ")}. Found $value")
