/*
 * Lets the user set status bar height, cutout shape, cutout size and cutout position, plus
 * navigation bar height, and previews them live on two overlay strips. Each of the two pager
 * pages, a fragment, loads stored entries with defaults. It copies them into its widgets and, on
 * every change, writes the widget state back into the entries. It then hands them to the activity,
 * which resizes the preview views. Apply asks both fragments to convert pixel sizes with pxToKp,
 * send the values through KustomHelper and save their entries. Both fragments reach the activity
 * and its adapter by casting `activity`, so they only work hosted in CutoutActivity after OnCreate
 * has set sizePagerAdapter.
 */
package lor.and.company.kompanion

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import lor.and.company.kompanion.adapters.MaterialSpinnerAdapter
import lor.and.company.kompanion.core.ads.AdInterruptActivity
import lor.and.company.kompanion.core.kustom.KustomHelper
import lor.and.company.kompanion.databinding.ActivityCutoutBinding
import lor.and.company.kompanion.databinding.FragmentNavbarBinding
import lor.and.company.kompanion.databinding.FragmentNotchBinding
import lor.and.company.kompanion.helpers.DBHelper.SystemEntry
import lor.and.company.kompanion.helpers.DBHelper.SystemEntry.Companion.getIntWithDefault
import lor.and.company.kompanion.helpers.DBHelper.SystemEntry.Companion.getStringWithDefault
import timber.log.Timber

class CutoutActivity: AdInterruptActivity() {

    override fun OnCreate() {
        binding = ActivityCutoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sizePagerAdapter = SizePagerAdapter(this)
        binding.viewPager.adapter = sizePagerAdapter
        // With only two pages, this limit keeps the page that is not shown alive too. Both
        // fragments then run onViewCreated and register themselves in the adapter, which the Apply
        // button depends on.
        binding.viewPager.offscreenPageLimit = 2

        // Tab titles follow the positions used in createFragment: 0 is the status bar page, 1 the
        // navigation bar page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) {tab, position ->
            when (position){
                0 -> tab.text = "Statusbar"
                1 -> tab.text = "Navbar"
            }
        }.attach()

        binding.cancel.setOnClickListener { finishAndRemoveTask() }
        // The navigation bar values are sent and saved before the status bar values, and only then
        // is exit() called.
        binding.apply.setOnClickListener {
            // Both fragments' views must exist; each page sets its field when its view is created,
            // also when the pager restores it after a recreation.
            sizePagerAdapter!!.navbarFragment.apply()
            sizePagerAdapter!!.statusbarFragment.apply()
            exit()
        }

        // Content is laid out under the system bars, so the TOP and BOTTOM gravity previews reach
        // the screen edges where those bars are drawn.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.getWindowInsetsController(window.decorView)
    }

    /**
     * Both maps must hold all the keys read here with non-null values, or the !! lookups throw.
     * StatusbarFragment fills them from its preset maps before calling. Only the exact text "Auto"
     * picks the system height; any other sizing text, even empty, uses sb.Size in pixels.
     */
    fun loadStatusbar(stringEntries: MutableMap<String, SystemEntry.SystemString>, intEntries: MutableMap<String, SystemEntry.SystemInt>) {
        val statusBarHeight = if(stringEntries["sb.Sizing"]!!.value == "Auto") getStatusBarHeight(
            resources) else intEntries["sb.Size"]!!.value!!
        val sizeLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight, Gravity.TOP)
        binding.sbSizePreview.layoutParams = sizeLayoutParams

        // Example: Punchhole, position "Right", size 100, status bar height 84 gives a 100 by 84
        // box at the top right. Any position text other than Left or Right centres it.
        if(stringEntries["sb.CutoutType"]!!.value == "Punchhole"){
            val cutoutWidth = intEntries["sb.CutoutSize"]!!.value!!
            val cutoutGravity = when (stringEntries["sb.CutoutPos"]!!.value) {
                "Left" -> Gravity.LEFT
                "Right" -> Gravity.RIGHT
                else -> Gravity.CENTER_HORIZONTAL
            }
            val cutoutLayoutParams = FrameLayout.LayoutParams(cutoutWidth, statusBarHeight, cutoutGravity or Gravity.TOP)
            binding.sbCutoutPreview.layoutParams = cutoutLayoutParams
            binding.sbCutoutPreview.visibility = View.VISIBLE
        } else if(stringEntries["sb.CutoutType"]!!.value == "Teardrop/Notch"){
            binding.sbCutoutPreview.visibility = View.VISIBLE
            val cutoutWidth = intEntries["sb.CutoutSize"]!!.value!!
            val cutoutLayoutParams = FrameLayout.LayoutParams(cutoutWidth, statusBarHeight, Gravity.CENTER_HORIZONTAL or Gravity.TOP)
            binding.sbCutoutPreview.layoutParams = cutoutLayoutParams
        } else {
            // The zero-size params keep the hidden view from taking space even if it becomes
            // visible before the next call.
            binding.sbCutoutPreview.visibility = View.GONE
            binding.sbCutoutPreview.layoutParams = FrameLayout.LayoutParams(0, 0, Gravity.CENTER_HORIZONTAL or Gravity.TOP)
        }
    }

    /**
     * Here only the exact text "Manual" uses the stored size. Any other text, including "Auto" or
     * empty, uses the system navigation bar height, or 0 if the system has no such dimension.
     */
    fun loadNavbar(nbSizing: SystemEntry.SystemString, nbSize: SystemEntry.SystemInt) {
        val navbarHeight = if(nbSizing.value == "Manual") nbSize.value!! else getNavBarHeight(resources)
        val navbarLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, navbarHeight, Gravity.BOTTOM)
        binding.nbSizePreview.layoutParams = navbarLayoutParams
    }

    lateinit var binding: ActivityCutoutBinding
    /**
     * Null until OnCreate runs. Fragments dereference it with !!, so they must not reach
     * onViewCreated before the activity's OnCreate.
     */
    var sizePagerAdapter: SizePagerAdapter? = null

    /**
     * Always has two pages. It keeps references to the fragments it creates so the activity can
     * reach them.
     */
    class SizePagerAdapter(
        fa: FragmentActivity
    ): FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = 2

        /**
         * Reading either field before the matching fragment is created or restored throws
         * UninitializedPropertyAccessException.
         */
        lateinit var statusbarFragment: StatusbarFragment
        lateinit var navbarFragment: NavbarFragment
        /**
         * The fragment is stored in a field so the activity can call apply() on it. A page that the
         * pager restores instead sets the field itself in onViewCreated.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment
            val bundle = Bundle()
            if(position == 0){
                statusbarFragment = StatusbarFragment()
                fragment = statusbarFragment
                bundle.putInt("pos", 0)
            } else {
                navbarFragment = NavbarFragment()
                fragment = navbarFragment
                bundle.putInt("pos", 1)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Edits nb.Sizing and nb.Size. Each change goes through loadNavbar, which keeps the entries,
     * the slider's enabled state and the activity preview in step.
     */
    class NavbarFragment: Fragment() {

        lateinit var binding: FragmentNavbarBinding
        /**
         * These strings must match the "Manual" and "Auto" comparisons in loadNavbar and apply.
         */
        var sizings = arrayOf("Auto", "Manual")
        lateinit var nbSize: SystemEntry.SystemInt
        lateinit var nbSizing: SystemEntry.SystemString

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            binding = FragmentNavbarBinding.inflate(inflater, container, false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            (activity as CutoutActivity).sizePagerAdapter!!.navbarFragment = this

            // A missing stored entry falls back to "Auto" sizing and a size of 100.
            nbSizing = getStringWithDefault("nb.Sizing", "Auto")
            nbSize = getIntWithDefault("nb.Size", 100)

            binding.nbSizingStyle.setText(nbSizing.value.toString(), true)
            binding.nbSizingStyle.setAdapter(MaterialSpinnerAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, sizings))
            // Set before the change listener is attached below, so loading the stored value does
            // not trigger a redraw.
            binding.nbSizeRange.value = nbSize.value!!
            
            // A choice in the dropdown only changes its text; loadNavbar reads that text back into
            // nbSizing.
            binding.nbSizingStyle.setOnItemClickListener { _, _, _, _ -> loadNavbar() }
            loadNavbar()

            binding.nbSizeRange.setOnValueChangeListener { value: Int ->
                nbSize.value = value
                loadNavbar()
            }
        }

        /**
         * Reads the sizing text and the slider back into the entries, then enables the slider only
         * for "Manual". Needs onViewCreated to have set the lateinit entries and binding.
         */
        fun loadNavbar(){
            nbSizing.value = binding.nbSizingStyle.text.toString()
            nbSize.value = binding.nbSizeRange.value
            
            setClickable(binding.nbSizeRange, binding.nbSizingStyle.text.toString() == "Manual")
            (activity as CutoutActivity).loadNavbar(nbSizing, nbSize)
        }

        /**
         * Auto sizing sends the system navigation bar height and manual sizing sends the slider's
         * value, both converted with pxToKp. The entries are saved after sending, so stored values
         * match what was sent.
         */
        fun apply(){
            val helper = KustomHelper(requireContext())

            if(nbSizing.value == "Auto"){
                helper.sendData("nb.Size", helper.pxToKp(getNavBarHeight(resources)).toString())
            } else {
                helper.sendData("nb.Size", helper.pxToKp(binding.nbSizeRange.value).toString())
            }

            nbSizing.saveEntry()
            nbSize.saveEntry()
        }

    }

    /**
     * Edits the three text and two integer status bar entries listed in the preset maps. Every
     * widget change runs loadStatusbar, which syncs the entries, enables or disables dependent
     * controls and redraws the activity preview.
     */
    class StatusbarFragment: Fragment() {

        lateinit var binding: FragmentNotchBinding

        var sizings = arrayOf("Auto", "Manual")
        var cutoutTypes = arrayOf("None", "Teardrop/Notch", "Punchhole")
        var cutoutPositions = arrayOf("Left", "Center", "Right")

        /**
         * Keys and defaults for the text entries. Each key is loaded into stringEntries in
         * onViewCreated, and loadStatusbar and apply look them up with !!.
         */
        val presetString = mapOf(
            Pair("sb.Sizing","Auto"),
            Pair("sb.CutoutType","None"),
            Pair("sb.CutoutPos","Center"),
        )

        /**
         * Keys and defaults for the pixel-size entries, loaded into intEntries the same way.
         */
        val presetInt = mapOf(
            Pair("sb.Size", 100),
            Pair("sb.CutoutSize", 100)
        )

        /**
         * Empty until onViewCreated fills them from the presets. apply saves every entry present
         * here.
         */
        var stringEntries = mutableMapOf<String, SystemEntry.SystemString>()
        var intEntries = mutableMapOf<String, SystemEntry.SystemInt>()
        
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            binding = FragmentNotchBinding.inflate(inflater, container, false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            (activity as CutoutActivity).sizePagerAdapter!!.statusbarFragment = this

            presetString.forEach {
                stringEntries[it.key] = getStringWithDefault(it.key, it.value)
            }

            presetInt.forEach {
                intEntries[it.key] = getIntWithDefault(it.key, it.value)
            }

            // The sliders are set before their change listeners are attached, so loading stored
            // values does not trigger loadStatusbar() before the dropdown texts are filled.
            binding.sbSizeRange.value = intEntries["sb.Size"]!!.value!!
            binding.sbCutoutSizeRange.value = intEntries["sb.CutoutSize"]!!.value!!

            Timber.d("${binding.sbSizingStyle.text}, ${binding.sbCutoutType.text}, ${binding.sbCutoutPos.text}")

            // The adapters are removed and replaced with fresh ones before the stored texts are
            // set below.
            binding.sbSizingStyle.setAdapter(null)
            binding.sbCutoutType.setAdapter(null)
            binding.sbCutoutPos.setAdapter(null)

            binding.sbSizingStyle.setAdapter(MaterialSpinnerAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, sizings))
            binding.sbCutoutType.setAdapter(MaterialSpinnerAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, cutoutTypes))
            binding.sbCutoutPos.setAdapter(MaterialSpinnerAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, cutoutPositions))

            // Each field is emptied before it receives its stored value.
            binding.sbSizingStyle.setText("", true)
            binding.sbCutoutType.setText("", true)
            binding.sbCutoutPos.setText("", true)

            // The false flag sets the text without filtering, so the dropdown list does not pop
            // open with one match. The entry value must be one of the adapter's strings, otherwise
            // loadStatusbar() falls to the "None" cutout branch and "Auto"-less sizing is treated
            // as manual.
            binding.sbSizingStyle.setText(stringEntries["sb.Sizing"]!!.value!!, false)
            binding.sbCutoutType.setText(stringEntries["sb.CutoutType"]!!.value!!, false)
            binding.sbCutoutPos.setText(stringEntries["sb.CutoutPos"]!!.value!!, false)

            // The slider value is converted with toInt() before it is stored in the entry.
            binding.sbSizeRange.setOnValueChangeListener { value ->
                intEntries["sb.Size"]!!.value = value.toInt()
                loadStatusbar()
            }

            binding.sbCutoutSizeRange.setOnValueChangeListener { newVal ->
                intEntries["sb.CutoutSize"]!!.value = newVal.toInt()
                loadStatusbar()
            }

            // One shared listener serves all three dropdowns, since loadStatusbar rereads every
            // field anyway.
            val itemClickListener = AdapterView.OnItemClickListener { _, _, _, _ -> loadStatusbar() }
            binding.sbSizingStyle.onItemClickListener = itemClickListener
            binding.sbCutoutType.onItemClickListener = itemClickListener
            binding.sbCutoutPos.onItemClickListener = itemClickListener

            // Draws the first preview once all widgets hold their loaded values.
            loadStatusbar()
        }

        /**
         * Copies all five widget values into the entries, then updates control states and the
         * preview. The maps must already hold every key.
         */
        fun loadStatusbar(){
            
            //  Set inputs into entries
            stringEntries["sb.Sizing"]!!.value = binding.sbSizingStyle.text.toString()
            stringEntries["sb.CutoutType"]!!.value = binding.sbCutoutType.text.toString()
            stringEntries["sb.CutoutPos"]!!.value = binding.sbCutoutPos.text.toString()
            intEntries["sb.Size"]!!.value = binding.sbSizeRange.value
            intEntries["sb.CutoutSize"]!!.value = binding.sbCutoutSizeRange.value

            //  Apply rules to enable/disable controls

            if(binding.sbSizingStyle.text.toString() == "Auto"){
                setClickable(binding.sbSizeRange, false)
            } else {
                setClickable(binding.sbSizeRange, true)
            }

            // Punchhole enables both position and size. Teardrop/Notch enables only size, since
            // its position is always centred. Any other type disables the position field and the
            // whole sbCutoutGroup with its children.
            if(stringEntries["sb.CutoutType"]!!.value == "Punchhole"){
                setClickable(binding.sbCutoutPos, true)
                setClickable(binding.sbCutoutSizeRange, true)
            } else if(stringEntries["sb.CutoutType"]!!.value == "Teardrop/Notch"){
                setClickable(binding.sbCutoutPos, false)
                setClickable(binding.sbCutoutSizeRange, true)
            } else {
                setClickable(binding.sbCutoutPos, false)
                setClickable(binding.sbCutoutGroup, false)
            }

            (activity as CutoutActivity).loadStatusbar(stringEntries, intEntries)
        }

        /**
         * The size comes from the slider only for "Manual"; any other sizing text sends the system
         * status bar height. Pixel values pass through pxToKp before sending.
         */
        fun apply(){
            
            val helper = KustomHelper(requireContext())

            if(stringEntries["sb.Sizing"]!!.value == "Manual"){
                helper.sendData("sb.Size", helper.pxToKp(binding.sbSizeRange.value).toString())
            } else {
                helper.sendData("sb.Size", helper.pxToKp(getStatusBarHeight(resources)).toString())
            }
            
            if(stringEntries["sb.CutoutType"]!!.value == "Teardrop/Notch"){
                helper.sendData("sb.CutoutSize", helper.pxToKp(binding.sbCutoutSizeRange.value).toString())
                // Teardrop/Notch always sends "Center" as the position, whatever the position
                // field shows.
                helper.sendData("sb.CutoutPos", "Center")
                helper.sendData("sb.HasCutout", "1")
            } else if(stringEntries["sb.CutoutType"]!!.value == "Punchhole"){
                helper.sendData("sb.CutoutSize", helper.pxToKp(binding.sbCutoutSizeRange.value).toString())
                helper.sendData("sb.CutoutPos", binding.sbCutoutPos.text.toString())
                helper.sendData("sb.HasCutout", "1")
            } else {
                // With no cutout, a size of "0" and a HasCutout of "0" are sent, and no position
                // is sent.
                helper.sendData("sb.CutoutSize", "0")
                helper.sendData("sb.HasCutout", "0")
            }

            // All entries are saved after sending, including the position, which is saved even
            // when no cutout is sent.
            stringEntries.forEach { (_, entry) ->
                entry.saveEntry()
            }

            intEntries.forEach { (_, entry) ->
                entry.saveEntry()
            }

        }
    }

    companion object {
        /**
         * Changes only isEnabled, recursing through every child of a ViewGroup so nested controls
         * follow their container. A null view is ignored.
         */
        fun setClickable(view: View?, clickable: Boolean) {
            if (view != null) {
                view.isEnabled = clickable
                if (view is ViewGroup) {
                    for (child in view.children) {
                        setClickable(child, clickable)
                    }
                }
            }
        }

        fun getStatusBarHeight(resources: Resources): Int {
            // getIdentifier returns 0 when the platform has no such dimension, and the method then
            // reports a height of 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

        fun getNavBarHeight(resources: Resources): Int {
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }
    }
}
