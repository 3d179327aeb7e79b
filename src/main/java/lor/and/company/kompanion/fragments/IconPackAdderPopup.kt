/*
 * Dialog that offers installed icon packs absent from the iconPacks list passed in, and reports
 * the ticked ones to a listener. onViewCreated shows the loading layout, scans packages on the IO
 * dispatcher and drops the packs already added. It wraps each remaining pack in a MutablePair
 * whose right side is its ticked flag, then gives the list to the adapter. apply reads that list
 * back from the adapter, converts the ticked pairs to IconPackEntry, calls refresh and dismisses.
 */
package lor.and.company.kompanion.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lor.and.company.kompanion.adapters.IconPackAdderAdapter
import lor.and.company.kompanion.databinding.FragmentIconPackAdderBinding
import lor.and.company.kompanion.helpers.DBHelper
import lor.and.company.kompanion.helpers.IconPackManager
import org.apache.commons.lang3.tuple.MutablePair
import timber.log.Timber

/**
 * Lists the installed icon packs that are not among iconPacks yet; apply hands the ticked ones to
 * the listener, cancel just closes.
 */
class IconPackAdderPopup(private val iconPacks: MutableList<DBHelper.IconPackEntry>) : DialogFragment() {

    interface IconPackAdderListener {
        fun refresh(newIconPacks: List<DBHelper.IconPackEntry>)
    }

    lateinit var binding: FragmentIconPackAdderBinding
    /**
     * Null until setListener is called. In that case apply just dismisses without reporting
     * anything.
     */
    private var listener: IconPackAdderListener? = null
    /**
     * Null until the scan finishes.
     */
    private var mAdapter: IconPackAdderAdapter? = null

    fun setListener(listener: IconPackAdderListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIconPackAdderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loadingLayout.visibility = View.VISIBLE
        binding.noAppsLayout.visibility = View.GONE
        binding.iconPackSelectorRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        val context = requireContext()
        // Packs are matched by package name only.
        val added = iconPacks.map { it.packageName }
        // Tied to the view lifecycle, so if the view is destroyed during the scan, the coroutine
        // is cancelled and binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            // Scanning the packages is slow, so it runs off the main thread while loadingLayout shows.
            val available = withContext(Dispatchers.IO) {
                IconPackManager().also { it.setContext(context) }.getAvailableIconPacks(true)
                    .filter { it.packageName !in added }
                    .map { MutablePair(it, false) }
                    .toMutableList()
            }
            Timber.d("onViewCreated: ${available.size} icon packs to add")
            mAdapter = IconPackAdderAdapter(context, available)
            binding.iconPackSelectorRecyclerView.adapter = mAdapter
            binding.loadingLayout.visibility = View.GONE
            // With zero packs left, the empty-state layout shows instead of an empty list.
            binding.noAppsLayout.visibility = if (available.isEmpty()) View.VISIBLE else View.GONE
        }

        binding.apply.setOnClickListener {
            // Tapped before the scan finishes, mAdapter is null, orEmpty yields an empty list, and
            // refresh receives no entries.
            val ticked = mAdapter?.getList().orEmpty().filter { it.right }
                .map { DBHelper.IconPackEntry(it.left.packageName, it.left.name) }
            listener?.refresh(ticked)
            dismiss()
        }
        binding.cancel.setOnClickListener { dismiss() }
    }
}
