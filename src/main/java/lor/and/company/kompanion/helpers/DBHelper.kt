/*
 * Provides SugarORM record types that serve as a key-value settings store, along with tables for
 * apps, trackers, icon packs and sync items. Most classes pair a key column with a value, and
 * their companion lookups query by that column. When no row matches, they return a new instance
 * that is not yet stored; nothing reaches the database until the caller invokes save().
 * SystemEntry keeps every typed setting in one table. Its SystemString, SystemInt and
 * SystemBoolean wrappers read through the get*WithDefault functions and write back through
 * getEntry, which reuses any existing row for the key.
 */
package lor.and.company.kompanion.helpers

import android.content.Context
import android.content.pm.PackageManager
import com.orm.SugarRecord
import com.orm.dsl.Unique
import com.orm.query.Select

object DBHelper {
    // Typed setting; `type` tells which of the value fields holds the data.
    class SystemEntry : SugarRecord {
        /**
         * Because the key is unique across all types, a key holds one row no matter which type
         * column is in use.
         */
        @Unique
        var key: String? = null
        var value: String? = null
        var type: String? = null
        var int: Int? = null
        var boolean: Boolean? = null

        constructor(key: String) {
            this.key = key
        }

        constructor()

        companion object {
            // The query matches both key and type "string". If the key was last saved as another
            // type, the default comes back instead: with "x" stored as int 5,
            // getStringWithDefault("x", "a") yields SystemString("x", "a").
            fun getStringWithDefault(key: String, default: String): SystemString {
                val dbEntry = Select.from(SystemEntry::class.java)
                    .where("KEY = ? AND TYPE = ?", arrayOf(key, "string"))
                    .first()
                return if (dbEntry != null)
                    // The key is non-null because the row matched on it. The stored value is
                    // passed as-is, so a row saved with a null value gives null rather than the
                    // default.
                    SystemString(dbEntry.key!!, dbEntry.value)
                else SystemString(key, default)
            }

            fun getIntWithDefault(key: String, default: Int): SystemInt {
                val dbEntry = Select.from(SystemEntry::class.java)
                    .where("KEY = ? AND TYPE = ?", arrayOf(key, "int"))
                    .first()
                return if (dbEntry != null)
                    // Only the int column is read here. A row stored with int null, for example,
                    // returns SystemInt(key, null) and not the default.
                    SystemInt(dbEntry.key!!, dbEntry.int)
                else SystemInt(key, default)
            }

            fun getBooleanWithDefault(key: String, default: Boolean): SystemBoolean {
                val dbEntry = Select.from(SystemEntry::class.java)
                    .where("KEY = ? AND TYPE = ?", arrayOf(key, "boolean"))
                    .first()
                return if (dbEntry != null)
                    SystemBoolean(dbEntry.key!!, dbEntry.boolean)
                else SystemBoolean(key, default)
            }

            // This matches on key alone, unlike the typed getters, so a save under a different
            // type reuses the same row. If the key is absent, a fresh unsaved entry is returned,
            // which save() then inserts.
            fun getEntry(key: String): SystemEntry {
                return Select.from(SystemEntry::class.java)
                    .where("KEY = ?", arrayOf(key))
                    .first() ?: SystemEntry(key)
            }
        }

        data class SystemString(var key: String, var value: String?) {
            fun saveEntry() {
                // Only this type's column and the type tag are overwritten. Other columns keep old
                // data: saving SystemInt("k", 3) over a string row "a" leaves value "a" but sets
                // type "int", so getStringWithDefault("k", …) then returns the default.
                val dbEntry = getEntry(this.key)
                dbEntry.value = this.value
                dbEntry.type = "string"
                dbEntry.save()
            }

        }

        data class SystemInt(var key: String, var value: Int?) {
            fun saveEntry() {
                val dbEntry = getEntry(this.key)
                dbEntry.int = this.value
                dbEntry.type = "int"
                dbEntry.save()
            }

        }

        data class SystemBoolean(var key: String, var value: Boolean?) {
            fun saveEntry() {
                val dbEntry = getEntry(this.key)
                dbEntry.boolean = this.value
                dbEntry.type = "boolean"
                dbEntry.save()
            }

        }
    }

    /**
     * getOrCreate returns an unsaved entry with a null value when the key is missing.
     * getWithDefault instead preloads the default, still unsaved.
     */
    open class TextEntry : SugarRecord {
        @Unique
        var key: String? = null
        var value: String? = null

        constructor(key: String) {
            this.key = key
        }

        constructor(key: String, value: String?) {
            this.key = key
            this.value = value
        }

        constructor()

        companion object {
            fun getOrCreate(key: String): TextEntry {
                // find returns every matching row as a list, and only its first element is used.
                val items = find(TextEntry::class.java, "KEY = ?", key)
                return if (items.size == 0)
                    TextEntry(key)
                else
                    items[0]
            }

            fun getWithDefault(key: String, default: String): TextEntry {
                val items = find(TextEntry::class.java, "KEY = ?", key)
                return if (items.size == 0)
                    TextEntry(key, default)
                else
                    items[0]
            }
        }

    }

    class IntegerEntry : SugarRecord {
        @Unique
        var key: String? = null
        var value: Int? = null

        constructor(key: String) {
            this.key = key
        }

        constructor(key: String, value: Int?) {
            this.key = key
            this.value = value
        }

        constructor()

        companion object {
            // This uses the Select builder with first() rather than find, but it likewise falls
            // back to an unsaved IntegerEntry with a null value.
            fun getOrCreate(key: String): IntegerEntry {
                return Select.from(IntegerEntry::class.java)
                    .where("KEY = ?", arrayOf(key))
                    .first() ?: IntegerEntry(key)
            }

            fun getWithDefault(key: String, default: Int): IntegerEntry {
                val items = find(IntegerEntry::class.java, "KEY = ?", key)
                return if (items.size == 0)
                    IntegerEntry(key, default)
                else
                    items[0]
            }
        }

    }

    class BooleanEntry : SugarRecord {
        @Unique
        var key: String? = null
        var value: Boolean? = null

        constructor(key: String) {
            this.key = key
        }

        constructor()

        companion object {
            fun getOrCreate(key: String): BooleanEntry {
                val items = find(BooleanEntry::class.java, "KEY = ?", key)
                return if (items.size == 0)
                    BooleanEntry(key)
                else
                    items[0]
            }

        }

    }

    class FloatEntry : SugarRecord {
        @Unique
        var key: String? = null
        /**
         * Despite the class name, the value column is typed Double.
         */
        var value: Double? = null

        constructor(key: String) {
            this.key = key
        }

        constructor()

        companion object {
            fun getOrCreate(key: String): FloatEntry {
                val items = find(FloatEntry::class.java, "KEY = ?", key)
                // A missing key gives an unsaved entry whose value is null.
                return if (items.size == 0) FloatEntry(key) else items[0]
            }

        }

    }

    class ImageEntry : SugarRecord {
        @Unique
        var key: String? = null
        var filename: String? = null

        constructor(key: String) {
            this.key = key
        }

        constructor(key: String, value: String?) {
            this.key = key
            this.filename = value
        }

        constructor()

        data class ImageOutput(val resolverId: Long, val uri: String)

        companion object {
            fun getOrCreate(key: String): ImageEntry {
                val items = find(ImageEntry::class.java, "KEY = ?", key)
                return if (items.size == 0)
                    ImageEntry(key)
                else
                    items[0]
            }

            fun getWithDefault(key: String, default: String): ImageEntry {
                val items = find(ImageEntry::class.java, "KEY = ?", key)
                return if (items.size == 0)
                    ImageEntry(key, default)
                else
                    items[0]
            }
        }

    }

    class App : SugarRecord {
        var packageName: String? = null
        var filename: String? = null
        var name: String? = null

        @Unique
        var appIndex: String? = null

        constructor(appIndex: String) {
            this.appIndex = appIndex
        }

        constructor()

        companion object {
            // This returns null on a miss, whereas getIndexOrCreate returns a new unsaved App for
            // the same case.
            fun getAppFromIndex(index: Int): App? {
                val items = find(App::class.java, "APP_INDEX = ?", index.toString())
                return if (items.size == 0)
                    null
                else
                    items[0]
            }

            fun getIndexOrCreate(index: Int): App {
                val items = find(App::class.java, "APP_INDEX = ?", index.toString())
                return if (items.size == 0)
                    App(index.toString())
                else
                    items[0]
            }

            // Declared inside the companion, this extension is visible only where the companion's
            // members are in scope.
            fun App.isInstalled(context: Context): Boolean {
                val packageManager = context.packageManager
                return try {
                    // A null packageName exits with false before any query. getPackageInfo throws
                    // NameNotFoundException for a package that is not installed, which the catch
                    // turns into false.
                    packageManager.getPackageInfo(packageName ?: return false, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }

        }

    }

    class TrackerItem : SugarRecord {
        var name: String? = null
        /**
         * current starts at 0 for new items, while target stays null until it is set.
         */
        var current: Int? = 0
        var target: Int? = null
        var lastUpdate: String? = null

        constructor(name: String?) {
            this.name = name
        }

        constructor()

        companion object {
            fun getOrCreate(key: String): TrackerItem {
                // The name is not marked unique, so several rows can share it; only the first one
                // found is returned.
                val items = find(TrackerItem::class.java, "NAME = ?", key)
                return if (items.size == 0)
                    TrackerItem(key)
                else
                    items[0]
            }

        }

    }

    class IconPackEntry : SugarRecord {
        @Unique
        var packageName: String? = null
        var name: String? = null

        constructor(packageName: String?, name: String?) {
            this.packageName = packageName
            this.name = name
        }

        constructor()

    }

    class SyncItem : SugarRecord {
        var name: String? = null
        var lastUpdated: Long? = null
        var value: String? = null

        constructor(name: String?) {
            this.name = name
        }

        constructor()

        companion object {
            fun getOrCreate(name: String): SyncItem {
                // As with TrackerItem, the name has no unique constraint, and a miss yields an
                // unsaved item whose lastUpdated and value are null.
                val items = find(SyncItem::class.java, "NAME = ?", name)
                return if (items.size == 0)
                    SyncItem(name)
                else
                    items[0]
            }

        }

    }
}
