/*
 * Exception reporting a parameter value outside the given min and max.
 */
package lor.and.company.kompanion.helpers

class OutOfRange (name: String, min: Any, max: Any, value: String): Exception("Parameter $name requires a value within $min and $max, found $value.")
