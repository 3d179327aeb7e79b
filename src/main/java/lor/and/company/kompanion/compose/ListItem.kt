/*
 * Row data: a fixed title and an optional, mutable subtitle.
 */
package lor.and.company.kompanion.compose

data class ListItem(
    val title: String,
    var subtitle: String? = null
)
