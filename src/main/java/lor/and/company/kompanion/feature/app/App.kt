/*
 * Holds one launcher app's label and package name, plus icon bitmaps and the icon pack that
 * supplied them, which are set after construction.
 */
package lor.and.company.kompanion.feature.app

import android.graphics.Bitmap
import lor.and.company.kompanion.helpers.IconPackHelper

data class App(
    val name: String,
    val packageName: String,
    var scaledBitmap: Bitmap? = null,
    var bitmap: Bitmap? = null,
    var supportedIconPack: IconPackHelper.IconPack? = null,
)
