/*
 * Shows stored app entries in a RecyclerView, one row each with a name, an image decoded from the
 * app's private files under images/, and an index string. The adapter holds the mutable list it
 * was given, and refreshList replaces that list's contents in place before redrawing every row.
 * While binding, a package lookup tags entries whose package is not installed, and tapping a row
 * hands the entry to onAppChange.
 */
package lor.and.company.kompanion.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lor.and.company.kompanion.databinding.RecyclerAppListWithIndexBinding
import lor.and.company.kompanion.helpers.DBHelper
import timber.log.Timber

class AppListActivityAdapter(
    val context: Context,
    var apps: MutableList<DBHelper.App>,
    val onAppChange: (DBHelper.App) -> Unit
) : RecyclerView.Adapter<AppListActivityAdapter.AppListActivityViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppListActivityAdapter.AppListActivityViewHolder {
        val binding = RecyclerAppListWithIndexBinding.inflate(LayoutInflater.from(context), parent, false)
        return AppListActivityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppListActivityAdapter.AppListActivityViewHolder, position: Int) {
        holder.bind(apps[position])
    }

    // Function to refresh data
    fun refreshList(newList: List<DBHelper.App>) {
        // Clearing and refilling keeps the list object the caller passed in, so anyone else
        // holding that reference sees the new contents too.
        apps.clear()
        apps.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = apps.size

    inner class AppListActivityViewHolder(var binding: RecyclerAppListWithIndexBinding) : RecyclerView.ViewHolder(binding.root)
    {
        fun bind(app: DBHelper.App)
        {
            binding.appName.text = app.name

            // decodeFile returns null when the file is missing or cannot be decoded, which leaves
            // the image view empty.
            val bitmap = BitmapFactory.decodeFile(context.filesDir.absolutePath + "/images/" + app.filename)
            binding.appImage.setImageBitmap(bitmap)

            binding.appIndex.text = app.appIndex

            // Check if app uninstalled

            try
            {
                // Only the thrown exception matters here; flags 0 asks for no extra package
                // details.
                context.packageManager.getPackageInfo(app.packageName!!, 0);
            }
            catch (e: PackageManager.NameNotFoundException)
            {
                binding.appName.text = binding.appName.text.toString() + " [UNINSTALLED]"
                Timber.d("getView: THIS IS UNINSTALLED")
            }

            binding.root.setOnClickListener { onAppChange(app) }
        }
    }
}
