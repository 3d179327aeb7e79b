/*
 * At construction, builds a list of every launchable activity, sorted by lowercase label, and
 * shows it in a searchable RecyclerView. Each entry's icon comes from the first applied icon pack
 * that supports its package and returns a bitmap, or else from the system icon. originalValues
 * holds the full list and displayedValues holds the current filter result. The filter matches on
 * package name and label, swaps in displayedValues and reports an empty result through
 * AppListListener. Tapping a row passes the entry and its bitmap to onAppSelected.
 */
package lor.and.company.kompanion.adapters

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lor.and.company.kompanion.databinding.RecyclerAppListRowBinding
import lor.and.company.kompanion.helpers.IconPackHelper
import lor.and.company.kompanion.helpers.IconPackHelper.IconPack
import lor.and.company.kompanion.helpers.resize
import timber.log.Timber
import java.util.Locale

class AppListAdapter(
    val context: Context,
    val listener: AppListListener,
    private val includeBg: Boolean = true
) :
    RecyclerView.Adapter<AppListAdapter.AppListViewHolder>(), Filterable {
    private var packageManager: PackageManager = context.packageManager
    /**
     * Read once, at construction; the order of this list decides which pack wins when several
     * support the same package.
     */
    private var sortedIconPacks: List<IconPack> = IconPackHelper(context).getAppliedIconPacks()
    var originalValues: MutableList<App>
    var displayedValues: List<App>

    interface AppListListener {
        fun onAppSelected(app: App, icon: Bitmap)
        fun onEmptySearch(empty: Boolean)
    }

    init {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val list = packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA)
        // Labels are compared in lowercase under Locale.ROOT, so "apple" sorts before "Banana" and
        // the order does not depend on the device language.
        list.sortWith { resolveInfo, other ->
            resolveInfo.loadLabel(packageManager).toString()
                .lowercase(Locale.ROOT)
                .compareTo(
                    other.loadLabel(packageManager).toString().lowercase(Locale.ROOT)
                )
        }
        originalValues = list.map { resolveInfo ->

            val app = App(
                resolveInfo.loadLabel(packageManager).toString(),
                resolveInfo.activityInfo.packageName
            )

            // Checks for apps with icon packs and returns appropriate bitmap

            for (iconPack in sortedIconPacks) {

                if (!iconPack.isIconSupported(app.packageName)) {
                    continue
                }

                // A pack that claims support but returns null falls through to the next pack in
                // order.
                val bmp = iconPack.generateBitmap(app.packageName, includeBg)

                if (bmp != null) {
                    app.bitmap = bmp.resize(128, 128)
                    app.supportedIconPack = iconPack
                    break
                } else {
                    Timber.d("NULL!")
                }
            }

            // Just in case no support for icon pack, get default
            if (app.bitmap == null) {
                val appIcon = app.packageName.let {
                    // A package removed between the query and this call gets the default icon.
                    try { packageManager.getApplicationIcon(it) } catch (e: PackageManager.NameNotFoundException) { packageManager.defaultActivityIcon }
                }

                // toBitmap draws the Drawable at its intrinsic size, so default icons are not
                // resized to 128 by 128 the way pack icons are.
                app.bitmap = appIcon.toBitmap()
            }

            return@map app
        }.toMutableList()

        // Both fields start as the same list object; in this class, displayedValues is only
        // reassigned by the filter.
        displayedValues = originalValues
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListViewHolder {
        val binding = RecyclerAppListRowBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )

        return AppListViewHolder(binding)
    }

    /**
     * Binding runs at once on the main thread, so the position still matches the list shown.
     */
    override fun onBindViewHolder(holder: AppListViewHolder, position: Int) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                holder.bindData(displayedValues[position])
            } catch (e: IndexOutOfBoundsException) {
                // A position past the end of the list is skipped
            }
        }
    }

    override fun getItemCount(): Int {
        return displayedValues.size
    }

    override fun getFilter(): Filter {

        return object : Filter() {
            override fun publishResults(constraint: CharSequence, results: FilterResults) {

                // The cast holds because performFiltering sets values to either originalValues or
                // a new MutableList.
                val list = results.values as MutableList<App>

                if (list.isEmpty()) {
                    listener.onEmptySearch(true)
                } else {
                    listener.onEmptySearch(false)

                    if (list.size == results.count) {
                        notifyDataSetChanged()
                    }
                }

                // After an empty query, this assignment restores the full originalValues object.
                displayedValues = list

                notifyDataSetChanged()

            }

            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                val results = mutableListOf<App>()

                // An empty query returns the whole list without copying it.
                if (constraint.isEmpty()) {
                    filterResults.count = originalValues.size
                    filterResults.values = originalValues
                } else {
                    val searchStr = constraint.toString().lowercase(Locale.ROOT)

                    for (app in originalValues) {
                        // Package and label are joined with a space and lowercased, so the query
                        // "cam" matches an app labelled "Camera", and a query can also span the
                        // end of the package and the start of the label.
                        val allSearchStr =
                            (app.packageName + " " + app.appName).lowercase(Locale.ROOT)
                        if (allSearchStr.contains(searchStr)) results.add(app)
                    }

                    filterResults.count = results.size
                    filterResults.values = results
                }

                return filterResults
            }
        }
    }

    /**
     * IDs equal positions, so after filtering, the same ID can refer to a different app.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class AppListViewHolder(var binding: RecyclerAppListRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(app: App) {

            binding.appName.text = app.appName
            binding.appPackage.text = app.packageName

            // The pack name replaces the package name set two lines above in the package text
            // view; it shows "Default" when no pack supplied the icon.
            val name = if (app.supportedIconPack?.name != null) app.supportedIconPack!!.name else "Default"
            val bmp = app.bitmap
            binding.appIcon.setImageBitmap(bmp)
            binding.appPackage.text = name

            binding.root.setOnClickListener { listener.onAppSelected(app, bmp!!) }
        }
    }

    /**
     * bitmap and supportedIconPack are filled in while the adapter is constructed;
     * supportedIconPack stays null when the system icon was used.
     */
    data class App(
        val appName: String,
        val packageName: String,
        var scaledBitmap: Bitmap? = null,
        var bitmap: Bitmap? = null,
        var supportedIconPack: IconPack? = null
    )
}
