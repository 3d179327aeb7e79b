/*
 * Handles a popup request through its action parameter. "reload" regenerates every stored app's
 * icon image and publishes the new content address, while "edit" opens IconPackActivity in a fresh
 * task. For reload, the bg flag comes from the request or, when absent, from the stored
 * icon.includeBg setting, and is passed to each icon pack lookup. reloadIcons walks all App
 * records, tries the enabled icon packs first and falls back to the system app icon, replacing
 * each app's stored image file.
 */
package lor.and.company.kompanion

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.widget.Toast

import androidx.core.graphics.drawable.toBitmap

import com.orm.query.Condition
import com.orm.query.Select

import lor.and.company.kompanion.app.iconPack.IconPackActivity
import lor.and.company.kompanion.core.ads.AdInterruptActivity
import lor.and.company.kompanion.helpers.ContentResolverHelper
import lor.and.company.kompanion.helpers.DBHelper
import lor.and.company.kompanion.helpers.DBHelper.App
import lor.and.company.kompanion.helpers.IconPackManager

class IconPackPopupActivity : AdInterruptActivity() {
    var includeBg = true
    var action = "reload"
    var sortedIconPacks: List<IconPackManager.IconPack> = ArrayList()
    val actions: List<String> = listOf("reload", "edit")

    override fun OnCreate() {
        // When getChoice returns null, the action is reload.
        action = checker.getChoice("action", actions, true)
            ?: "reload"

        if(action == "reload") {
            includeBg = checker.getBoolean("bg", true)
                ?: DBHelper.SystemEntry.getBooleanWithDefault("icon.includeBg", true).value!!
            reloadIcons();
        }
        else if(action == "edit"){
            val intent = Intent(this, IconPackActivity::class.java)
            // CLEAR_TASK together with NEW_TASK makes the editor the root of a new task before
            // this popup removes its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finishAndRemoveTask()
        }
        includeBg = checker.getBoolean("bg", true)
            ?: DBHelper.SystemEntry.getBooleanWithDefault("icon.includeBg", true).value!!
        finish()
    }

    fun reloadIcons(){
        val iconPackManager = IconPackManager().also { it.setContext(context) }
        val iconPacks = iconPackManager.getEnabledIconPacks()

        val appList = Select.from(App::class.java).list()
        val contentResolverHelper = ContentResolverHelper(this)
        for (app in appList) {
            var found = false
            // Packs are tried in the order getEnabledIconPacks returns them; the first that
            // supports the package and yields a non-null bitmap wins, and break stops the search.
            for (iconPack in iconPacks) {
                if (iconPack.isIconSupported(app.packageName)) {
                    val iconBitmap = iconPack.getIconForPackage(app.packageName, includeBg, null)
                    if(iconBitmap != null){
                        found = true
                        // The previous image file is deleted before the new one is saved, so each
                        // app keeps a single stored file.
                        if (app.filename != null) contentResolverHelper.deleteFile(app.filename!!)
                        app.filename = contentResolverHelper.saveImageToStorage(iconBitmap)
                        app.save()
                        helper.sendData("app.${app.appIndex}.icon", "content://kompanion/image/" + app.filename)
                        break
                    }
                }
            }
            if(found){
                // Apps already given a pack icon skip the system-icon fallback.
                continue
            }
            try {
                // Both paths publish the new icon address through helper.sendData.
                val icon: Bitmap = context.packageManager.getApplicationIcon(app.packageName!!).toBitmap()
                val address = contentResolverHelper.saveImageToStorage(icon)
                if (app.filename != null) {
                    contentResolverHelper.deleteFile(app.filename!!)
                }
                app.filename = address
                app.save()
                helper.sendData("app.${app.appIndex}.icon", "content://kompanion/image/" + app.filename)
            } catch (e: PackageManager.NameNotFoundException) {
                val toFixApp: App =
                    Select.from(App::class.java).where(Condition.prop("APP_INDEX").eq(app.appIndex))
                        .first()
                toFixApp.delete()
                Toast.makeText(context, app.name.toString() + " can't be found. Removed from list.",
                    Toast.LENGTH_LONG).show()
            }
        }
    }
}
