/*
 * Exception naming an unsupported action and listing the supported ones, comma-separated.
 */
package lor.and.company.kompanion.helpers

class InvalidAction(value: String, actions: Array<String>): Exception("The action \"$value\" is not supported. Supported actions are ${actions.joinToString(separator = ", ")}")
