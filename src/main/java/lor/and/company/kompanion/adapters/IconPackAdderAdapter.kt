/*
 * Lists icon packs as rows with a name, an icon and a checkbox, each row backed by a pair of the
 * pack and its checked flag. The checkbox listener writes each toggle straight into that pair
 * inside the list, so the caller reads the current choices back through getList. getList hands out
 * that same list object, not a copy.
 */
package lor.and.company.kompanion.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lor.and.company.kompanion.databinding.RecyclerIconPackAdderBinding
import lor.and.company.kompanion.helpers.IconPackManager
import org.apache.commons.lang3.tuple.MutablePair

class IconPackAdderAdapter(
    val context: Context,
    val iconPacks: MutableList<MutablePair<IconPackManager.IconPack, Boolean>>
) : RecyclerView.Adapter<IconPackAdderAdapter.IconPackViewHolder>() {

    var packageManager: PackageManager = context.packageManager


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconPackViewHolder {
        val binding = RecyclerIconPackAdderBinding.inflate(LayoutInflater.from(context), parent, false)
        return IconPackViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IconPackViewHolder, position: Int) {
        holder.bind(iconPacks[position])
    }

    override fun getItemCount(): Int {
        return iconPacks.size
    }

    fun getList(): MutableList<MutablePair<IconPackManager.IconPack, Boolean>> {
        return iconPacks
    }

    inner class IconPackViewHolder(var binding: RecyclerIconPackAdderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Binding reuses holders, so the listener left from a previous bind is removed before
         * isChecked is set here.
         */
        fun bind(iconPack: MutablePair<IconPackManager.IconPack, Boolean>) {
            binding.checkBox.setOnCheckedChangeListener(null)
            with(binding) {
                iconPackName.text = iconPack.left.name
                checkBox.isChecked = iconPack.right
                iconPackImage.setImageDrawable(iconPack.left.icon)
            }
            // The pair is found again by indexOf, which compares by equality, and its right value
            // is set. This keeps the choice when the row is scrolled away and rebound.
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                iconPacks[iconPacks.indexOf(iconPack)].right = isChecked
            }
        }
    }
}
