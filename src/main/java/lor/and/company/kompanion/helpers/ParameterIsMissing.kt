/*
 * Exception naming a required parameter absent from the query.
 */
package lor.and.company.kompanion.helpers

class ParameterIsMissing (name: String): Exception("Required parameter \"$name\" is missing.")
