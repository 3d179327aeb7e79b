/*
 * Feeds stored icon pack entries to an ArrayAdapter, drawing each row with the entry's name and
 * the icon of the app whose package it names. getList returns the same list object the
 * ArrayAdapter was built on, so changes made through the adapter show up in it.
 */
package lor.and.company.kompanion.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import lor.and.company.kompanion.databinding.RecyclerIconPackHierarchyBinding
import lor.and.company.kompanion.helpers.DBHelper

class IconPackHierarchyAdapter(
  c: Context,
  resource: Int,
  var iconPacks: MutableList<DBHelper.IconPackEntry> = mutableListOf()
) : ArrayAdapter<DBHelper.IconPackEntry?>(c, resource, iconPacks) {

  var packageManager = context.packageManager

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    // A recycled row is bound to its existing views rather than inflated again.
    val binding: RecyclerIconPackHierarchyBinding = if (convertView == null) {
      RecyclerIconPackHierarchyBinding.inflate(LayoutInflater.from(context), parent, false)
    } else {
      RecyclerIconPackHierarchyBinding.bind(convertView)
    }

    val entry = getItem(position)
    binding.iconPackName.text = entry!!.name
    // A pack that is no longer installed shows no icon; a null packageName fails at the !!.
    binding.iconPackImage.setImageDrawable(try {
      packageManager.getApplicationIcon(entry.packageName!!)
    } catch (e: PackageManager.NameNotFoundException) { null })

    return binding.root
  }

  fun getList(): MutableList<DBHelper.IconPackEntry> {
    return iconPacks
  }
}
