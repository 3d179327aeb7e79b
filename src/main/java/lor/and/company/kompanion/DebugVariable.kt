/*
 * Pairs a title with an attribute made of any value plus a string.
 */
package lor.and.company.kompanion

data class DebugVariable(
    var title: String,
    var attr: Pair<Any,String>
)
