/*
 * Exception naming a parameter, what it accepts, and the value found.
 */
package lor.and.company.kompanion.helpers

class InvalidParameter(name:String,accept:String,value:String): Exception("Parameter $name requires $accept, found $value.")
