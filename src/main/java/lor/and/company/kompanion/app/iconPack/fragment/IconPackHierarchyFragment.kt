/*
 * Lets the user reorder, remove and add icon packs stored as DBHelper.IconPackEntry rows, then
 * applies them to every stored app. The iconPacks LiveData holds the working list: the drag and
 * remove listeners edit it and rebuild the adapter, and the observer refills the adapter each time
 * the value is reassigned. Pressing apply rewrites the entry table in adapter order and loads each
 * saved pack found among the available ones. Each app then gets an icon from the first loaded pack
 * that supports it, or its own icon if none does. The icon is saved through ContentResolverHelper,
 * and its content URI is sent to Kustom under "app.<appIndex>.icon".
 */
package lor.and.company.kompanion.app.iconPack.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.orm.SugarRecord
import com.orm.query.Select
import lor.and.company.kompanion.R
import lor.and.company.kompanion.adapters.IconPackHierarchyAdapter
import lor.and.company.kompanion.core.kustom.KustomHelper
import lor.and.company.kompanion.databinding.FragmentIconPackHierarchyBinding
import lor.and.company.kompanion.fragments.IconPackAdderPopup
import lor.and.company.kompanion.helpers.ContentResolverHelper
import lor.and.company.kompanion.helpers.DBHelper
import lor.and.company.kompanion.helpers.IconPackHelper
import timber.log.Timber

class IconPackHierarchyFragment : Fragment(), IconPackAdderPopup.IconPackAdderListener {

    lateinit var binding: FragmentIconPackHierarchyBinding
    lateinit var mAdapter: IconPackHierarchyAdapter

    /**
     * Starts as an empty list, so the adapter built in onViewCreated can take value!! before the
     * database query runs.
     */
    var iconPacks: MutableLiveData<MutableList<DBHelper.IconPackEntry>> = MutableLiveData(ArrayList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIconPackHierarchyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = binding.list

        mAdapter = IconPackHierarchyAdapter(list.context, R.layout.recycler_icon_pack_hierarchy, iconPacks.value!!)
        list.adapter = mAdapter
        // Moves the dragged item by removing it and inserting it at `to`. For example, moving from
        // 0 to 2 turns [A,B,C] into [B,C,A]. Reassigning the value makes the observer refill the
        // adapter again.
        list.setDropListener { from, to ->
            val item = mAdapter.getItem(from)
            iconPacks.value!!.remove(item)
            iconPacks.value!!.add(to, item!!)
            mAdapter.clear()
            mAdapter.addAll(iconPacks.value!!)
            iconPacks.value = iconPacks.value!!
        }
        list.setRemoveListener { position ->
            iconPacks.value!!.removeAt(position)
            mAdapter.clear()
            mAdapter.addAll(iconPacks.value!!)
            iconPacks.value = iconPacks.value!!
        }
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed. Every
        // assignment to iconPacks.value refills the adapter.
        iconPacks.observe(viewLifecycleOwner) {
            mAdapter.clear()
            mAdapter.addAll(it)
        }
        iconPacks.value = Select.from(DBHelper.IconPackEntry::class.java).list()


        binding.addIconPack.setOnClickListener {
            // The popup reports the packs the user picks back through refresh.
            val popup = IconPackAdderPopup(iconPacks.value!!)
            popup.setListener(this)
            popup.show(requireActivity().supportFragmentManager, "iconPackAdderFragment")
        }
        binding.apply.setOnClickListener {
            // The table is cleared and rewritten so that ids follow the adapter order: id 0 for
            // the top pack, 1 for the next, and so on.
            SugarRecord.deleteAll(DBHelper.IconPackEntry::class.java)
            for ((id, iconPack) in mAdapter.getList().withIndex()) {
                val iconPackEntry = DBHelper.IconPackEntry(iconPack.packageName, iconPack.name)
                iconPackEntry.id = id.toLong()
                iconPackEntry.save()
            }
            val availableIconPacks = IconPackHelper(requireContext()).getAvailableIconPacks(true)
            val savedEntries = Select.from(DBHelper.IconPackEntry::class.java).list()
            val loadedIconPacks = ArrayList<IconPackHelper.IconPack>()

            // For each saved entry, the first available pack with the same package name is loaded.
            // Entries with no matching available pack are skipped.
            for (entry in savedEntries) {
                for (iconPack in availableIconPacks) {
                    // We found it !
                    if (iconPack.packageName == entry.packageName){
                        iconPack.load()
                        loadedIconPacks.add(iconPack)
                        Timber.d("Added ${iconPack.name}")
                        break
                    }
                }
            }

            val handledApps = ArrayList<DBHelper.App>()
            val apps = Select.from(DBHelper.App::class.java).list()

            val kustomHelper = KustomHelper(requireContext())
            val contentResolverHelper = ContentResolverHelper(requireContext())

            // Packs are tried in loaded order. Once an app gets an icon it goes into handledApps,
            // so later packs skip it. If a supporting pack yields a null bitmap, the app stays
            // unhandled, and a later pack or the fallback loop can still cover it.
            for (iconPack in loadedIconPacks) {
                Timber.d("onViewCreated: Now in ${iconPack.name}")
                for (app in apps) {
                    Timber.d("onViewCreated: App ${app.name}")
                    if (!handledApps.contains(app) && iconPack.isIconSupported(app.packageName!!)) {
                        val bitmap = iconPack.generateBitmap(app.packageName!!)
                        if (bitmap != null) {

                            // The new file is written before the old one is deleted. The app row
                            // is saved with the new filename before its URI is sent.
                            val filePath = contentResolverHelper.saveImageToStorage(bitmap)
                            if (app.filename != null)
                                contentResolverHelper.deleteFile(app.filename!!)
                            app.filename = filePath
                            app.save()
                            kustomHelper.sendData("app.${app.appIndex}.icon", "content://kompanion/image/${app.filename}")
                            handledApps.add(app)
                        } else {
                            Timber.d("${iconPack.name} supports ${app.name} but is null WTF?")
                        }
                    } else {
                        Timber.d("${iconPack.name} doesnt support ${app.name}")
                    }
                }
            }
            // Fallback for apps no pack handled: the installed app icon is used at its intrinsic
            // size. If the package is gone, NameNotFoundException deletes the app row instead.
            for (app in apps) {
                if (handledApps.contains(app)) continue
                try {
                    val drawable = requireActivity().packageManager.getApplicationIcon(app.packageName!!)
                    val filePath = contentResolverHelper.saveImageToStorage(
                        drawable.toBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight
                        )
                    )
                    if (app.filename != null)
                        contentResolverHelper.deleteFile(app.filename!!)
                    app.filename = filePath
                    app.save()
                    kustomHelper.sendData("app.${app.appIndex}.icon", "content://kompanion/image/${app.filename}")
                } catch (e: PackageManager.NameNotFoundException) {
                    app.delete()
                }
            }
            Toast.makeText(context, "Applied icon packs!", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Appends the popup's entries without any duplicate check, then reassigns the value so the
     * observer refreshes the adapter. noAppsLayout shows only when the resulting list is empty.
     */
    override fun refresh(newIconPacks: List<DBHelper.IconPackEntry>) {
        iconPacks.value!!.addAll(newIconPacks)
        iconPacks.value = iconPacks.value
        if (iconPacks.value!!.isEmpty()) {
            binding.noAppsLayout.visibility = View.VISIBLE
        } else {
            binding.noAppsLayout.visibility = View.GONE
        }
    }
}
