package lor.and.company.kompanion.feature.app

// Maps a list index to the key of the item at that index.
internal class ItemKeyOfIndex<in T: Any>(private val key: (Any) -> Any?, private val items: List<T>) : (Int) -> Any?{
    /**
     * Throws IndexOutOfBoundsException when i is outside 0 until items.size; a null from key is
     * returned unchanged.
     */
    override fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
