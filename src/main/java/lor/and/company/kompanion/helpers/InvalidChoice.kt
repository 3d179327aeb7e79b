/*
 * Exception whose message lists the allowed choices and the value found.
 */
package lor.and.company.kompanion.helpers

class InvalidChoice(name:String,choices:List<String>,value:String): Exception("Parameter \"$name\" requires one of the choices: ${choices.joinToString(", ")}. Found $value")
