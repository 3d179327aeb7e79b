/*
 * Color picker activity that reads a required name and an optional starting color, seeds
 * HexViewModel with that color as a six-digit hex string, and shows HSL and HEX pages in a tabbed
 * pager. currentHex holds the working color, and the activity observes it to repaint the current
 * swatch next to the fixed starting swatch. Apply sends the hex string and exits, while cancel
 * exits without sending.
 */
package lor.and.company.kompanion.feature.hex

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lor.and.company.kompanion.databinding.ActivityHexBinding
import lor.and.company.kompanion.feature.hex.fragments.HSLFragment
import lor.and.company.kompanion.feature.hex.fragments.HexStringFragment
import timber.log.Timber

/**
 * Color editor with HSL and hex pages; the chosen color is sent back to Kustom as `hex.<name>`.
 */
@AndroidEntryPoint
class GlobalHexEditor : Hilt_GlobalHexEditor() {
    lateinit var binding: ActivityHexBinding
    private val viewModel: HexViewModel by viewModels()

    @Inject
    lateinit var hexFragment: HexStringFragment
    @Inject
    lateinit var hslFragment: HSLFragment

    var name: String? = null

    override fun OnCreate() {
        name = checker.getString("name", nullable = false)
        viewModel.valid.value = true
        // With no color supplied, the editor starts from grey #AEAEAE.
        val initialColor = checker.getHexColor("color", nullable = true)?: Color.parseColor("#AEAEAE")
        // Masking with 0xFFFFFF drops alpha, so 0x80112233 becomes "112233" and the result is
        // always six hex digits.
        val hex = String.format("%06X", 0xFFFFFF and initialColor)
        viewModel.updateColor(
            "#$hex"
        )

        binding = ActivityHexBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.beforeColor.setBackgroundColor(initialColor)
        // getColor reads the value held right now, which postValue from the line above may not
        // have set yet; the observer below repaints once the post lands.
        binding.currentColor.setBackgroundColor(viewModel.getColor())

        val adapter = ColorPagerAdapter(this)
        binding.viewPager.adapter = adapter
        // A limit of 3 is more than the two pages, so neither page is destroyed when swiping.
        binding.viewPager.offscreenPageLimit = 3
        val tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = "HSL"
                1 -> tab.text = "HEX"
                else -> {}
            }
        }
        tabLayoutMediator.attach()

        binding.cancel.setOnClickListener { exit() }

        binding.apply.setOnClickListener {
            // Only the second element of the pair, the hex string, is sent; the first is a source
            // tag.
            helper.sendData("hex.$name", viewModel.currentHex.value!!.second)
            exit()
        }

        viewModel.currentHex.observe(this) { _ ->
            binding.currentColor.setBackgroundColor(viewModel.getColor())
        }
        // Posted again after the observer is attached, so the swatch reflects the starting color.
        viewModel.updateColor("#$hex")
    }

    inner class ColorPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = 2

        /**
         * Every call returns the same injected fragment instance for its position, with "pos" set
         * to 0 or 1.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment
            val bundle = Bundle()

            when (position) {
                0 -> {
                    bundle.putInt("pos", 0)
                    hslFragment.arguments = bundle
                    fragment = hslFragment
                }
                else -> {
                    bundle.putInt("pos", 1)
                    hexFragment.arguments = bundle
                    fragment = hexFragment
                }
            }
            return fragment
        }
    }

    class HexViewModel @Inject constructor(
        private val savedStateHandle: SavedStateHandle
    ) : ViewModel() {
        /**
         * The pair is (source tag, "#RRGGBB"); updateColor tags every update "NONE".
         */
        val currentHex: MutableLiveData<Pair<String, String>> = MutableLiveData(Pair("HSL", "#FFFFFF"))
        val valid: MutableLiveData<Boolean> = MutableLiveData(true)
        fun getColor(): Int {
            Timber.d("COLOR: ${currentHex.value!!.second}")
            // Color.parseColor throws IllegalArgumentException for a malformed string.
            return Color.parseColor(currentHex.value!!.second)
        }
        init {
            Timber.d("Viewmodel Initialized")
        }
        fun updateColor(color: String) {
            // postValue delivers on the main thread later, and two posts before delivery leave
            // observers only the last.
            currentHex.postValue(Pair("NONE", color))
        }
    }
}
