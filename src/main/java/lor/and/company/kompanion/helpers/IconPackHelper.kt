/*
 * Finds installed icon packs that answer the com.novalauncher.THEME intent and maps apps to their
 * themed icons by reading each pack's appfilter. getAvailableIconPacks builds and caches the list
 * of packs, and getAppliedIconPacks reorders it by the IconPackEntry rows saved in the database,
 * loading each matched pack. Each inner IconPack parses its appfilter once into a map from launch
 * component string to drawable name, plus optional scale, mask, overlay and background images.
 * Later lookups resolve an app's launch intent to its component and look that up in the map. All
 * packs share the outer context and package manager.
 */
package lor.and.company.kompanion.helpers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.orm.query.Select
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Random
import javax.inject.Inject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import timber.log.Timber

class IconPackHelper @Inject constructor(
    @ApplicationContext val context: Context
) {
    val res: Resources = context.resources
    val pm: PackageManager = context.packageManager
    /**
     * Cache filled by getAvailableIconPacks; a reload assigns a new list, so lists returned
     * earlier keep the old packs.
     */
    var iconPacks: MutableList<IconPack> = mutableListOf()

    fun getAvailableIconPacks(forceReload: Boolean): List<IconPack> {
        // Queries only when the cache is empty or a reload is forced; with no pack installed the
        // cache stays empty, so every call queries again.
        if (iconPacks.isEmpty() || forceReload) {
            iconPacks = mutableListOf()
            val iconPackPackages = pm.queryIntentActivities(
                Intent("com.novalauncher.THEME"),
                PackageManager.GET_META_DATA
            )

            for (iconPackPackage in iconPackPackages) {
                try {
                    // The IconPack constructor fetches the pack's Resources and throws
                    // NameNotFoundException for a missing package, which this catch also covers by
                    // skipping that pack.
                    val pack = IconPack(iconPackPackage.activityInfo.packageName)

                    val appInfo = pm.getApplicationInfo(pack.packageName, PackageManager.GET_META_DATA)
                    pack.name = appInfo.loadLabel(pm).toString()
                    pack.icon = appInfo.loadIcon(pm)
                    iconPacks.add(pack)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        return iconPacks
    }

    fun getAppliedIconPacks(): List<IconPack> {
        // Saved entries in ascending ID order set the order of the result; entries whose package
        // is no longer installed are dropped, and a package saved twice appears twice.
        val savedIconPacks = Select.from(DBHelper.IconPackEntry::class.java).orderBy("ID ASC").list()
        // Forcing a reload builds fresh IconPack objects on each call, so every matched pack
        // parses its appfilter again.
        val iconPacks = this.getAvailableIconPacks(true)
        val result = mutableListOf<IconPack>()
        for (entry in savedIconPacks) {
            for (iconPack in iconPacks) {
                if (iconPack.packageName == entry.packageName) {
                    if (!iconPack.loaded) {
                        iconPack.load()
                    }
                    result.add(iconPack)
                    break
                }
            }
        }

        return result
    }

    inner class IconPack(var packageName: String) {
        /**
         * Resolved at construction, so building a pack for an uninstalled package throws
         * NameNotFoundException.
         */
        val res: Resources = context.packageManager.getResourcesForApplication(packageName)
        var loaded = false
        var name = ""
        var icon: Drawable? = null
        /**
         * Maps the string form of a launch component to a drawable name and keeps insertion order;
         * a repeated component keeps its latest drawable, while totalIcons counts every accepted
         * item and so can exceed this map's size.
         */
        private val drawables: MutableMap<String, String?> = LinkedHashMap()
        var totalIcons = 0
        private val backImages = mutableListOf<Drawable>()
        private var maskImage: Bitmap? = null
        private var frontImage: Drawable? = null
        /**
         * Factor from the scale tag, used by generateBitmap when shrinking the foreground; stays 1
         * if the tag is absent or not numeric.
         */
        private var scale = 1f
        val appIconNames: MutableList<String> = ArrayList()

        private fun setScale(value: Float) {
            Timber.d("Mask image changed: $value")
            scale = value
        }

        /**
         * Load the appfilter of this icon pack.
         */
        fun load() {
            // loaded is set even when no appfilter exists, so that pack is not parsed again. A name
            // error leaves loaded false, so the next lookup retries; a malformed appfilter is kept
            // as far as it parsed.
            try {
                // Load appfilter.xml from the icon pack package
                var parser: XmlPullParser? = null
                // getIdentifier returns 0 when no xml resource named appfilter exists, which sends
                // the lookup to the assets file.
                val appFilterId = res.getIdentifier("appfilter", "xml", packageName)
                if (appFilterId > 0) {
                    parser = res.getXml(appFilterId)
                } else {
                    // No resource found, try to open it from assets folder
                    try {
                        val factory = XmlPullParserFactory.newInstance()
                        factory.isNamespaceAware = true
                        parser = factory.newPullParser()
                        val inputStream = res.assets.open("appfilter.xml")
                        // If assets has no appfilter.xml, open throws IOException and the parser
                        // becomes null, so load only marks the pack as loaded.
                        parser?.setInput(inputStream, "utf-8")
                    } catch (e: IOException) {
                        parser = null
                    }
                }

                if (parser != null) {
                    var eventType = parser.eventType
                    // Walks every event and acts only on start tags; any other tag name, with its
                    // attributes, is skipped.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType != XmlPullParser.START_TAG) {
                            eventType = parser.next()
                            continue
                        }
                        when (parser.name ?: "") {
                            "item" -> {
                                var componentName: String? = null
                                var drawableName: String? = null
                                // Attributes may come in any order; if one repeats, its last value
                                // wins.
                                for (i in 0 until parser.attributeCount) {
                                    if (parser.getAttributeName(i) == "component") {
                                        componentName = parser.getAttributeValue(i)
                                    } else if (parser.getAttributeName(i) == "drawable") {
                                        drawableName = parser.getAttributeValue(i)
                                    }
                                }
                                // Items missing either attribute, or with a blank one, are dropped
                                // and not counted.
                                if (!componentName.isNullOrBlank() &&
                                    !(drawableName.isNullOrBlank())
                                ) {
                                    drawables[componentName] = drawableName
                                    totalIcons++
                                }
                            }
                            "scale" -> {
                                // Only the first attribute is checked, so factor must come first.
                                // A non-numeric factor is ignored.
                                if (parser.attributeCount > 0 && parser.getAttributeName(0) == "factor") {
                                    parser.getAttributeValue(0).toFloatOrNull()?.let { setScale(it) }
                                }
                            }
                            "iconmask" -> {
                                if (parser.attributeCount > 0 && parser.getAttributeName(0) == "img1") {
                                    val img1 = parser.getAttributeValue(0)
                                    Timber.d("load: $name HAS MASK")
                                    // A later iconmask tag replaces an earlier one; iconupon
                                    // behaves the same way for frontImage.
                                    maskImage = loadBitmap(img1)
                                }
                            }
                            "iconupon" -> {
                                if (parser.attributeCount > 0 && parser.getAttributeName(0) == "img1") {
                                    val img1 = parser.getAttributeValue(0)
                                    frontImage = loadDrawable(img1)
                                }
                            }
                            "iconback" -> {
                                for (i in 0 until parser.attributeCount) {
                                    // Each attribute whose name starts with img adds one candidate
                                    // background; names that do not resolve are skipped, so
                                    // backImages may stay empty.
                                    if (parser.getAttributeName(i).startsWith("img")) {
                                        val drawableName = parser.getAttributeValue(i)
                                        loadDrawable(drawableName)?.let {
                                            backImages.add(it)
                                        }
                                    }
                                }
                            }
                        }
                        eventType = parser.next()
                    }
                }
                // Reached both after a full parse and when no appfilter was found.
                loaded = true
            } catch (e: PackageManager.NameNotFoundException) { /* Nothing to do */
            } catch (e: XmlPullParserException) {
                loaded = true
            } catch (e: IOException) {
                // An IOException while reading leaves loaded false, so the next lookup parses
                // again.
                e.printStackTrace()
            }
        }

        private fun loadBitmap(drawableName: String, includeBg: Boolean = true): Bitmap? {
            val drawable = loadDrawable(drawableName, includeBg)
            return drawable?.toBitmap()
        }

        private fun loadDrawable(drawableName: String, includeBg: Boolean = true): Drawable? {
            // An unknown name yields 0, which gets past this test; getDrawable then throws
            // NotFoundException and the catch returns null.
            val id: Int = res.getIdentifier(drawableName, "drawable", packageName)
            if (id < 0) return null
            return try {
                var drawable = ResourcesCompat.getDrawable(res, id, null)
                // With includeBg false an adaptive icon is reduced to its foreground layer; every
                // other drawable type is returned unchanged.
                if (drawable is BitmapDrawable) {
                    // Bitmap drawables are returned as they are
                } else if (drawable is AdaptiveIconDrawable) {
                    if (!includeBg) {
                        drawable = drawable.foreground
                    }
                }
                drawable
            } catch (e: Resources.NotFoundException) {
                null
            }
        }

        /**
         * Load the icon for the specified app from icon pack
         */
        fun loadDrawableIcon(appPackageName: String, includeBg: Boolean = true): Drawable? {
            // The first lookup triggers the parse; while loaded stays false after a failure, each
            // call retries it.
            if(!loaded) { load() }
            val launchIntent: Intent = pm.getLaunchIntentForPackage(appPackageName)
                ?: //Return null for non-launchable apps
                return null
            // The key is ComponentName.toString(), such as ComponentInfo{pkg/pkg.MainActivity}, so
            // appfilter component values must use that exact form to match.
            var componentName =
                launchIntent.component.toString()
            val drawableName: String? = drawables[componentName]
            if (drawableName == null) {
                return null
            }
            return loadDrawable(drawableName, includeBg)
        }

        /**
         * Load the icon for the specified app from icon pack
         */
        fun loadBitmapIcon(appPackageName: String, includeBg: Boolean = true): Bitmap? {
            // toBitmap renders the drawable at its intrinsic size.
            return loadDrawableIcon(appPackageName, includeBg)?.toBitmap()
        }

        /**
         * Generate a bitmap from the icon pack's icon for the specified app, scaling
         * the icon down when it is larger than its bitmap
         */
        fun generateBitmap(appPackageName: String, includeBg: Boolean = true): Bitmap? {
            // Always fetches the full drawable; includeBg is applied below, and only to adaptive
            // icons.
            var drawable = loadDrawableIcon(appPackageName, true) ?: return null
            if(drawable is AdaptiveIconDrawable) {
                Timber.d("Icon is Adaptive Icon")
                return if (!includeBg) {
                    Timber.d("Foreground Only")
                    drawable.foreground.toBitmap()
                } else {
                    Timber.d("With Background(?)")
                    drawable.toBitmap()
                }
            } else {
                var foregroundBitmap = drawable.toBitmap()
                // Non-adaptive icons in a pack with no iconback images come back as their plain
                // bitmap.
                if (backImages.isEmpty()) return foregroundBitmap

                // A new Random picks a background on each call, so repeated calls for the same app
                // can choose different entries.
                val backImage = backImages[Random().nextInt(backImages.size)].toBitmap()
                val width = foregroundBitmap.width
                val height = foregroundBitmap.height

                Timber.d("BackImage: ${backImage.width}x${backImage.height}")
                Timber.d("FrontImage: ${frontImage?.intrinsicWidth}x${frontImage?.intrinsicHeight}")
                Timber.d("MaskImage: ${maskImage?.width}x${maskImage?.height}")
                Timber.d("ForegroundBitmap: ${foregroundBitmap.width}x${foregroundBitmap.height}")
                // The output has the foreground bitmap's own size, so it matches the pack icon's
                // dimensions.
                val generatedBitmap = Bitmap.createBitmap(
                    width, height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(generatedBitmap)
                if(drawable.intrinsicWidth>width || drawable.intrinsicHeight>height) {
                    foregroundBitmap = Bitmap.createScaledBitmap(
                        foregroundBitmap,
                        (width * scale).toInt(),
                        (height * scale).toInt(),
                        false
                    )
                }
                // Centers the foreground using integer halves of the size difference; for example,
                // a 192×192 canvas and a 144×144 foreground (scale 0.75) give an offset of 24
                // pixels on each axis.
                canvas.drawBitmap(foregroundBitmap, ((width - foregroundBitmap.width) / 2).toFloat(), ((height - foregroundBitmap.height) / 2).toFloat(), null)
                return generatedBitmap
            }
        }

        /**
         * Return true if the specified app has custom icon in the icon pack
         */
        fun isIconSupported(appPackageName: String): Boolean {
            if(!loaded) { load() }
            // Matches on the same component string as loadDrawableIcon; apps without a launch
            // intent report false.
            return pm.getLaunchIntentForPackage(appPackageName)?.let {
                drawables.containsKey(it.component.toString())
            } ?: false
        }
    }
}
