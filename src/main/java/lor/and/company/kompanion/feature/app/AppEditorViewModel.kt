/*
 * Builds the list of launcher apps, each with an icon, and publishes it through LiveData with a
 * loading flag. refresh runs once on construction. It queries launcher activities, sorts them by
 * label, and takes each app's icon from the first applied icon pack that produces a bitmap. When
 * no pack produces one, it falls back to the package manager's icon. Both the full bitmap and a
 * 128x128 copy are stored on each App.
 */
package lor.and.company.kompanion.feature.app

import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import lor.and.company.kompanion.helpers.IconPackHelper
import lor.and.company.kompanion.helpers.resize
import timber.log.Timber

class AppEditorViewModel @Inject constructor(
    var packageManager: PackageManager,
    var iconPackHelper: IconPackHelper,
) : ViewModel() {
    /**
     * Null until the first refresh posts a list, so observers must handle a null start.
     */
    var apps: MutableLiveData<List<App>> = MutableLiveData(null)
    var isLoading: MutableLiveData<Boolean> = MutableLiveData(true)

    init {
        refresh()
    }

    fun refresh() {
        // postValue hands the value to the main thread later, so if true and false are both posted
        // before it runs, observers may only ever see false.
        this.isLoading.postValue(true)

        val iconPacks = this.iconPackHelper.getAppliedIconPacks()

        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        // The sort key calls loadLabel during comparisons, and map calls it again for each app.
        val pkgAppsList = this.packageManager
            .queryIntentActivities(mainIntent, PackageManager.GET_META_DATA)
            // sort list by name
            .sortedBy {
                it.loadLabel(this.packageManager).toString()
            }
        apps.postValue(pkgAppsList.map {
            val appName = it.loadLabel(this.packageManager).toString()
            val packageName = it.activityInfo.packageName
            val app = App(appName , packageName)
            // the first applied pack that yields an icon wins
            for (pack in iconPacks) {
                if (pack.isIconSupported(app.packageName)) {
                    val bitmap = pack.generateBitmap(app.packageName, true)
                    if(bitmap != null) {
                        app.bitmap = bitmap
                        app.scaledBitmap = bitmap.resize(128, 128)
                        app.supportedIconPack = pack
                        break
                    }
                    Timber.d("NULL!")
                }
            }
            if(app.bitmap == null) {
                // Reached when no applied pack supports the package, or every pack that supports
                // it returned a null bitmap.
                app.bitmap = this.packageManager.getApplicationIcon(app.packageName).toBitmap()
                app.scaledBitmap = app.bitmap!!.resize(128, 128)
            }
            app
        }.toList())
        this.isLoading.postValue(false)
    }
}
