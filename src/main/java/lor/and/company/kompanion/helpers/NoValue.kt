/*
 * Exception naming a required parameter that produced no usable value.
 */
package lor.and.company.kompanion.helpers

class NoValue(name: String): Exception("Required parameter \"$name\" exist but has no value.")
